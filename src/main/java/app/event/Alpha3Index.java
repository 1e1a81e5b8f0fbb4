/*
 * Builds a map from each constant's three-letter code to the constant, in declaration order;
 * byAlpha3 runs it once and keeps the result.
 */
package app.event;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.Map;

final class Alpha3Index extends Lambda<Map<String, Country>> implements Function0<Map<String, Country>> {
    public static final Alpha3Index INSTANCE = new Alpha3Index();

    public Alpha3Index() {
        super(0);
    }

    @Override
    public final Map<String, Country> invoke() {
        Map<String, Country> map;
        Country[] values = Country.values();
        // mapCapacity sizes the table so every entry fits without rehashing, and the floor of 16
        // keeps small tables at the default size; a repeated code would keep the later constant.
        int coerceAtLeast = RangesKt.coerceAtLeast(MapsKt.mapCapacity(values.length), 16);
        map = new LinkedHashMap<>(coerceAtLeast);
        for (Country country : values) {
            map.put(country.getAlpha3(), country);
        }
        return map;
    }
}
