/*
 * Turns one decoded merchant-and-currency row into a Merchant2 for MerchantQueries.get. As a
 * Kotlin Lambda implementing Function16, invoke receives the sixteen column values as Objects, in
 * selectMerchant's order. It casts each one to its type and passes them to createMerchant, which
 * null-checks the required values and builds the result.
 */
package app.database;

import kotlin.jvm.functions.Function16;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MerchantRowFactory extends Lambda implements Function16 {
    /**
     * The factory holds no state, so one shared instance serves every get call.
     */
    public static final MerchantRowFactory INSTANCE = new MerchantRowFactory();

    MerchantRowFactory() {
        // 16 is the number of values invoke takes.
        super(16);
    }

    /**
     * Every argument except logotype and contactPerson goes through Intrinsics.checkNotNullParameter, matching the two
     * Merchant columns the schema lets be null.
     */
    public final app.transaction.Merchant2 createMerchant(long id, String merchantId, String name, byte[] logotype, String contactPerson, String contactPhone, String contactEmail, String defaultLocale, String defaultCurrencyCode, String officeHoursText, String slipFooterText, String timezone, String code, String numericCode, String display, boolean isSupported) {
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

        return new app.transaction.Merchant2(id, merchantId, name, logotype, contactPerson, contactPhone, contactEmail, defaultLocale, defaultCurrencyCode, officeHoursText, slipFooterText, timezone, code, numericCode, display, isSupported);
    }

    @Override
    public Object invoke(Object id, Object merchantId, Object name, Object logotype, Object contactPerson, Object contactPhone, Object contactEmail, Object defaultLocale, Object defaultCurrencyCode, Object officeHoursText, Object slipFooterText, Object timezone, Object code, Object numericCode, Object display, Object isSupported) {
        // id is cast to Number and narrowed with longValue. isSupported is cast to Boolean and
        // unboxed, so a null there throws before createMerchant runs. A value of the wrong type
        // fails with ClassCastException. The other values pass through in the order they arrived.
        return createMerchant(((Number) id).longValue(), (String) merchantId, (String) name, (byte[]) logotype, (String) contactPerson, (String) contactPhone, (String) contactEmail, (String) defaultLocale, (String) defaultCurrencyCode, (String) officeHoursText, (String) slipFooterText, (String) timezone, (String) code, (String) numericCode, (String) display, (Boolean) isSupported);
    }
}
