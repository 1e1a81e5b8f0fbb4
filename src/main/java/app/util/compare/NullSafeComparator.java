package app.util.compare;

/**
 * Null-safe comparison of {@link Comparable} values.
 */
class NullSafeComparator {
    /**
     * Compares two {@link Comparable} objects; {@code null} is less than any non-null value.
     *
     * @param o1  the first comparable object
     * @param o2  the second comparable object
     * @param <T> defines the type that is <i>comparable</i>.
     * @return the value {@code 0} if o1 is equal to o2; a value less than {@code 0} if o1 is less than o2; and a value
     * greater than {@code 0} if o1 is greater than o2.
     * @throws ClassCastException if the objects' classes aren't mutually comparable
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Comparable<?>> int compare(T o1, T o2) {
        // The same reference, including two nulls, is equal, so two nulls never reach the
        // one-sided checks below.
        if (o1 == o2) {
            return 0;
        }

        final int cmp;
        if (o1 == null) {
            cmp = -1;
        } else if (o2 == null) {
            cmp = 1;
        } else {
            // Both are non-null here; the raw cast admits any pair, so incompatible classes fail
            // with ClassCastException.
            cmp = ((Comparable) o1).compareTo((T) o2);
        }
        return cmp;
    }
}
