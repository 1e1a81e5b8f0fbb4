package app.prefs.keys;

import android.os.PersistableBundle;

import app.bridge.TypedKey;

import java.util.HashSet;

/**
 * Keeps one key set shared by the outer class and every nested group. Each nested class
 * initializes only when it is first used. Anything the factory records for a group therefore
 * reaches the set only after that point, and reading the set earlier can miss whole groups.
 */
public final class SecondaryKeys {

    public static final SecondaryKeys INSTANCE = new SecondaryKeys();

    /**
     * Declared before every key field so it is already non-null when each factory call receives
     * it. If two constants produce the same string, the HashSet keeps only one entry for them.
     */
    public static final HashSet<String> keys = new HashSet<>();

    /**
     * Unlike the fields below, this key takes its name from a KeyConstants method. That call runs
     * during class initialization, before any later key here is created.
     */
    public static final TypedKey<PersistableBundle> bundleC = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.r()), keys, PersistableBundle.class);
    public static final TypedKey<PersistableBundle> bundleD = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.b), keys, PersistableBundle.class);
    public static final TypedKey<PersistableBundle> bundleE = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.c), keys, PersistableBundle.class);
    public static final TypedKey<PersistableBundle> bundleF = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.d), keys, PersistableBundle.class);
    public static final TypedKey<PersistableBundle> bundleG = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.e), keys, PersistableBundle.class);
    public static final TypedKey<PersistableBundle> bundleH = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.f), keys, PersistableBundle.class);
    public static final TypedKey<PersistableBundle> bundleI = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.g), keys, PersistableBundle.class);

    /**
     * Returns the live set, not a copy, so a change made through it is seen by every group. A call
     * from a nested class also forces SecondaryKeys to initialize first, which is why the set
     * already exists by then.
     */
    public static final HashSet getKeys() {
        return keys;
    }

    /**
     * A nested static class has its own initialization, separate from SecondaryKeys. Its INSTANCE
     * and keys are created when StringKeys is first used, not when the outer class loads.
     */
    public static final class StringKeys {

        public static final StringKeys INSTANCE = new StringKeys();

        /**
         * Goes through getKeys(), so this key and the outer class's keys end up in one shared
         * collection.
         */
        public static final TypedKey<String> ROOT_STRING_KEY = KeyFactory2.createStringKey(KeyConstants.h(), getKeys());

        public static final TypedKey<String> KEY_J = KeyFactory2.createStringKey(KeyConstants.D, getKeys());

        public static final TypedKey<String> KEY_K = KeyFactory2.createStringKey(KeyConstants.E, getKeys());

        public static final TypedKey<String> KEY_L = KeyFactory2.createStringKey(KeyConstants.F, getKeys());

    }

    public static final class ObjectLongKeys {

        public static final ObjectLongKeys INSTANCE = new ObjectLongKeys();

        public static final TypedKey<String> ROOT_OBJECT_KEY = KeyFactory2.createStringKey(KeyConstants.o(), getKeys());

        public static final TypedKey<Object> KEY_OBJECT = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.x0), getKeys(), Object.class);

        /**
         * Long.TYPE is the primitive long class, not Long.class, so the token does not match the
         * boxed generic argument.
         */
        public static final TypedKey<Long> KEY_LONG = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.y0), getKeys(),
                Long.TYPE);

    }

    public static final class IntArrayKeys {

        public static final IntArrayKeys INSTANCE = new IntArrayKeys();

        public static final TypedKey<String> ROOT_STRING_KEY = KeyFactory2.createStringKey(KeyConstants.u(), getKeys());

        public static final TypedKey<String> KEY_M = KeyFactory2.createStringKey(KeyConstants.A0, getKeys());

        public static final TypedKey<int[]> KEY_N = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.B0), getKeys(), int[].class);

        public static final TypedKey<String> KEY_O = KeyFactory2.createStringKey(KeyConstants.C0, getKeys());

        public static final TypedKey<String> KEY_P = KeyFactory2.createStringKey(KeyConstants.D0, getKeys());

        public static final TypedKey<String> KEY_Q = KeyFactory2.createStringKey(KeyConstants.E0, getKeys());

    }

    public static final class StringIntKeys {

        public static final StringIntKeys INSTANCE = new StringIntKeys();

        /**
         * Each group names its first key ROOT_STRING_KEY. The Java names are scoped by class, but
         * every one of them still goes into the same shared set.
         */
        public static final TypedKey<String> ROOT_STRING_KEY = KeyFactory2.createStringKey(KeyConstants.C(), getKeys());

        /**
         * Integer.TYPE is the primitive int token, the same choice as in the other groups.
         */
        public static final TypedKey<Integer> KEY_I = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.i), getKeys(),
                Integer.TYPE);

        public static final TypedKey<String> KEY_STRING_B = KeyFactory2.createStringKey(KeyConstants.j, getKeys());

    }
    public static final class MixedKeys {

        public static final MixedKeys INSTANCE = new MixedKeys();

        public static final TypedKey<String> ROOT_STRING_KEY = KeyFactory2.createStringKey(KeyConstants.b(), getKeys());

        public static final TypedKey<String> KEY_A = KeyFactory2.createStringKey(KeyConstants.l, getKeys());

        public static final TypedKey<Integer> KEY_B = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.m), getKeys(),
                Integer.TYPE);

        public static final TypedKey<Integer> KEY_C =  KeyFactory2.createTypedKey(String.valueOf(KeyConstants.n), getKeys(),
                Integer.TYPE);

        public static final TypedKey<String> KEY_D = KeyFactory2.createStringKey(KeyConstants.o, getKeys());

        public static final TypedKey<Integer> KEY_E = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.p), getKeys(),
                Integer.TYPE);

        public static final TypedKey<String> KEY_F = KeyFactory2.createStringKey(KeyConstants.q, getKeys());

        public static final TypedKey<String> KEY_G = KeyFactory2.createStringKey(KeyConstants.r, getKeys());

        public static final TypedKey<String> KEY_H = KeyFactory2.createStringKey(KeyConstants.s, getKeys());

        public static final TypedKey<String> KEY_I = KeyFactory2.createStringKey(KeyConstants.t, getKeys());

        public static final TypedKey<Integer> KEY_J = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.u), getKeys(),
                Integer.TYPE);

        public static final TypedKey<String> KEY_K = KeyFactory2.createStringKey(KeyConstants.v, getKeys());

        public static final TypedKey<String> KEY_L = KeyFactory2.createStringKey(KeyConstants.w, getKeys());

        public static final TypedKey<String> KEY_M = KeyFactory2.createStringKey(KeyConstants.x, getKeys());

        public static final TypedKey<String> KEY_N = KeyFactory2.createStringKey(KeyConstants.y, getKeys());

        public static final TypedKey<String> KEY_O = KeyFactory2.createStringKey(KeyConstants.z, getKeys());

        public static final TypedKey<Long> KEY_P = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.A), getKeys(),
                Long.TYPE);

        public static final TypedKey<String> KEY_Q = KeyFactory2.createStringKey(KeyConstants.B, getKeys());

    }

    public static final class MixedFlagKeys {

        public static final MixedFlagKeys INSTANCE = new MixedFlagKeys();

        public static final TypedKey<String> ROOT_STRING_KEY = KeyFactory2.createStringKey(KeyConstants.p(), getKeys());

        /**
         * Field order here does not follow the KeyConstants names. The set keeps no insertion
         * order, so reordering leaves its contents unchanged, but it does change the order in
         * which the factory calls run.
         */
        public static final TypedKey<String> KEY_NAME_C = KeyFactory2.createStringKey(KeyConstants.J, getKeys());
        public static final TypedKey<Integer> KEY_NAME_D = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.K), getKeys(), Integer.TYPE);
        public static final TypedKey<PersistableBundle> KEY_NAME_E = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.L), getKeys(), PersistableBundle.class);
        public static final TypedKey<Long> KEY_NAME_F = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.M), getKeys(), Long.TYPE);
        public static final TypedKey<Long> KEY_NAME_AA = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.N), getKeys(), Long.TYPE);
        public static final TypedKey<String> KEY_NAME_BB = KeyFactory2.createStringKey(KeyConstants.S, getKeys());
        public static final TypedKey<Integer> KEY_NAME_A = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.H), getKeys(), Integer.TYPE);
        public static final TypedKey<String> KEY_NAME_B = KeyFactory2.createStringKey(KeyConstants.I, getKeys());
        public static final TypedKey<String> KEY_NAME_CC = KeyFactory2.createStringKey(KeyConstants.O, getKeys());
        /**
         * Boolean.TYPE is the primitive boolean class, not Boolean.class.
         */
        public static final TypedKey<Boolean> KEY_NAME_G = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.Q), getKeys(), Boolean.TYPE);
        public static final TypedKey<PersistableBundle> KEY_NAME_H = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.R), getKeys(), PersistableBundle.class);
        public static final TypedKey<Boolean> KEY_NAME_I = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.P), getKeys(), Boolean.TYPE);
        public static final TypedKey<String> KEY_NAME_J = KeyFactory2.createStringKey(KeyConstants.Z, getKeys());
        public static final TypedKey<String> KEY_NAME_K = KeyFactory2.createStringKey(KeyConstants.Y, getKeys());
        public static final TypedKey<String> KEY_NAME_L = KeyFactory2.createStringKey(KeyConstants.U, getKeys());
        public static final TypedKey<String> KEY_NAME_M = KeyFactory2.createStringKey(KeyConstants.V, getKeys());
        public static final TypedKey<PersistableBundle> KEY_NAME_N = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.W), getKeys(), PersistableBundle.class);
        public static final TypedKey<PersistableBundle> KEY_NAME_O = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.X), getKeys(), PersistableBundle.class);
        public static final TypedKey<String> KEY_NAME_P = KeyFactory2.createStringKey(KeyConstants.a0, getKeys());
        public static final TypedKey<Boolean> KEY_NAME_Q = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.b0), getKeys(), Boolean.TYPE);
        public static final TypedKey<Boolean> KEY_NAME_R = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.T), getKeys(), Boolean.TYPE);
        public static final TypedKey<Long> KEY_NAME_S = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.c0), getKeys(), Long.TYPE);
        public static final TypedKey<String> KEY_NAME_T = KeyFactory2.createStringKey(KeyConstants.d0, getKeys());

    }
    public static final class BooleanArrayKeys {
        public static final BooleanArrayKeys INSTANCE = new BooleanArrayKeys();

        public static final TypedKey<Boolean> KEY_BOOLEAN_A = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.l()), getKeys(),
                Boolean.TYPE);

        public static final TypedKey<String> KEY_STRING_A = KeyFactory2.createStringKey(KeyConstants.e0, getKeys());

        public static final TypedKey<Integer> KEY_INT_A = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.m0), getKeys(),
                Integer.TYPE);

        /**
         * Passing keys directly instead of getKeys() gives the factory the same set object. Both
         * paths force the outer class to initialize first.
         */
        public static final TypedKey<Boolean> KEY_BOOLEAN_B = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.g0),
                keys, Boolean.TYPE);

        public static final TypedKey<String> KEY_STRING_B =  KeyFactory2.createStringKey(KeyConstants.j0, getKeys());
        public static final TypedKey<PersistableBundle> KEY_BUNDLE_A = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.h0), getKeys(),
                PersistableBundle.class);
        public static final TypedKey<String[]> KEY_STRING_ARRAY_A = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.l0), getKeys(),
                String[].class);

        public static final TypedKey<PersistableBundle> KEY_BUNDLE_B = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.i0), keys,
                PersistableBundle.class);

        public static final TypedKey<PersistableBundle> KEY_BUNDLE_C = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.k0),
                keys, PersistableBundle.class);

        public static final TypedKey<PersistableBundle> KEY_BUNDLE_D = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.n0),
                keys, PersistableBundle.class);

        public static final TypedKey<PersistableBundle> KEY_BUNDLE_G = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.o0),
                getKeys(), PersistableBundle.class);

        public static final TypedKey<String[]> KEY_STRING_ARRAY_C = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.p0),
                getKeys(), String[].class);

        public static final TypedKey<String[]> KEY_STRING_ARRAY_D = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.q0),
                getKeys(), String[].class);

        /**
         * int[].class is an array class token, unlike the primitive tokens used for scalar int
         * keys.
         */
        public static final TypedKey<int[]> KEY_INT_ARRAY_A = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.r0),
                getKeys(), int[].class);

        public static final TypedKey<String[]> KEY_STRING_ARRAY_E = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.s0),
                getKeys(), String[].class);

        public static final TypedKey<PersistableBundle> KEY_BUNDLE_E = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.t0),
                keys, PersistableBundle.class);


        public static final TypedKey<PersistableBundle> KEY_BUNDLE_F = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.v0),
                keys, PersistableBundle.class);

        public static final TypedKey<Long> KEY_LONG_A = KeyFactory2.createTypedKey(String.valueOf(KeyConstants.u0),
                getKeys(), Long.TYPE);
    }

}
