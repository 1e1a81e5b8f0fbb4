package app.request;

import app.bridge.Version;
import app.client.ResultHandler;
import app.prefs.keys.SmallMetricCatalog;

import java.util.LinkedHashMap;
import java.util.Map;

// Builds the attribute map of a ParamSpec from its default pairs.
public final class DefaultsMapProvider extends O2.n_2 implements N2.a_2 {
    public final B2.n_2[] defaults;
    public final ParamSpec spec;

    public DefaultsMapProvider(B2.n_2[] defaults, ParamSpec spec) {
        super(0);
        this.defaults = defaults;
        this.spec = spec;
    }

    @Override
    public final Map a() {
        // Insertion order follows the defaults array. A repeated key keeps its first position but
        // takes the last value.
        Map map = new LinkedHashMap<>();
        for (B2.n_2 pair : defaults) {
            map.put((Version) pair.a(), pair.b());
        }
        // For result-handler types, two catalog keys tagged with the spec's index are always set
        // to false, written after the defaults so they override any default pair with the same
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
