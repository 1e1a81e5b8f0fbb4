package app.util.compare;

public final class Comparables extends ComparatorHelper {
    /**
     * Compares two {@link Comparable} objects.
     *
     * @param o1 the first comparable object
     * @param o2 the second comparable object
     * @return the value {@code 0} if o1 is equal to o2; a value less than {@code 0} if o1 is less than o2; and a value
     * greater than {@code 0} if o1 is greater than o2.
     * @throws ClassCastException if the objects' classes aren't mutually comparable
     */
    public static int compare(Comparable o1, Comparable o2) {
        // Delegates to the inherited null-safe comparison, so a null argument orders before any
        // non-null one instead of throwing.
        return NullSafeComparator.compare(o1, o2);
    }
}
