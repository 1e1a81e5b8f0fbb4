package barcode;

/**
 * General math-related and numeric utility functions.
 */
public final class MathUtils {

    /**
     * Rounds its argument to the nearest int, with halves rounded away from zero:
     * 2.5 rounds to 3 and -2.5 rounds to -3.
     */
    public static int round(float d) {
        // The cast truncates toward zero, hence the sign-dependent offset: 2.4 + 0.5 = 2.9 gives
        // 2. NaN gives 0, and values beyond int range clamp to the int limits.
        return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
    }

    /**
     * Euclidean distance between two points
     *
     * @param x1 x coordinate of first point
     * @param y1 y coordinate of first point
     * @param x2 x coordinate of second point
     * @param y2 y coordinate of second point
     * @return distance between two points
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        double xDiff = x1 - x2;
        double yDiff = y1 - y2;
        // The squares are taken in double, so large differences cannot overflow float before the
        // root.
        return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }

    /**
     * Euclidean distance between two points
     *
     * @param x1 x coordinate of first point
     * @param y1 y coordinate of first point
     * @param x2 x coordinate of second point
     * @param y2 y coordinate of second point
     * @return distance between two points
     */
    public static float intDistance(int x1, int y1, int x2, int y2) {
        double xDiff = x1 - x2;
        double yDiff = y1 - y2;
        return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }

    /**
     * @param array values to sum
     * @return sum of values in array
     */
    public static int sum(int[] array) {
        // An empty array gives 0; sums beyond int range wrap.
        int count = 0;
        for (int a : array) {
            count += a;
        }
        return count;
    }
}
