/*
 * Declares one group of typed preference keys as static constants. Each is built by KeyFactory2
 * from a KeyConstants name and tagged with its value type: String, primitive int, or
 * PersistableBundle. Every factory call is handed the one static keys set, so the whole group
 * shares that set.
 */
package app.prefs.keys;

import android.os.PersistableBundle;

import app.bridge.TypedKey;

import java.util.HashSet;

/** @noinspection ALL*/
public final class PrimaryKeys {

    public static final PrimaryKeys INSTANCE = new PrimaryKeys();

    /**
     * Must stay above the key fields. Static initializers run in textual order, so moving it below
     * them would hand null to every factory call.
     */
    public static final HashSet<String> keys = new HashSet<>();

    /**
     * This name comes from a method call, KeyConstants.j(). Every other name in this class reads a
     * constant, either passed as is to createStringKey or turned into text by String.valueOf for
     * createTypedKey.
     */
    public static final TypedKey<String> primaryName = KeyFactory2.createStringKey(KeyConstants.j(), keys);
    public static final TypedKey<PersistableBundle> primaryBundle = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.G0), keys, PersistableBundle.class);
    public static final TypedKey<String> PRIMARY_ALT_KEY = KeyFactory2.createStringKey(KeyConstants.H0, keys);
    public static final TypedKey<Integer> countInt = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.I0), keys, Integer.TYPE);
    public static final TypedKey<Integer> limitInt = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.J0), keys, Integer.TYPE);
    public static final TypedKey<Integer> offsetInt = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.K0), keys, Integer.TYPE);
    public static final TypedKey<String> titleText = KeyFactory2.createStringKey(KeyConstants.L0, keys);
    public static final TypedKey<String> subtitleText = KeyFactory2.createStringKey(KeyConstants.M0, keys);
    public static final TypedKey<Integer> flagInt = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.N0), keys, Integer.TYPE);
    public static final TypedKey<PersistableBundle> LEGACY_BUNDLE_BASE_KEY = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.O0), keys, PersistableBundle.class);
    public static final TypedKey<PersistableBundle> secondBundle = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.P0), keys, PersistableBundle.class);
    public static final TypedKey<String> firstText = KeyFactory2.createStringKey(KeyConstants.Q0, keys);
    public static final TypedKey<String> secondText = KeyFactory2.createStringKey(KeyConstants.R0, keys);
    public static final TypedKey<String> thirdText = KeyFactory2.createStringKey(KeyConstants.S0, keys);
    public static final TypedKey<String> fourthText = KeyFactory2.createStringKey(KeyConstants.T0, keys);

}
