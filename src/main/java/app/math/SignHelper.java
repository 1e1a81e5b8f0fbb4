/*
 * Returns -1, 0 or 1 for negative, zero or positive int and long values.
 */
package app.math;

class SignHelper extends MathBase
{
    public static int sign(final int i)
    {
        return i < 0 ? -1 : i > 0 ? 1 : 0;
    }


    public static int signLong(final long i)
    {
        return i < 0L ? -1 : i > 0L ? 1 : 0;
    }

}
