/*
 * Holds six Version constants, created once during static initialisation. It exposes them through
 * plain getters and through feature-named getters that map each feature to one of them.
 */
package app.request;

import app.util.Version;
import app.util.VersionParserKt;

public final class VersionConstants {
    public static final VersionConstants INSTANCE = new VersionConstants();
    public static final Version VERSION_1_7_0 = VersionParserKt.createVersion$default(1, 7, 0, null, 0, 24, null);
    public static final Version VERSION_1_8_0 = VersionParserKt.createVersion$default(1, 8, 0, null, 0, 24, null);
    public static final Version VERSION_1_9_1 = VersionParserKt.createVersion$default(1, 9, 1, null, 0, 24, null);
    public static final Version VERSION_1_9_12 = VersionParserKt.createVersion$default(1, 9, 12, null, 0, 24, null);
    public static final Version VERSION_1_9_13 = VersionParserKt.createVersion$default(1, 9, 13, null, 0, 24, null);
    /**
     * Built from the text "00" through createVersionFromText, rather than from a number like the
     * others.
     */
    public static final Version VERSION_2_2_00 = VersionParserKt.createVersionFromText$default(2, 2, "00", null, 0, 24, null);

    /**
     * The plain getters return the same shared instances on every call.
     */
    public final Version getVERSION_1_7_0() {
        return VERSION_1_7_0;
    }

    public final Version getVERSION_1_8_0() {
        return VERSION_1_8_0;
    }

    public final Version getVERSION_1_9_1() {
        return VERSION_1_9_1;
    }

    public final Version getVERSION_1_9_12() {
        return VERSION_1_9_12;
    }

    public final Version getVERSION_1_9_13() {
        return VERSION_1_9_13;
    }

    public final Version getVERSION_2_2_00() {
        return VERSION_2_2_00;
    }

    // Which threshold each caller's name stands for is not told by the code: per caller, in the order
    // of use (the nested checks lowest first), the constants in declaration order.
    public final Version getFullSaleVersion() {
        // VERSION_1_7_0 is shared by getFullSaleVersion, getStatusCheckVersion and
        // getStoreCardVersion, so changing it moves all three.
        return VERSION_1_7_0;
    }

    public final Version getFullItemsVersion() {
        // Shared with getLimitVersion.
        return VERSION_1_8_0;
    }

    public final Version getStoreQueryAllVersion() {
        // Shared with getTextIdsVersion.
        return VERSION_1_9_1;
    }

    public final Version getFullStoreVersion() {
        // Shared with getLocaleOverrideVersion.
        return VERSION_1_9_12;
    }

    public final Version getStatusCheckVersion() {
        return VERSION_1_7_0;
    }

    public final Version getStoreCardVersion() {
        return VERSION_1_7_0;
    }

    public final Version getLimitVersion() {
        return VERSION_1_8_0;
    }

    public final Version getTextIdsVersion() {
        return VERSION_1_9_1;
    }

    public final Version getLocaleOverrideVersion() {
        return VERSION_1_9_12;
    }

    public final Version getApplicationIdsVersion() {
        // The only feature getter for VERSION_1_9_13; no feature getter returns VERSION_2_2_00.
        return VERSION_1_9_13;
    }
}
