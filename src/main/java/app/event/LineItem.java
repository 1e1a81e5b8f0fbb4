/*
 * Pairs a Named tag with a string value; labelsOf collects these values into a set.
 */
package app.event;

import app.util.Named;

public interface LineItem {

   Named getTag();

   String getValue();
}
