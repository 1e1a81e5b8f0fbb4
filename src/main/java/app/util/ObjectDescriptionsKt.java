/*
 * Builds one-line debug descriptions shaped like Name[identityHash; label; data...], plus a helper
 * that splits text into a fixed number of parts. The name comes from Named.getName or from the
 * simple class name. All describe overloads end in the five-argument describe: the three-argument
 * one takes its label from nameOf, and describeLabeled takes its name from simpleNameOf. The
 * $default variants set allowSensitiveData to false when its mask bit is set.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ObjectDescriptionsKt {
    public static String describe$default(Object target, String name, String label, Object[] data, boolean allowSensitiveData, int mask, Object marker) {
        if ((mask & 8) != 0) {
            allowSensitiveData = false;
        }
        return describe(target, name, label, data, allowSensitiveData);
    }

    public static final String describe(Object target, String name, String label, Object[] data, boolean allowSensitiveData) {
        if (target == null) {
            return "<null>";
        }
        Toggleable toggleable;
        if (target instanceof Toggleable) {
            toggleable = (Toggleable) target;
        } else {
            toggleable = null;
        }
        // Only a Toggleable whose isEnabled returns true counts as flagged, and it gets a "!"
        // before the hash.
        boolean flagged = toggleable != null && toggleable.isEnabled();
        // Flagged objects and errors are wrapped in angle brackets as well
        boolean angled = allowSensitiveData || flagged || target instanceof Error;
        // Example: name Foo, label bar and data ["x", null, " "] give Foo[hash; bar; x], or
        // Foo<[!hash; bar; x]> for an enabled Toggleable.
        StringBuilder builder = new StringBuilder(name);
        builder.append(angled ? "<[" : "[");
        if (flagged) {
            builder.append("!");
        }
        // System.identityHashCode ignores any overridden hashCode, so two equal but distinct
        // objects still print different numbers.
        builder.append(System.identityHashCode(target));
        // The label is dropped when it equals name. The three-argument describe produces exactly that for
        // targets that are not Named.
        if (label != null && !kotlin.text.StringsKt.isBlank(label) && !Intrinsics.areEqual(label, name)) {
            builder.append("; ");
            builder.append(label);
        }
        for (Object item : data) {
            CharSequence text;
            // Null and blank text items are skipped, so they add no empty "; " segments.
            if (item == null) {
                text = null;
            } else if (item instanceof CharSequence) {
                text = (CharSequence) item;
                if (kotlin.text.StringsKt.isBlank(text)) {
                    text = null;
                }
            } else if (item instanceof Collection || item instanceof Map) {
                // Collections may fail while being printed, e.g. on concurrent modification
                try {
                    text = item.toString();
                } catch (Throwable e) {
                    text = null;
                }
            } else {
                text = item.toString();
                // Drops text containing Kotlin's "Lazy value not initialized yet." message, which
                // an uninitialized Lazy prints.
                if (kotlin.text.StringsKt.contains(text, "Lazy value not", false)) {
                    text = null;
                }
            }
            if (text != null) {
                builder.append("; ");
                builder.append(text);
            }
        }
        return builder.append(angled ? "]>" : "]").toString();
    }

    public static String describeLabeled$default(Object target, String label, Object[] data, boolean allowSensitiveData, int mask, Object marker) {
        if ((mask & 4) != 0) {
            allowSensitiveData = false;
        }
        return describeLabeled(target, label, data, allowSensitiveData);
    }

    public static final String describeLabeled(Object target, String label, Object[] data, boolean allowSensitiveData) {
        // Arrays.copyOf passes the data on as a new vararg array.
        return describe(target, simpleNameOf(target), label, Arrays.copyOf(data, data.length), allowSensitiveData);
    }

    public static String describeWithDefaults(Object target, Object[] data, boolean allowSensitiveData, int mask, Object marker) {
        if ((mask & 2) != 0) {
            allowSensitiveData = false;
        }
        return describe(target, data, allowSensitiveData);
    }

    public static final String describe(Object target, Object[] data, boolean allowSensitiveData) {
        return describeLabeled(target, nameOf(target), Arrays.copyOf(data, data.length), allowSensitiveData);
    }

    public static final String nameOf(Object target) {
        if (target instanceof Named) {
            return ((Named) target).getName();
        }
        return simpleNameOf(target);
    }

    public static final String simpleNameOf(Object target) {
        if (target != null) {
            Class<?> clsJavaClass = target instanceof Class ? (Class<?>) target : target.getClass();
            String strSimpleName = clsJavaClass.getSimpleName();
            // Null targets and non-empty simple names shorter than three characters give "".
            if (strSimpleName.length() >= 3 || strSimpleName.length() == 0) {
                // RepositoryImpl becomes Repository, while a class named just Impl becomes "".
                if (kotlin.text.StringsKt.endsWith(strSimpleName, "Impl", false)) {
                    strSimpleName = kotlin.text.StringsKt.dropLast(strSimpleName, 4);
                } else if (strSimpleName.length() == 0) {
                    // An empty simple name, as anonymous classes have, is replaced by the
                    // superclass name, found the same way; an anonymous subclass of Object gives
                    // Object.
                    Class<?> clsJavaClass2 = target.getClass().getSuperclass();
                    if (clsJavaClass2 != null) {
                        String it = simpleNameOf(clsJavaClass2);
                        if (it != null) {
                            strSimpleName = it;
                        }
                    }
                }
                return strSimpleName;
            }
        }
        return "";
    }

    // Splits into exactly count parts, padding missing parts with null
    public static final List<String> splitPadded(CharSequence text, int count, String delimiter, boolean ignoreCase) {
        List physicalParts;
        // A count of zero or less returns an empty list without splitting.
        if (count <= 0) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        // The limit caps the result at count parts, so the last part keeps any remaining
        // delimiters: "a|¤|b|¤|c" with count 2 gives ["a", "b|¤|c"].
        List physicalParts2 = text != null ? kotlin.text.StringsKt.split(text, new String[]{delimiter}, ignoreCase, count) : null;
        // Short results are padded with null, e.g. "a" with count 3 gives ["a", null, null]; null
        // text gives count nulls.
        if (physicalParts2 == null || physicalParts2.size() != count) {
            List virtualParts = new ArrayList();
            List list = physicalParts2;
            physicalParts = virtualParts;
            if (list != null) {
                virtualParts.addAll(list);
            }
            while (virtualParts.size() < count) {
                virtualParts.add(null);
            }
        } else {
            physicalParts = physicalParts2;
        }
        return physicalParts;
    }

    public static List splitPadded$default(CharSequence charSequence, int count, String delimiter, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            delimiter = "|¤|";
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return splitPadded(charSequence, count, delimiter, ignoreCase);
    }
}
