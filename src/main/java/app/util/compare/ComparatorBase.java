/*
 * Adds nothing; inherits the static null-safe compare from NullSafeComparator.
 */
package app.util.compare;

class ComparatorBase extends NullSafeComparator {
}
