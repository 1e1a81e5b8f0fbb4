package app.request;

import android.os.PersistableBundle;

import java.util.Map;

import app.bridge.BundleKt;
import app.client.Callable;
import app.client.Invocable;
import app.client.ResultFormats;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The PersistableBundle sibling of CardRequest (JSON) and RecordWriter (CSV): each field goes into
 * the bundle under its key, a nested report into a nested bundle, a list into a bundle of its items
 * under their positions.
 */
public final class BundleAttributes extends ParamBuilder<PersistableBundle> {
    public final PersistableBundle bundle;

    public BundleAttributes(Callable<PersistableBundle> type, PersistableBundle bundle) {
        super(ResultFormats.bundleFormat, type);
        this.bundle = bundle == null ? new PersistableBundle() : bundle;
    }

    /** Default-argument constructor: bit 1 gives the plain bundle format, bit 2 a new bundle. */
    public BundleAttributes(Callable type, PersistableBundle bundle, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? ResultFormats.bundleFormat : type, (mask & 2) != 0 ? null : bundle);
    }

    /**
     * A null value is written only when renderNull is set. Values a bundle holds go in as they are;
     * enums by name; reports and lists as nested bundles; anything else as its text.
     */
    @Override
    public boolean put(String key, Object value, boolean withDetails, boolean renderNull) {
        if (value == null) {
            if (!renderNull) {
                return false;
            }
            bundle.putString(key, null);
            return true;
        }
        Object stored = toStorable(value, withDetails);
        if (stored == null) {
            return false;
        }
        BundleKt.putValueForKey(bundle, key, stored);
        return true;
    }

    public final Object toStorable(Object value, boolean withDetails) {
        if (value instanceof String || value instanceof Integer || value instanceof Long || value instanceof Boolean
                || value instanceof Double || value instanceof PersistableBundle || value instanceof int[] || value instanceof long[]
                || value instanceof boolean[] || value instanceof double[] || value instanceof String[]) {
            return value;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Reportable) {
            return applyTo((Reportable) value, withDetails, null).build();
        }
        if (value instanceof Invocable) {
            Object rendered = ((Invocable) value).invokeFull(getType(), withDetails, null, null, null);
            return rendered instanceof PersistableBundle ? rendered : String.valueOf(rendered);
        }
        if (value instanceof Map) {
            PersistableBundle nested = new PersistableBundle();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object item = entry.getValue() != null ? toStorable(entry.getValue(), withDetails) : null;
                if (item != null) {
                    BundleKt.putValueForKey(nested, String.valueOf(entry.getKey()), item);
                }
            }
            return nested;
        }
        if (value instanceof Iterable) {
            PersistableBundle nested = new PersistableBundle();
            int index = 0;
            for (Object item : (Iterable<?>) value) {
                Object stored = item != null ? toStorable(item, withDetails) : null;
                if (stored != null) {
                    BundleKt.putValueForKey(nested, String.valueOf(index), stored);
                }
                index++;
            }
            nested.putInt("s", index);
            return nested;
        }
        return String.valueOf(value);
    }

    @Override
    public BundleAttributes copy() {
        return new BundleAttributes(this.type, null, 2, null);
    }

    @Override
    public PersistableBundle create() {
        return bundle;
    }

    @Override
    public String toString() {
        return getType() + "=" + bundle;
    }
}
