/*
 * Validated identifier of a merchant client package. The constructor normalizes the package name
 * and the optional variant through NameUtils, rejects a variant the name already ends with, and
 * joins the two into fullName. Equality compares fullName and environment, and hashCode hashes the
 * "fullName: environment" text, so equal instances hash alike. The kind, found by comparing the
 * name with a fixed namespace, is computed lazily on first request.
 */
package app.client;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PackageId {

    public final String packageName;
    public final String fullName;
    public final Environment2 environment;
    public final String variant;
    /**
     * LazyThreadSafetyMode.NONE computes the value on first access without locking. Examples:
     * "com.example.vendor.shop" gives WHITE_LABEL, and "org.sample" gives THIRD_PARTY.
     */
    public final Lazy kind = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new Function0<PackageType>() {
                @Override
                public PackageType invoke() {
                    // Only an exact "com.example.vendor" is RENBEZA_IO; startsWith decides between the
                    // other two.
                    return Intrinsics.areEqual(getPackageName(), "com.example.vendor")
                            ? PackageType.RENBEZA_IO
                            : StringsKt.startsWith(getPackageName(), "com.example.vendor", false)
                                ? PackageType.WHITE_LABEL
                                : PackageType.THIRD_PARTY;
                }
            }
    );



    public final PackageType getKind() {
        return (PackageType) kind.getValue();
    }

    /**
     * The merchant client package name.
     */
    public final String getPackageName() {
        return packageName;
    }

    /**
     * The full merchant package, including variant value.
     */
    public final String getFullName() {
        return fullName;
    }

    /**
     * The merchant client package environment.
     */
    public final Environment2 getEnvironment() {
        return environment;
    }

    /**
     * The optional merchant package variant, or `null`.
     */
    public final String getVariant() {
        return variant;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;

        if (!(other instanceof PackageId)) {
            result = false;
        } else if (other == this) {
            result = true;
        } else {
            // Package name and variant are not compared separately. Package "a.b" with variant "c"
            // equals package "a.b.c" without a variant in the same environment.
            result =
                    Intrinsics.areEqual(fullName, ((PackageId) other).fullName)
                            && environment == ((PackageId) other).environment;
        }

        return result;
    }

    /**
     * A formatted description of this object.
     */
    public final String describe(boolean displayKind) {
        String description = fullName + ": " + environment;
        // With displayKind, package "a.b.demo" in SANDBOX reads "a.b.demo: SANDBOX (THIRD_PARTY)".
        return displayKind ? (description + " (" + getKind() + ")") : description;
    }

    @Override
    public int hashCode() {
        // Agrees with equals because toString is describe(false), which is built only from
        // fullName and environment, the two compared fields.
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return describe(false);
    }

    public PackageId(String pkg, Environment2 env, String withVariant) {

        String packageAlias = pkg;
        environment = env;
        // The label shown in errors is "package name" when the variant is null or
        // StringsKt.isBlank(withVariant) holds.
        final String tagName = ((withVariant == null) || StringsKt.isBlank(withVariant))
                ? "package name"
                : "name";
        // The validator ignores its argument and normalizes the captured pkg, naming it with
        // tagName in any error.
        packageName = PackageUtilsKt.validateWith(pkg,
                new Function1<String, String>() {
                    @Override
                    public final String invoke(String $this$validateWith) {
                        return NameUtils.normalizeNameAlias(packageAlias, tagName);
                    }
                }
        );

        // A null result from validation ends construction with "missing package name" or "missing
        // name", according to tagName.
        if (packageName == null) {
            throw new IllegalArgumentException("missing " + tagName);
        }

        variant = PackageUtilsKt.validateWith(
                withVariant,
                new Function1<String, String>() {
                    @Override
                    public final String invoke(String variant) {
                        String variantName = NameUtils.normalizeNameAlias(variant, "variant");
                        // Rejects a variant the normalized package name already ends with. For
                        // example, package "a.b.demo" with variant "demo" is rejected rather than
                        // becoming "a.b.demo.demo".
                        if (StringsKt.endsWith(getPackageName(), ("." + variantName), false)) {
                            throw new IllegalArgumentException(
                                    ("invalid variant: " + withVariant + " != " + packageAlias)
                            );
                        } else {
                            return variantName;
                        }
                    }
                }
        );

        // Joins the normalized package name and variant: "a.b" and "demo" give
        // "a.b.demo". Without a variant it is the normalized package name.
        fullName = variant != null ? (packageName + "." + variant) : packageName;
    }

    /**
     * Default-argument bridge: bit 2 of i selects Environment2.ANY. When bit 4 is set the variant
     * is null; otherwise str2 is used.
     */
    public PackageId(String str, Environment2 environment2, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, (i & 2) != 0 ? Environment2.ANY : environment2, (i & 4) == 0 ? str2 : null);
    }

    public static final Companion Companion = new Companion(null);
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
