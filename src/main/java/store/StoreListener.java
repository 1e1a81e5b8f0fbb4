/*
 * Combines a raw Listener.Filter with ContinuationPolicy; StoreUpdate.fetchStores takes one.
 */
package store;

import app.client.ContinuationPolicy;
import app.client.Listener;

public interface StoreListener extends Listener.Filter, ContinuationPolicy {
}
