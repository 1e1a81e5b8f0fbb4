/*
 * Builds a map from boxed numeric code to constant, in declaration order, for the byNumeric lazy;
 * Lookup.fromNumeric reads it after its 0 to 999 range check.
 */
package app.event;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.Map;

final class NumericIndex extends Lambda<Map<Integer, Country>> implements Function0<Map<Integer, Country>> {
    public static final NumericIndex INSTANCE = new NumericIndex();

    public NumericIndex() {
        super(0);
    }

    @Override
    public final Map<Integer, Country> invoke() {
        Map<Integer, Country> map;
        Country[] values = Country.values();
        int coerceAtLeast = RangesKt.coerceAtLeast(MapsKt.mapCapacity(values.length), 16);
        map = new LinkedHashMap<>(coerceAtLeast);
        for (Country country : values) {
            // Integer.valueOf boxes the key, so lookups must use Integer keys. A repeated code
            // would keep the later constant.
            map.put(Integer.valueOf(country.getNumericCode()), country);
        }
        return map;
    }
}
