/*
 * An iterable of ActionContext items that reports, through hasMoreActions, whether more remain.
 */
package app.client;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ActionIterable extends Iterable<ActionContext>, KMappedMarker {
    boolean hasMoreActions();
}
