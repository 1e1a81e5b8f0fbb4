/*
 * Contract for objects that carry a Named tag.
 */
package app.event;

import app.util.Named;

public interface Tagged {

   Named getTag();
}
