/*
 * Turns a ParamSpec's default pairs into an insertion-ordered Map keyed by Version, and for specs
 * whose type is a ResultHandler also puts false under the catalog's primary and secondary keys,
 * each copied with the spec's index. ParamSpec keeps an instance in a lazy value, so invoke runs
 * on the first getAttributes call.
 */
package app.request;

import app.bridge.Version;
import app.client.ResultHandler;
import app.prefs.keys.SmallMetricCatalog;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Builds the attribute map of a ParamSpec from its default pairs.
public final class DefaultsMapProvider extends Lambda implements Function0 {
    public final Pair[] defaults;
    public final ParamSpec spec;

    public DefaultsMapProvider(Pair[] defaults, ParamSpec spec) {
        super(0);
        this.defaults = defaults;
        this.spec = spec;
    }

    @Override
    public final Map invoke() {
        Map map = new LinkedHashMap<>();
        for (Pair pair : defaults) {
            map.put((Version) pair.getFirst(), pair.getSecond());
        }
        // These entries are put after the defaults, so they replace any default pair with an equal
        // key.
        if (ResultHandler.class.isAssignableFrom(spec.getType())) {
            SmallMetricCatalog.Companion catalog = SmallMetricCatalog.Companion;
            Version primary = Version.copy$default(catalog.getPrimaryKey(), 0, spec.getIndex(), 1, null);
            Boolean value = Boolean.FALSE;
            map.put(primary, value);
            map.put(Version.copy$default(catalog.getSecondaryKey(), 0, spec.getIndex(), 1, null), value);
        }
        return map;
    }
}
