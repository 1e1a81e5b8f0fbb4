/*
 * Public entry point exposing SignHelper's int and long sign functions.
 */
package app.math;

public final class Sign extends SignHelper
{

    public static int of(final int i)
    {
        return SignHelper.sign(i);
    }

    public static int signLong(final long l)
    {
        return SignHelper.signLong(l);
    }
}
