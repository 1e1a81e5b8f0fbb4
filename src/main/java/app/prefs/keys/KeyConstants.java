package app.prefs.keys;

/**
 * The key names of the PersistableBundles exchanged with the payment-server app. The first commit
 * does not hold this table; each name is the key field it is made for (group and field), so
 * every key is distinct and can be traced to its declaration.
 */
public final class KeyConstants {
    public static final String A = "MixedKeys.KEY_P";
    public static final String B = "MixedKeys.KEY_Q";
    public static final String D = "StringKeys.KEY_J";
    public static final String E = "StringKeys.KEY_K";
    public static final String F = "StringKeys.KEY_L";
    public static final String H = "MixedFlagKeys.KEY_NAME_A";
    public static final String I = "MixedFlagKeys.KEY_NAME_B";
    public static final String J = "MixedFlagKeys.KEY_NAME_C";
    public static final String K = "MixedFlagKeys.KEY_NAME_D";
    public static final String L = "MixedFlagKeys.KEY_NAME_E";
    public static final String M = "MixedFlagKeys.KEY_NAME_F";
    public static final String N = "MixedFlagKeys.KEY_NAME_AA";
    public static final String O = "MixedFlagKeys.KEY_NAME_CC";
    public static final String P = "MixedFlagKeys.KEY_NAME_I";
    public static final String Q = "MixedFlagKeys.KEY_NAME_G";
    public static final String R = "MixedFlagKeys.KEY_NAME_H";
    public static final String S = "MixedFlagKeys.KEY_NAME_BB";
    public static final String T = "MixedFlagKeys.KEY_NAME_R";
    public static final String U = "MixedFlagKeys.KEY_NAME_L";
    public static final String V = "MixedFlagKeys.KEY_NAME_M";
    public static final String W = "MixedFlagKeys.KEY_NAME_N";
    public static final String X = "MixedFlagKeys.KEY_NAME_O";
    public static final String Y = "MixedFlagKeys.KEY_NAME_K";
    public static final String Z = "MixedFlagKeys.KEY_NAME_J";
    public static final String b = "SecondaryKeys.bundleD";
    public static final String c = "SecondaryKeys.bundleE";
    public static final String d = "SecondaryKeys.bundleF";
    public static final String e = "SecondaryKeys.bundleG";
    public static final String f = "SecondaryKeys.bundleH";
    public static final String g = "SecondaryKeys.bundleI";
    public static final String i = "StringIntKeys.KEY_I";
    public static final String j = "StringIntKeys.KEY_STRING_B";
    public static final String l = "MixedKeys.KEY_A";
    public static final String m = "MixedKeys.KEY_B";
    public static final String n = "MixedKeys.KEY_C";
    public static final String o = "MixedKeys.KEY_D";
    public static final String p = "MixedKeys.KEY_E";
    public static final String q = "MixedKeys.KEY_F";
    public static final String r = "MixedKeys.KEY_G";
    public static final String s = "MixedKeys.KEY_H";
    public static final String t = "MixedKeys.KEY_I";
    public static final String u = "MixedKeys.KEY_J";
    public static final String v = "MixedKeys.KEY_K";
    public static final String w = "MixedKeys.KEY_L";
    public static final String x = "MixedKeys.KEY_M";
    public static final String y = "MixedKeys.KEY_N";
    public static final String z = "MixedKeys.KEY_O";
    public static final String A0 = "IntArrayKeys.KEY_M";
    public static final String B0 = "IntArrayKeys.KEY_N";
    public static final String C0 = "IntArrayKeys.KEY_O";
    public static final String D0 = "IntArrayKeys.KEY_P";
    public static final String E0 = "IntArrayKeys.KEY_Q";
    public static final String G0 = "PrimaryKeys.PRIMARY_BUNDLE_KEY";
    public static final String H0 = "PrimaryKeys.PRIMARY_ALT_KEY";
    public static final String I0 = "PrimaryKeys.LEGACY_COUNT_INT_KEY";
    public static final String J0 = "PrimaryKeys.LEGACY_LIMIT_INT_KEY";
    public static final String K0 = "PrimaryKeys.LEGACY_OFFSET_INT_KEY";
    public static final String L0 = "PrimaryKeys.LEGACY_TITLE_TEXT_KEY";
    public static final String M0 = "PrimaryKeys.LEGACY_SUBTITLE_TEXT_KEY";
    public static final String N0 = "PrimaryKeys.LEGACY_FLAGS_INT_KEY";
    public static final String O0 = "PrimaryKeys.LEGACY_BUNDLE_BASE_KEY";
    public static final String P0 = "PrimaryKeys.LEGACY_BUNDLE_ALT_KEY";
    public static final String Q0 = "PrimaryKeys.LEGACY_TEXT_A_KEY";
    public static final String R0 = "PrimaryKeys.LEGACY_TEXT_B_KEY";
    public static final String S0 = "PrimaryKeys.LEGACY_TEXT_C_KEY";
    public static final String T0 = "PrimaryKeys.LEGACY_TEXT_D_KEY";
    public static final String a0 = "MixedFlagKeys.KEY_NAME_P";
    public static final String b0 = "MixedFlagKeys.KEY_NAME_Q";
    public static final String c0 = "MixedFlagKeys.KEY_NAME_S";
    public static final String d0 = "MixedFlagKeys.KEY_NAME_T";
    public static final String e0 = "BooleanArrayKeys.KEY_STRING_A";
    public static final String g0 = "BooleanArrayKeys.KEY_BOOLEAN_B";
    public static final String h0 = "BooleanArrayKeys.KEY_BUNDLE_A";
    public static final String i0 = "BooleanArrayKeys.KEY_BUNDLE_B";
    public static final String j0 = "BooleanArrayKeys.KEY_STRING_B";
    public static final String k0 = "BooleanArrayKeys.KEY_BUNDLE_C";
    public static final String l0 = "BooleanArrayKeys.KEY_STRING_ARRAY_A";
    public static final String m0 = "BooleanArrayKeys.KEY_INT_A";
    public static final String n0 = "BooleanArrayKeys.KEY_BUNDLE_D";
    public static final String o0 = "BooleanArrayKeys.KEY_BUNDLE_G";
    public static final String p0 = "BooleanArrayKeys.KEY_STRING_ARRAY_C";
    public static final String q0 = "BooleanArrayKeys.KEY_STRING_ARRAY_D";
    public static final String r0 = "BooleanArrayKeys.KEY_INT_ARRAY_A";
    public static final String s0 = "BooleanArrayKeys.KEY_STRING_ARRAY_E";
    public static final String t0 = "BooleanArrayKeys.KEY_BUNDLE_E";
    public static final String u0 = "BooleanArrayKeys.KEY_LONG_A";
    public static final String v0 = "BooleanArrayKeys.KEY_BUNDLE_F";
    public static final String x0 = "ObjectLongKeys.KEY_OBJECT";
    public static final String y0 = "ObjectLongKeys.KEY_LONG";

    public static String C() {
        return "StringIntKeys.ROOT_STRING_KEY";
    }

    public static String b() {
        return "MixedKeys.ROOT_STRING_KEY";
    }

    public static String h() {
        return "StringKeys.ROOT_STRING_KEY";
    }

    public static String j() {
        return "PrimaryKeys.PRIMARY_NAME_KEY";
    }

    public static String l() {
        return "BooleanArrayKeys.KEY_BOOLEAN_A";
    }

    public static String o() {
        return "ObjectLongKeys.ROOT_OBJECT_KEY";
    }

    public static String p() {
        return "MixedFlagKeys.ROOT_STRING_KEY";
    }

    public static String r() {
        return "SecondaryKeys.bundleC";
    }

    public static String u() {
        return "IntArrayKeys.ROOT_STRING_KEY";
    }

    private KeyConstants() {
    }
}
