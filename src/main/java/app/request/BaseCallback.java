/*
 * Marker interface that adds nothing to ServiceInfo2's members.
 */
package app.request;

import app.client.ServiceInfo2;

public interface BaseCallback extends ServiceInfo2 {
}
