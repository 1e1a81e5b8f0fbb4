/*
 * Holds fourteen shared Version2 thresholds, each built from a distinct leading number, and
 * exposes most of them through getters. isAtLeast compares a peer's protocol version against one
 * of them. With no peer it returns a caller-given fallback instead, and isAtLeast$default supplies
 * false for that fallback when bit 2 of its mask is set.
 */
package app.bundle2;

import app.bridge.Version2;

public final class StatusCodes {
    /**
     * Each constant differs only in its first argument; the other arguments are the same for all
     * fourteen.
     */
    public static final Version2 codeOne = new Version2(1, 0, 2, null);
    public static final Version2 codeTwo = new Version2(2, 0, 2, null);
    public static final Version2 codeThree = new Version2(3, 0, 2, null);
    public static final Version2 codeFour = new Version2(4, 0, 2, null);
    public static final Version2 codeFive = new Version2(5, 0, 2, null);
    public static final Version2 codeSix = new Version2(6, 0, 2, null);
    public static final Version2 codeSeven = new Version2(7, 0, 2, null);
    public static final Version2 codeEight = new Version2(8, 0, 2, null);
    public static final Version2 codeNine = new Version2(9, 0, 2, null);
    public static final Version2 codeTen = new Version2(10, 0, 2, null);
    public static final Version2 codeFifteen = new Version2(15, 0, 2, null);
    public static final Version2 codeTwenty = new Version2(20, 0, 2, null);
    public static final Version2 codeTwentyOne = new Version2(21, 0, 2, null);
    public static final Version2 codeThirty = new Version2(30, 0, 2, null);

    /**
     * Returns the first constant, codeOne.
     */
    public static final Version2 getLevel110Version() {
        return codeOne;
    }

    // True when the peer's version is at least the given one; the fallback is used when there is no peer.
    public static final boolean isAtLeast(ClientConnection peer, Version2 version, boolean fallback) {
        if (peer != null) {
            // A version equal to the threshold counts as reached, because compareTo returns 0 in
            // that case.
            if (peer.getProtocolVersion().compareTo(version) >= 0) {
                fallback = true;
            } else {
                fallback = false;
            }
        }
        return fallback;
    }

    /**
     * Mask 2 forces the fallback to false. Mask 0 passes the caller's fallback through; the marker
     * argument is ignored.
     */
    public static boolean isAtLeast$default(ClientConnection peer, Version2 version, boolean fallback, int mask, Object marker) {
        return isAtLeast(peer, version, (mask & 2) != 0 ? false : fallback);
    }

    /**
     * Returns codeTen, the constant built from 10.
     */
    public static final Version2 getExplicitDefaultsVersion() {
        return codeTen;
    }

    public static final Version2 getCodeFifteen() {
        return codeFifteen;
    }

    public static final Version2 getCodeTwo() {
        return codeTwo;
    }

    public static final Version2 getCodeTwenty() {
        return codeTwenty;
    }

    public static final Version2 getCodeTwentyOne() {
        return codeTwentyOne;
    }

    public static final Version2 getCodeThree() {
        return codeThree;
    }

    public static final Version2 getCodeFour() {
        return codeFour;
    }

    public static final Version2 getCodeFive() {
        return codeFive;
    }

    public static final Version2 getCodeSix() {
        return codeSix;
    }

    public static final Version2 getCodeSeven() {
        return codeSeven;
    }

    public static final Version2 getCodeEight() {
        return codeEight;
    }

    public static final Version2 getCodeNine() {
        return codeNine;
    }
}
