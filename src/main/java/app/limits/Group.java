/*
 * An iterable of Sequenced items that also reports a count.
 */
package app.limits;

import app.client.Invocable;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface Group extends Iterable<Sequenced>, Invocable, KMappedMarker {
    int getCount();
}
