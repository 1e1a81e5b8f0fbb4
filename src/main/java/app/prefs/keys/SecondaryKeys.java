/*
 * Declares a second group of typed preference keys: seven PersistableBundle keys on the outer
 * class plus several nested holder classes of String, Integer, Long, Boolean, Object, array and
 * bundle keys. Every key, outer or nested, is created with the same outer keys set, reached either
 * through the field or through getKeys(). The JVM initializes a nested class only on first use, so
 * its keys are built then and not when SecondaryKeys loads. Reading the field or calling getKeys()
 * from a nested initializer first initializes the outer class, so the set exists before it is
 * passed on.
 */
package app.prefs.keys;

import android.os.PersistableBundle;

import app.bridge.TypedKey;

import java.util.HashSet;

public final class SecondaryKeys {

    public static final SecondaryKeys INSTANCE = new SecondaryKeys();

    /**
     * Declared before bundleC to bundleI because static fields initialize in textual order; placed
     * after them, those factory calls would receive null. getKeys() returns this same object, not
     * a copy, so changes made through it reach the shared set.
     */
    public static final HashSet<String> keys = new HashSet<>();

    /**
     * As with each bundle key here, String.valueOf turns the KeyConstants value into the name, and
     * PersistableBundle.class fixes the value type. Among the outer keys, only this name comes
     * from a method, r().
     */
    public static final TypedKey<PersistableBundle> bundleC = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.r()), keys, PersistableBundle.class);
    public static final TypedKey<PersistableBundle> bundleD = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.b), keys, PersistableBundle.class);
    public static final TypedKey<PersistableBundle> bundleE = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.c), keys, PersistableBundle.class);
    public static final TypedKey<PersistableBundle> bundleF = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.d), keys, PersistableBundle.class);
    public static final TypedKey<PersistableBundle> bundleG = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.e), keys, PersistableBundle.class);
    public static final TypedKey<PersistableBundle> bundleH = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.f), keys, PersistableBundle.class);
    public static final TypedKey<PersistableBundle> bundleI = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.g), keys, PersistableBundle.class);
    /** The request's state in a header (its Net and outcome), as BundleMapper.toBundle writes it: bundleI. */
    public static final TypedKey<PersistableBundle> paramsBundleKey = bundleI;

    /**
     * Nested initializers call this static method. If the JVM has not yet initialized
     * SecondaryKeys, it does so before the method runs, so the keys field is assigned before it is
     * read. The return type is the raw HashSet, so callers get no element-type checking.
     */
    public static final HashSet getKeys() {
        return keys;
    }

    /**
     * Here, and in every nested class below, the first declared key takes its name from a
     * no-argument KeyConstants method (here h()), while the rest use constants.
     */
    public static final class StringKeys {

        public static final StringKeys INSTANCE = new StringKeys();

        public static final TypedKey<String> rootKey = KeyFactory2.createStringKey(KeyConstants.h(), getKeys());

        public static final TypedKey<String> secondKey = KeyFactory2.createStringKey(KeyConstants.D, getKeys());

        public static final TypedKey<String> firstKey = KeyFactory2.createStringKey(KeyConstants.E, getKeys());

        public static final TypedKey<String> thirdKey = KeyFactory2.createStringKey(KeyConstants.F, getKeys());

    }

    public static final class ObjectLongKeys {

        public static final ObjectLongKeys INSTANCE = new ObjectLongKeys();

        public static final TypedKey<String> rootKey = KeyFactory2.createStringKey(KeyConstants.o(), getKeys());

        /**
         * Object.class is the broadest value type declared anywhere in this file, so this key's
         * type tag places no limit on the kind of value.
         */
        public static final TypedKey<Object> objectKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.x0), getKeys(), Object.class);

        /**
         * Long.TYPE is the class object for primitive long, not Long.class; the Integer and
         * Boolean keys use Integer.TYPE and Boolean.TYPE the same way.
         */
        public static final TypedKey<Long> longKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.y0), getKeys(),
                Long.TYPE);

    }

    /**
     * Five String keys plus one int[] key, all created against the outer shared set.
     */
    public static final class IntArrayKeys {

        public static final IntArrayKeys INSTANCE = new IntArrayKeys();

        public static final TypedKey<String> rootKey = KeyFactory2.createStringKey(KeyConstants.u(), getKeys());

        public static final TypedKey<String> firstKey = KeyFactory2.createStringKey(KeyConstants.A0, getKeys());

        /**
         * int[].class names the primitive int array type, which is a different class from
         * Integer[].
         */
        public static final TypedKey<int[]> arrayKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.B0), getKeys(), int[].class);

        public static final TypedKey<String> secondKey = KeyFactory2.createStringKey(KeyConstants.C0, getKeys());

        public static final TypedKey<String> thirdKey = KeyFactory2.createStringKey(KeyConstants.D0, getKeys());

        public static final TypedKey<String> fourthKey = KeyFactory2.createStringKey(KeyConstants.E0, getKeys());

    }

    public static final class StringIntKeys {

        public static final StringIntKeys INSTANCE = new StringIntKeys();

        public static final TypedKey<String> nameKey = KeyFactory2.createStringKey(KeyConstants.C(), getKeys());

        public static final TypedKey<Integer> countKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.i), getKeys(),
                Integer.TYPE);

        /**
         * KeyConstants.j here is a field, a different member from the method j() that names
         * PrimaryKeys.primaryName, because Java keeps fields and methods in separate namespaces.
         */
        public static final TypedKey<String> KEY_STRING_B = KeyFactory2.createStringKey(KeyConstants.j, getKeys());

    }
    /**
     * The ordinal field names do not follow declaration order: ninthKey comes before eighthKey,
     * and firstKey sits mid-class. Find a key by its field name, not by its position.
     */
    public static final class MixedKeys {

        public static final MixedKeys INSTANCE = new MixedKeys();

        public static final TypedKey<String> sixthKey = KeyFactory2.createStringKey(KeyConstants.b(), getKeys());

        public static final TypedKey<String> seventhKey = KeyFactory2.createStringKey(KeyConstants.l, getKeys());

        /**
         * Unlike the other String keys in this class, this name passes through String.valueOf
         * before createStringKey.
         */
        public static final TypedKey<String> ninthKey = KeyFactory2.createStringKey(String.valueOf(KeyConstants.m), getKeys());

        public static final TypedKey<Integer> tenthKey =  KeyFactory2.createTypedKey(String.valueOf(KeyConstants.n), getKeys(),
                Integer.TYPE);

        public static final TypedKey<String> eighthKey = KeyFactory2.createStringKey(KeyConstants.o, getKeys());

        public static final TypedKey<Integer> secondKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.p), getKeys(),
                Integer.TYPE);

        public static final TypedKey<String> eleventhKey = KeyFactory2.createStringKey(KeyConstants.q, getKeys());

        public static final TypedKey<String> thirteenthKey = KeyFactory2.createStringKey(KeyConstants.r, getKeys());

        public static final TypedKey<String> headKey = KeyFactory2.createStringKey(KeyConstants.s, getKeys());

        public static final TypedKey<String> firstKey = KeyFactory2.createStringKey(KeyConstants.t, getKeys());

        public static final TypedKey<Integer> thirdKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.u), getKeys(),
                Integer.TYPE);

        public static final TypedKey<String> fourthKey = KeyFactory2.createStringKey(KeyConstants.v, getKeys());

        public static final TypedKey<String> tailKey = KeyFactory2.createStringKey(KeyConstants.w, getKeys());

        public static final TypedKey<String> fifteenthKey = KeyFactory2.createStringKey(KeyConstants.x, getKeys());

        public static final TypedKey<String> KEY_N = KeyFactory2.createStringKey(KeyConstants.y, getKeys());

        public static final TypedKey<String> KEY_O = KeyFactory2.createStringKey(KeyConstants.z, getKeys());

        /**
         * The only Long-typed key in this class; it uses primitive Long.TYPE.
         */
        public static final TypedKey<Long> durationKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.A), getKeys(),
                Long.TYPE);

        public static final TypedKey<String> KEY_Q = KeyFactory2.createStringKey(KeyConstants.B, getKeys());

        /**
         * The constant is passed as is, without the String.valueOf wrapping that the other typed
         * keys in this class use.
         */
        public static final TypedKey<Integer> fifthKey = KeyFactory2.createTypedKey(KeyConstants.k_MixedKeys_fifthKey, getKeys(), Integer.TYPE);

    }

    /**
     * Groups String, Integer, Long, Boolean and PersistableBundle keys. Their ordinal names do not
     * match declaration order: for example, secondFlagKey is declared before firstFlagKey.
     */
    public static final class MixedFlagKeys {

        public static final MixedFlagKeys INSTANCE = new MixedFlagKeys();

        public static final TypedKey<String> rootKey = KeyFactory2.createStringKey(KeyConstants.p(), getKeys());

        public static final TypedKey<String> firstTextKey = KeyFactory2.createStringKey(KeyConstants.J, getKeys());
        public static final TypedKey<Integer> intKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.K), getKeys(), Integer.TYPE);
        public static final TypedKey<PersistableBundle> bundleKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.L), getKeys(), PersistableBundle.class);
        public static final TypedKey<Long> secondLongKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.M), getKeys(), Long.TYPE);
        public static final TypedKey<Long> firstLongKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.N), getKeys(), Long.TYPE);
        public static final TypedKey<String> secondTextKey = KeyFactory2.createStringKey(KeyConstants.S, getKeys());
        public static final TypedKey<Integer> intKeyTwo = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.H), getKeys(), Integer.TYPE);
        public static final TypedKey<String> tenthTextKey = KeyFactory2.createStringKey(KeyConstants.I, getKeys());
        public static final TypedKey<String> thirdTextKey = KeyFactory2.createStringKey(KeyConstants.O, getKeys());
        /**
         * Boolean.TYPE is the class object for primitive boolean.
         */
        public static final TypedKey<Boolean> thirdFlagKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.Q), getKeys(), Boolean.TYPE);
        public static final TypedKey<PersistableBundle> firstBundleKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.R), getKeys(), PersistableBundle.class);
        public static final TypedKey<Boolean> fourthFlagKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.P), getKeys(), Boolean.TYPE);
        public static final TypedKey<String> sixthTextKey = KeyFactory2.createStringKey(KeyConstants.Z, getKeys());
        public static final TypedKey<String> secondLocaleKey = KeyFactory2.createStringKey(KeyConstants.Y, getKeys());
        public static final TypedKey<String> ninthTextKey = KeyFactory2.createStringKey(KeyConstants.U, getKeys());
        public static final TypedKey<String> fifthTextKey = KeyFactory2.createStringKey(KeyConstants.V, getKeys());
        public static final TypedKey<PersistableBundle> secondBundleKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.W), getKeys(), PersistableBundle.class);
        public static final TypedKey<PersistableBundle> thirdBundleKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.X), getKeys(), PersistableBundle.class);
        public static final TypedKey<String> fourthTextKey = KeyFactory2.createStringKey(KeyConstants.a0, getKeys());
        public static final TypedKey<Boolean> secondFlagKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.b0), getKeys(), Boolean.TYPE);
        public static final TypedKey<Boolean> firstFlagKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.T), getKeys(), Boolean.TYPE);
        public static final TypedKey<Long> longKeyThree = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.c0), getKeys(), Long.TYPE);
        public static final TypedKey<String> seventhTextKey = KeyFactory2.createStringKey(KeyConstants.d0, getKeys());

        /**
         * Takes a different path from every other String key in this class: it goes through
         * createTypedKey with String.class, not createStringKey, and its constant is passed
         * without String.valueOf.
         */
        public static final TypedKey<String> eighthTextKey = KeyFactory2.createTypedKey(KeyConstants.k_MixedFlagKeys_eighthTextKey, getKeys(), String.class);

    }
    /**
     * Some entries pass keys and others pass getKeys(). Both give the same outer set, because
     * getKeys() returns that field itself.
     */
    public static final class BooleanArrayKeys {
        public static final BooleanArrayKeys INSTANCE = new BooleanArrayKeys();

        /**
         * Unlike the first key of each earlier nested class, which is a String key from
         * createStringKey, this first key is Boolean-typed and its method-derived name is wrapped
         * in String.valueOf.
         */
        public static final TypedKey<Boolean> enabledFlag = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.l()), getKeys(),
                Boolean.TYPE);

        public static final TypedKey<String> textKey = KeyFactory2.createStringKey(KeyConstants.e0, getKeys());

        public static final TypedKey<Integer> countKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.m0), getKeys(),
                Integer.TYPE);

        public static final TypedKey<Boolean> visibleFlag = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.g0),
                keys, Boolean.TYPE);

        public static final TypedKey<String> fifthTextKey =  KeyFactory2.createStringKey(KeyConstants.j0, getKeys());
        public static final TypedKey<PersistableBundle> thirdBundleKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.h0), getKeys(),
                PersistableBundle.class);
        /**
         * String[].class makes the value an array of strings; three more String[] keys follow in
         * this class.
         */
        public static final TypedKey<String[]> firstArrayKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.l0), getKeys(),
                String[].class);

        public static final TypedKey<PersistableBundle> secondBundleKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.i0), keys,
                PersistableBundle.class);

        public static final TypedKey<PersistableBundle> fourthBundleKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.k0),
                keys, PersistableBundle.class);

        public static final TypedKey<PersistableBundle> firstBundleKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.n0),
                keys, PersistableBundle.class);

        public static final TypedKey<PersistableBundle> fifthBundleKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.o0),
                getKeys(), PersistableBundle.class);

        public static final TypedKey<String[]> secondArrayKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.p0),
                getKeys(), String[].class);

        public static final TypedKey<String[]> thirdArrayKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.q0),
                getKeys(), String[].class);

        public static final TypedKey<int[]> intArrayKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.r0),
                getKeys(), int[].class);

        public static final TypedKey<String[]> fourthArrayKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.s0),
                getKeys(), String[].class);

        public static final TypedKey<PersistableBundle> sixthBundleKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.t0),
                keys, PersistableBundle.class);


        public static final TypedKey<PersistableBundle> seventhBundleKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.v0),
                keys, PersistableBundle.class);

        /**
         * The only Long key in this class; it uses primitive Long.TYPE.
         */
        public static final TypedKey<Long> longKey = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.u0),
                getKeys(), Long.TYPE);
    }

}
