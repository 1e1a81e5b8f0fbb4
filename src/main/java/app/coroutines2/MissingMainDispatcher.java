package app.coroutines2;

import Z2.A0_2;
import Z2.S_2;

/**
 * Marker type, detected by instanceof in isMissingMainDispatcher.
 */
final class MissingMainDispatcher extends A0_2 implements S_2 {
}
