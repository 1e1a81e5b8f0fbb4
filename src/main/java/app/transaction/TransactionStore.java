/*
 * Declares merchant storage: a SQLDelight query returning Merchant2 rows, and one call taking a
 * merchant's full details.
 */
package app.transaction;

import com.squareup.sqldelight.Query;

public interface TransactionStore {
  Query<Merchant2> get();

  void replaceMerchant(String merchantId, String name, byte[] logotype, String contactPerson, String contactPhone, String contactEmail, String defaultLocale, String defaultCurrencyCode, String officeHoursText, String slipFooterText, String timezone);
}
