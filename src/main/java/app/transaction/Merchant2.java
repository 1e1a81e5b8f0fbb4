/*
 * Holds one merchant's profile as 16 final fields set by the constructor. The constructor rejects
 * null for each of the 12 required string parameters before it assigns anything. equals, hashCode
 * and toString cover every field in declaration order, so equal objects hash alike. The logotype
 * array is compared and hashed by content but printed by identity, and the printed header reads
 * Get rather than the class name.
 */
package app.transaction;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Merchant2 {
    /**
     * Primitive key with no getter, like defaultCurrencyCode and isSupported. Within this class
     * only equals, hashCode and toString read these three fields.
     */
    private final long id;
    @NotNull
    private final String merchantId;
    @NotNull
    private final String name;
    /**
     * Optional array kept by reference from the constructor and returned as is by getLogotype.
     * Writes made through either one change equals and hashCode.
     */
    @Nullable
    private final byte[] logotype;
    /**
     * The only optional string. In equals a null matches only null, and in hashCode it counts as
     * 0.
     */
    @Nullable
    private final String contactPerson;
    @NotNull
    private final String contactPhone;
    @NotNull
    private final String contactEmail;
    @NotNull
    private final String defaultLocale;
    @NotNull
    private final String defaultCurrencyCode;
    @NotNull
    private final String officeHoursText;
    @NotNull
    private final String slipFooterText;
    @NotNull
    private final String timezone;
    @NotNull
    private final String code;
    @NotNull
    private final String numericCode;
    @NotNull
    private final String display;
    private final boolean isSupported;

    /**
     * Checks the required strings in parameter order, so a null fails before any field is set. id,
     * logotype, contactPerson and isSupported are stored without checks.
     */
    public Merchant2(long id, @NotNull String merchantId, @NotNull String name, @Nullable byte[] logotype,
                     @Nullable String contactPerson, @NotNull String contactPhone, @NotNull String contactEmail,
                     @NotNull String defaultLocale, @NotNull String defaultCurrencyCode, @NotNull String officeHoursText,
                     @NotNull String slipFooterText, @NotNull String timezone, @NotNull String code,
                     @NotNull String numericCode, @NotNull String display, boolean isSupported) {
        Intrinsics.checkNotNullParameter(merchantId, "merchantId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(contactPhone, "contactPhone");
        Intrinsics.checkNotNullParameter(contactEmail, "contactEmail");
        Intrinsics.checkNotNullParameter(defaultLocale, "defaultLocale");
        Intrinsics.checkNotNullParameter(defaultCurrencyCode, "defaultCurrencyCode");
        Intrinsics.checkNotNullParameter(officeHoursText, "officeHoursText");
        Intrinsics.checkNotNullParameter(slipFooterText, "slipFooterText");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(numericCode, "numericCode");
        Intrinsics.checkNotNullParameter(display, "display");
        this.id = id;
        this.merchantId = merchantId;
        this.name = name;
        this.logotype = logotype;
        this.contactPerson = contactPerson;
        this.contactPhone = contactPhone;
        this.contactEmail = contactEmail;
        this.defaultLocale = defaultLocale;
        this.defaultCurrencyCode = defaultCurrencyCode;
        this.officeHoursText = officeHoursText;
        this.slipFooterText = slipFooterText;
        this.timezone = timezone;
        this.code = code;
        this.numericCode = numericCode;
        this.display = display;
        this.isSupported = isSupported;
    }

    @NotNull
    public final String getMerchantId() {
        return this.merchantId;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final byte[] getLogotype() {
        return this.logotype;
    }

    @Nullable
    public final String getContactPerson() {
        return this.contactPerson;
    }

    @NotNull
    public final String getContactPhone() {
        return this.contactPhone;
    }

    @NotNull
    public final String getContactEmail() {
        return this.contactEmail;
    }

    @NotNull
    public final String getDefaultLocale() {
        return this.defaultLocale;
    }

    @NotNull
    public final String getOfficeHoursText() {
        return this.officeHoursText;
    }

    @NotNull
    public final String getSlipFooterText() {
        return this.slipFooterText;
    }

    @NotNull
    public final String getTimezone() {
        return this.timezone;
    }

    @NotNull
    public final String getCode() {
        return this.code;
    }

    @NotNull
    public final String getNumericCode() {
        return this.numericCode;
    }

    @NotNull
    public final String getDisplay() {
        return this.display;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Merchant2)) {
            return false;
        }
        Merchant2 merchant2 = (Merchant2) other;
        // id is compared first, so merchants with different ids are rejected before any string
        // comparison.
        if (this.id != merchant2.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.merchantId, merchant2.merchantId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, merchant2.name)) {
            return false;
        }
        // Two null logotypes are equal; otherwise the arrays are compared element by element.
        if (!Arrays.equals(this.logotype, merchant2.logotype)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactPerson, merchant2.contactPerson)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactPhone, merchant2.contactPhone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactEmail, merchant2.contactEmail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultLocale, merchant2.defaultLocale)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultCurrencyCode, merchant2.defaultCurrencyCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.officeHoursText, merchant2.officeHoursText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slipFooterText, merchant2.slipFooterText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timezone, merchant2.timezone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, merchant2.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.numericCode, merchant2.numericCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.display, merchant2.display)) {
            return false;
        }
        return this.isSupported == merchant2.isSupported;
    }

    public int hashCode() {
        // Same 31-multiplier fold as in equals order, written as nested expressions. It starts
        // from Long.hashCode(id), then for each field adds the field's hash and multiplies by 31.
        // With id 1, a merchantId hash of 2 and a name hash of 3: (1*31+2)*31 = 1023, then
        // (1023+3)*31 = 31806.
        int result = ((((Long.hashCode(this.id) * 31) + this.merchantId.hashCode()) * 31) + this.name.hashCode()) * 31;
        byte[] logotype = this.logotype;
        // A null logotype adds 0.
        result = (result + (logotype == null ? 0 : Arrays.hashCode(logotype))) * 31;
        String contactPerson = this.contactPerson;
        // Continues the fold from contactPerson through display, with a null contactPerson adding
        // 0. int overflow wraps silently.
        result = (((((((((((((((((((((result + (contactPerson == null ? 0 : contactPerson.hashCode())) * 31) + this.contactPhone.hashCode()) * 31) + this.contactEmail.hashCode()) * 31) + this.defaultLocale.hashCode()) * 31) + this.defaultCurrencyCode.hashCode()) * 31) + this.officeHoursText.hashCode()) * 31) + this.slipFooterText.hashCode()) * 31) + this.timezone.hashCode()) * 31) + this.code.hashCode()) * 31) + this.numericCode.hashCode()) * 31) + this.display.hashCode()) * 31;
        // isSupported adds 1 or 0, with no trailing multiply.
        return result + (this.isSupported ? 1 : 0);
    }

    @NotNull
    public String toString() {
        long id = this.id;
        String merchantId = this.merchantId;
        String name = this.name;
        byte[] logotype = this.logotype;
        String contactPerson = this.contactPerson;
        String contactPhone = this.contactPhone;
        String contactEmail = this.contactEmail;
        String defaultLocale = this.defaultLocale;
        String defaultCurrencyCode = this.defaultCurrencyCode;
        String officeHoursText = this.officeHoursText;
        String slipFooterText = this.slipFooterText;
        String timezone = this.timezone;
        String code = this.code;
        String numericCode = this.numericCode;
        String display = this.display;
        boolean isSupported = this.isSupported;
        // trimMargin removes each line's leading blanks and '|' margin and drops the blank first
        // and last lines. The output starts with 'Get [' and has one '  label: value' line per
        // field. logotype is concatenated directly, so it prints as null or as the array's default
        // type-and-hash text, not its bytes.
        return StringsKt.trimMargin("\n  |Get [\n  |  id: " + id + "\n  |  merchantId: " + merchantId + "\n  |  name: " + name + "\n  |  logotype: " + logotype + "\n  |  contactPerson: " + contactPerson + "\n  |  contactPhone: " + contactPhone + "\n  |  contactEmail: " + contactEmail + "\n  |  defaultLocale: " + defaultLocale + "\n  |  defaultCurrencyCode: " + defaultCurrencyCode + "\n  |  officeHoursText: " + officeHoursText + "\n  |  slipFooterText: " + slipFooterText + "\n  |  timezone: " + timezone + "\n  |  code: " + code + "\n  |  numericCode: " + numericCode + "\n  |  display: " + display + "\n  |  isSupported: " + isSupported + "\n  |]\n  ", "|");
    }
}
