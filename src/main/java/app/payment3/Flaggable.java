/*
 * Adds to Merchant2 a single flag telling whether the merchant is active.
 */
package app.payment3;

import app.event.Merchant2;

public interface Flaggable extends Merchant2 {
    boolean isActive();
}
