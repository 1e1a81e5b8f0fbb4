/*
 * Carries a merchant record in eleven final fields that the constructor sets once and the getters
 * return unchanged. The constructor rejects null for every reference except logotype and
 * contactPerson. hashCode depends on that split: it calls hashCode directly on the checked fields
 * and substitutes 0 for the two that may be null. equals and hashCode cover the same eleven fields
 * and handle the logo bytes by content rather than identity, so two instances built from equal
 * data compare equal and hash alike.
 */
package app.dto;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class MerchantDto {
    private final String contactEmail;
    private final String contactPerson;
    private final String contactPhone;
    private final Currency2 defaultCurrency;
    private final String defaultLocale;
    private final String id;
    /**
     * May be null; its contents, not its array identity, count in equality, hashing and toString.
     */
    private final byte[] logotype;
    private final String name;
    private final String officeHoursText;
    private final String slipFooterText;
    private final String timezone;

    public MerchantDto(final String id, final String name, final byte[] logotype, final String contactPerson, final String contactPhone, final String contactEmail, final Currency2 defaultCurrency, final String defaultLocale, final String officeHoursText, final String slipFooterText, final String timezone) {
        // Each check throws before any field is assigned, so a constructed instance never holds
        // null in these nine fields.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(contactPhone, "contactPhone");
        Intrinsics.checkNotNullParameter(contactEmail, "contactEmail");
        Intrinsics.checkNotNullParameter(defaultCurrency, "defaultCurrency");
        Intrinsics.checkNotNullParameter(defaultLocale, "defaultLocale");
        Intrinsics.checkNotNullParameter(officeHoursText, "officeHoursText");
        Intrinsics.checkNotNullParameter(slipFooterText, "slipFooterText");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        this.id = id;
        this.name = name;
        // Stored without a null check and without a copy, so if the caller later writes into the
        // array it passed, this object's equality and hash change.
        this.logotype = logotype;
        this.contactPerson = contactPerson;
        this.contactPhone = contactPhone;
        this.contactEmail = contactEmail;
        this.defaultCurrency = defaultCurrency;
        this.defaultLocale = defaultLocale;
        this.officeHoursText = officeHoursText;
        this.slipFooterText = slipFooterText;
        this.timezone = timezone;
    }

    public final String getContactEmail() {
        return this.contactEmail;
    }

    public final String getContactPerson() {
        return this.contactPerson;
    }

    public final String getContactPhone() {
        return this.contactPhone;
    }

    public final Currency2 getDefaultCurrency() {
        return this.defaultCurrency;
    }

    public final String getDefaultLocale() {
        return this.defaultLocale;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MerchantDto)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so the nullable contactPerson is compared
        // the same way as the checked fields.
        final MerchantDto other = (MerchantDto) o;
        // the logotype array is compared by content
        return Intrinsics.areEqual(this.id, other.id)
                && Intrinsics.areEqual(this.name, other.name)
                && Arrays.equals(this.logotype, other.logotype)
                && Intrinsics.areEqual(this.contactPerson, other.contactPerson)
                && Intrinsics.areEqual(this.contactPhone, other.contactPhone)
                && Intrinsics.areEqual(this.contactEmail, other.contactEmail)
                && Intrinsics.areEqual(this.defaultCurrency, other.defaultCurrency)
                && Intrinsics.areEqual(this.defaultLocale, other.defaultLocale)
                && Intrinsics.areEqual(this.officeHoursText, other.officeHoursText)
                && Intrinsics.areEqual(this.slipFooterText, other.slipFooterText)
                && Intrinsics.areEqual(this.timezone, other.timezone);
    }

    public final String getId() {
        return this.id;
    }

    public final byte[] getLogotype() {
        return this.logotype;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier polynomial in the same field order as equals: an id of "a"
        // (hash 97) and a name of "b" (hash 98) give 97 * 31 + 98 = 3105, and a null logotype then
        // makes it 3105 * 31 + 0 = 96255. Overflow wraps, which hash codes allow.
        int result = this.id.hashCode() * 31 + this.name.hashCode();
        // Only logotype and contactPerson are guarded, matching the constructor; the other lines
        // are sound only while the constructor keeps rejecting null for their fields.
        result = result * 31 + (this.logotype == null ? 0 : Arrays.hashCode(this.logotype));
        result = result * 31 + (this.contactPerson == null ? 0 : this.contactPerson.hashCode());
        result = result * 31 + this.contactPhone.hashCode();
        result = result * 31 + this.contactEmail.hashCode();
        result = result * 31 + this.defaultCurrency.hashCode();
        result = result * 31 + this.defaultLocale.hashCode();
        result = result * 31 + this.officeHoursText.hashCode();
        result = result * 31 + this.slipFooterText.hashCode();
        result = result * 31 + this.timezone.hashCode();
        return result;
    }

    public final String getOfficeHoursText() {
        return this.officeHoursText;
    }

    public final String getSlipFooterText() {
        return this.slipFooterText;
    }

    public final String getTimezone() {
        return this.timezone;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every logo byte, or "null" when there is no logo, so the text
        // grows with the image size.
        return "MerchantDto(id=" + this.id + ", name=" + this.name + ", logotype=" + Arrays.toString(this.logotype)
                + ", contactPerson=" + this.contactPerson + ", contactPhone=" + this.contactPhone
                + ", contactEmail=" + this.contactEmail + ", defaultCurrency=" + this.defaultCurrency
                + ", defaultLocale=" + this.defaultLocale + ", officeHoursText=" + this.officeHoursText
                + ", slipFooterText=" + this.slipFooterText + ", timezone=" + this.timezone + ")";
    }
}
