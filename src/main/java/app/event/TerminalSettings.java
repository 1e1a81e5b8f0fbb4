package app.event;

import app.util.Named;

/**
 * A terminal's settings for one kind of payment: its support level, whether it is active and the token it is known by.
 */
public interface TerminalSettings extends Supportable {
   boolean isActive();

   Named getToken();
}
