/*
 * Reads and writes one merchant record through the database's merchant queries. getMerchant
 * returns the matching row or null, and updateMerchant hands every field to a single replace call.
 */
package app.store2;

import kotlin.jvm.internal.Intrinsics;

import app.transaction.Merchant2;

import app.database.AppDatabase;

public final class MerchantStore {
    private final AppDatabase database;

    public MerchantStore(final AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
    }

    public final Merchant2 getMerchant() {
        // executeAsOneOrNull yields null when the query returns no row, so callers must handle a
        // missing merchant.
        return database.getMerchantQueries().get().executeAsOneOrNull();
    }

    public final void updateMerchant(final String merchantId, final String name, final byte[] imageData, final String optionalText, final String contactPhone, final String contactEmail, final String defaultLocale, final String defaultCurrencyCode, final String officeHoursText, final String slipFooterText, final String timezone) {
        // imageData and optionalText are not checked here and may be null; the other nine strings
        // are required and throw on null before the query runs.
        Intrinsics.checkNotNullParameter(merchantId, "merchantId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(contactPhone, "contactPhone");
        Intrinsics.checkNotNullParameter(contactEmail, "contactEmail");
        Intrinsics.checkNotNullParameter(defaultLocale, "defaultLocale");
        Intrinsics.checkNotNullParameter(defaultCurrencyCode, "defaultCurrencyCode");
        Intrinsics.checkNotNullParameter(officeHoursText, "officeHoursText");
        Intrinsics.checkNotNullParameter(slipFooterText, "slipFooterText");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        // Arguments keep the parameter order, and most are Strings, so a swapped pair would
        // compile without error.
        this.database.getMerchantQueries().replaceMerchant(merchantId, name, imageData, optionalText, contactPhone, contactEmail, defaultLocale, defaultCurrencyCode, officeHoursText, slipFooterText, timezone);
    }

}
