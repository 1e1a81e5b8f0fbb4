/*
 * Carries a payment method's identifiers, name, two logo byte arrays and two optional strings in
 * seven final fields set by the constructor. logotype is required, while logotypeBig, submethods
 * and applicationId may be null. equals, hashCode and toString all follow that split and compare
 * and print both logos by content.
 */
package app.dto;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class PaymentMethodDto {
    private final String applicationId;
    private final byte[] logotype;
    private final byte[] logotypeBig;
    private final String methodId;
    private final String name;
    private final String provider;
    private final String submethods;

    /**
     * methodId, provider, name and logotype are checked and throw on null; the other three
     * arguments are stored as given, and neither array is copied.
     */
    public PaymentMethodDto(final String methodId, final String provider, final String name, final byte[] logotype, final byte[] logotypeBig, final String submethods, final String applicationId) {
        Intrinsics.checkNotNullParameter(methodId, "methodId");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(logotype, "logotype");
        this.methodId = methodId;
        this.provider = provider;
        this.name = name;
        this.logotype = logotype;
        this.logotypeBig = logotypeBig;
        this.submethods = submethods;
        this.applicationId = applicationId;
    }

    public final String getApplicationId() {
        return this.applicationId;
    }

    public final byte[] getLogotype() {
        return this.logotype;
    }

    public final byte[] getLogotypeBig() {
        return this.logotypeBig;
    }

    public final String getMethodId() {
        return this.methodId;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentMethodDto)) {
            return false;
        }
        // Arrays.equals also accepts the nullable logotypeBig and counts two nulls as equal.
        final PaymentMethodDto other = (PaymentMethodDto) o;
        // the logotype arrays are compared by content
        return Intrinsics.areEqual(this.methodId, other.methodId)
                && Intrinsics.areEqual(this.provider, other.provider)
                && Intrinsics.areEqual(this.name, other.name)
                && Arrays.equals(this.logotype, other.logotype)
                && Arrays.equals(this.logotypeBig, other.logotypeBig)
                && Intrinsics.areEqual(this.submethods, other.submethods)
                && Intrinsics.areEqual(this.applicationId, other.applicationId);
    }

    public final String getProvider() {
        return this.provider;
    }

    public final String getSubmethods() {
        return this.submethods;
    }

    @Override
    public int hashCode() {
        // The first three fields are hashed without guards because the constructor forbids null
        // for them; for methodId "x" (120) and provider "y" (121) the start is 120 * 31 + 121 =
        // 3841.
        int result = this.methodId.hashCode() * 31 + this.provider.hashCode();
        result = result * 31 + this.name.hashCode();
        // No null guard because the constructor rejected a null logotype; logotypeBig and the two
        // strings below may be null and are guarded.
        result = result * 31 + Arrays.hashCode(this.logotype);
        result = result * 31 + (this.logotypeBig == null ? 0 : Arrays.hashCode(this.logotypeBig));
        result = result * 31 + (this.submethods == null ? 0 : this.submethods.hashCode());
        result = result * 31 + (this.applicationId == null ? 0 : this.applicationId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Both arrays are printed byte by byte, and an absent logotypeBig shows as "null".
        return "PaymentMethodDto(methodId=" + this.methodId + ", provider=" + this.provider + ", name=" + this.name
                + ", logotype=" + Arrays.toString(this.logotype) + ", logotypeBig=" + Arrays.toString(this.logotypeBig)
                + ", submethods=" + this.submethods + ", applicationId=" + this.applicationId + ")";
    }
}
