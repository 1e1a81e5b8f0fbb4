package app.coroutines2;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Marker type, detected by instanceof in isMissingMainDispatcher.
 */
final class MissingMainDispatcher extends MainCoroutineDispatcher implements Delay {
}
