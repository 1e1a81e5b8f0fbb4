package app.client;

import app.markers.PagedListBase;

/**
 * An iterable over action contexts that is also a paged list.
 */
public interface ActionIterable extends Iterable<ActionContext>, PagedListBase {
    boolean hasMoreActions();
}
