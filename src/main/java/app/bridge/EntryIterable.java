/*
 * Exposes a set of typed bundle keys plus one single key, and iterates over that set by calling
 * getEntries each time an iterator is requested.
 */
package app.bridge;

import android.os.PersistableBundle;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.Set;

public interface EntryIterable
        extends Iterable<TypedKey<PersistableBundle>>, KMappedMarker {

    Set<TypedKey<PersistableBundle>> getEntries();

    TypedKey<PersistableBundle> getEntry();

    @Override
    default Iterator<TypedKey<PersistableBundle>> iterator() {
        return getEntries().iterator();
    }
}
