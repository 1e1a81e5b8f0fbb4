package app.prefs.keys;

/**
 * The key names of the PersistableBundles exchanged with the payment-server app. The first commit
 * does not hold this table; each name is the key field it is made for (group and field), so
 * every key is distinct and can be traced to its declaration.
 */
public final class KeyConstants {
    public static final String A = "MixedKeys.durationKey";
    public static final String B = "MixedKeys.KEY_Q";
    public static final String D = "StringKeys.secondKey";
    public static final String E = "StringKeys.firstKey";
    public static final String F = "StringKeys.thirdKey";
    public static final String H = "MixedFlagKeys.intKeyTwo";
    public static final String I = "MixedFlagKeys.tenthTextKey";
    public static final String J = "MixedFlagKeys.firstTextKey";
    public static final String K = "MixedFlagKeys.intKey";
    public static final String L = "MixedFlagKeys.bundleKey";
    public static final String M = "MixedFlagKeys.secondLongKey";
    public static final String N = "MixedFlagKeys.firstLongKey";
    public static final String O = "MixedFlagKeys.thirdTextKey";
    public static final String P = "MixedFlagKeys.fourthFlagKey";
    public static final String Q = "MixedFlagKeys.thirdFlagKey";
    public static final String R = "MixedFlagKeys.firstBundleKey";
    public static final String S = "MixedFlagKeys.secondTextKey";
    public static final String T = "MixedFlagKeys.firstFlagKey";
    public static final String U = "MixedFlagKeys.ninthTextKey";
    public static final String V = "MixedFlagKeys.fifthTextKey";
    public static final String W = "MixedFlagKeys.secondBundleKey";
    public static final String X = "MixedFlagKeys.thirdBundleKey";
    public static final String Y = "MixedFlagKeys.secondLocaleKey";
    public static final String Z = "MixedFlagKeys.sixthTextKey";
    public static final String b = "SecondaryKeys.bundleD";
    public static final String c = "SecondaryKeys.bundleE";
    public static final String d = "SecondaryKeys.bundleF";
    public static final String e = "SecondaryKeys.bundleG";
    public static final String f = "SecondaryKeys.bundleH";
    public static final String g = "SecondaryKeys.bundleI";
    public static final String i = "StringIntKeys.countKey";
    public static final String j = "StringIntKeys.KEY_STRING_B";
    public static final String l = "MixedKeys.seventhKey";
    public static final String m = "MixedKeys.ninthKey";
    public static final String n = "MixedKeys.tenthKey";
    public static final String o = "MixedKeys.eighthKey";
    public static final String p = "MixedKeys.secondKey";
    public static final String q = "MixedKeys.eleventhKey";
    public static final String r = "MixedKeys.thirteenthKey";
    public static final String s = "MixedKeys.headKey";
    public static final String t = "MixedKeys.firstKey";
    public static final String u = "MixedKeys.thirdKey";
    public static final String v = "MixedKeys.fourthKey";
    public static final String w = "MixedKeys.tailKey";
    public static final String x = "MixedKeys.fifteenthKey";
    public static final String y = "MixedKeys.KEY_N";
    public static final String z = "MixedKeys.KEY_O";
    public static final String A0 = "IntArrayKeys.firstKey";
    public static final String B0 = "IntArrayKeys.arrayKey";
    public static final String C0 = "IntArrayKeys.secondKey";
    public static final String D0 = "IntArrayKeys.thirdKey";
    public static final String E0 = "IntArrayKeys.fourthKey";
    public static final String G0 = "PrimaryKeys.primaryBundle";
    public static final String H0 = "PrimaryKeys.PRIMARY_ALT_KEY";
    public static final String I0 = "PrimaryKeys.countInt";
    public static final String J0 = "PrimaryKeys.limitInt";
    public static final String K0 = "PrimaryKeys.offsetInt";
    public static final String L0 = "PrimaryKeys.titleText";
    public static final String M0 = "PrimaryKeys.subtitleText";
    public static final String N0 = "PrimaryKeys.flagInt";
    public static final String O0 = "PrimaryKeys.LEGACY_BUNDLE_BASE_KEY";
    public static final String P0 = "PrimaryKeys.secondBundle";
    public static final String Q0 = "PrimaryKeys.firstText";
    public static final String R0 = "PrimaryKeys.secondText";
    public static final String S0 = "PrimaryKeys.thirdText";
    public static final String T0 = "PrimaryKeys.fourthText";
    public static final String a0 = "MixedFlagKeys.fourthTextKey";
    public static final String b0 = "MixedFlagKeys.secondFlagKey";
    public static final String c0 = "MixedFlagKeys.longKeyThree";
    public static final String d0 = "MixedFlagKeys.seventhTextKey";
    public static final String e0 = "BooleanArrayKeys.textKey";
    public static final String g0 = "BooleanArrayKeys.visibleFlag";
    public static final String h0 = "BooleanArrayKeys.thirdBundleKey";
    public static final String i0 = "BooleanArrayKeys.secondBundleKey";
    public static final String j0 = "BooleanArrayKeys.fifthTextKey";
    public static final String k0 = "BooleanArrayKeys.fourthBundleKey";
    public static final String l0 = "BooleanArrayKeys.firstArrayKey";
    public static final String m0 = "BooleanArrayKeys.countKey";
    public static final String n0 = "BooleanArrayKeys.firstBundleKey";
    public static final String o0 = "BooleanArrayKeys.fifthBundleKey";
    public static final String p0 = "BooleanArrayKeys.secondArrayKey";
    public static final String q0 = "BooleanArrayKeys.thirdArrayKey";
    public static final String r0 = "BooleanArrayKeys.intArrayKey";
    public static final String s0 = "BooleanArrayKeys.fourthArrayKey";
    public static final String t0 = "BooleanArrayKeys.sixthBundleKey";
    public static final String u0 = "BooleanArrayKeys.longKey";
    public static final String v0 = "BooleanArrayKeys.seventhBundleKey";
    public static final String x0 = "ObjectLongKeys.objectKey";
    public static final String y0 = "ObjectLongKeys.longKey";

    public static String C() {
        return "StringIntKeys.nameKey";
    }

    public static String b() {
        return "MixedKeys.sixthKey";
    }

    public static String h() {
        return "StringKeys.rootKey";
    }

    public static String j() {
        return "PrimaryKeys.primaryName";
    }

    public static String l() {
        return "BooleanArrayKeys.enabledFlag";
    }

    public static String o() {
        return "ObjectLongKeys.rootKey";
    }

    public static String p() {
        return "MixedFlagKeys.rootKey";
    }

    public static String r() {
        return "SecondaryKeys.bundleC";
    }

    public static String u() {
        return "IntArrayKeys.rootKey";
    }

    public static final String k_MixedFlagKeys_eighthTextKey = "MixedFlagKeys.eighthTextKey";
    public static final String k_MixedKeys_fifthKey = "MixedKeys.fifthKey";

    private KeyConstants() {
    }
}
