/*
 * Helpers that build lightweight Named and Tagged instances and format a name into a template
 * string.
 */
package app.util;

import app.func.Supplier2;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class NameUtilKt {

    public static final String formatName(Object receiver, Supplier2<String> format) {

        // A receiver that is not Named, including null, yields an empty string, and the supplier
        // is never called.
        if (receiver instanceof Named) {
            StringCompanionObject formatHelper = StringCompanionObject.INSTANCE;
            String format1 = format.get2();
            Object[] args = new Object[]{((Named) receiver).getName()};
            // The name is the only format argument; for example, the template "User %s" with the
            // name "Ann" gives "User Ann".
            String formatted = String.format(format1, Arrays.copyOf(args, args.length));
            return formatted;
        }

        return "";
    }

    public static final Named named(final String name) {
        return new Named() {

            public final String label;
            {
                this.label = name;
            }

            public String getName() {
                return label;
            }

            public String toString() {
                return label;
            }

        };
    }

    public static final Tagged tagged(final String name, final Object tag) {
        return new Tagged() {
            public final String label;
            public final Object value;

            {
                this.label = name;
                // A null tag makes the instance its own tag, so getTag never returns null.
                value = tag == null ? this : tag;
            }
            @Override
            public Object getTag() {
                return this.value;
            }

            @Override
            public String getName() {
                return this.label;
            }

            public String toString() {
                Object v = value;
                // An instance without a real tag prints just its label. Otherwise it prints the
                // name, a colon and the tag's identity hash, such as "job:12345".
                return v == this ? label : name + ':' + System.identityHashCode(v);
            }
        };
    }
}
