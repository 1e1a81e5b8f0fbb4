package app.database;

import N2.h_2;

import O2.m_2;
import O2.n_2;

/**
 * Turns the 16 values read by selectMerchant into a Merchant2.
 */
final class MerchantRowFactory extends n_2 implements h_2 {
    public static final MerchantRowFactory INSTANCE = new MerchantRowFactory();

    MerchantRowFactory() {
        // 16 is the number of values o takes.
        super(16);
    }

    /**
     * Every argument except logotype and contactPerson goes through m_2.g, matching the two
     * Merchant columns the schema lets be null.
     */
    public final app.transaction.Merchant2 createMerchant(long id, String merchantId, String name, byte[] logotype, String contactPerson, String contactPhone, String contactEmail, String defaultLocale, String defaultCurrencyCode, String officeHoursText, String slipFooterText, String timezone, String code, String numericCode, String display, boolean isSupported) {
        m_2.g(merchantId, "merchantId");
        m_2.g(name, "name");
        m_2.g(contactPhone, "contactPhone");
        m_2.g(contactEmail, "contactEmail");
        m_2.g(defaultLocale, "defaultLocale");
        m_2.g(defaultCurrencyCode, "defaultCurrencyCode");
        m_2.g(officeHoursText, "officeHoursText");
        m_2.g(slipFooterText, "slipFooterText");
        m_2.g(timezone, "timezone");
        m_2.g(code, "code");
        m_2.g(numericCode, "numericCode");
        m_2.g(display, "display");

        return new app.transaction.Merchant2(id, merchantId, name, logotype, contactPerson, contactPhone, contactEmail, defaultLocale, defaultCurrencyCode, officeHoursText, slipFooterText, timezone, code, numericCode, display, isSupported);
    }

    @Override
    public Object o(Object id, Object merchantId, Object name, Object logotype, Object contactPerson, Object contactPhone, Object contactEmail, Object defaultLocale, Object defaultCurrencyCode, Object officeHoursText, Object slipFooterText, Object timezone, Object code, Object numericCode, Object display, Object isSupported) {
        // The casts follow selectMerchant: id arrives as a Long, and isSupported arrives as a
        // Boolean that is unboxed, so a null there throws NullPointerException.
        return createMerchant(((Number) id).longValue(), (String) merchantId, (String) name, (byte[]) logotype, (String) contactPerson, (String) contactPhone, (String) contactEmail, (String) defaultLocale, (String) defaultCurrencyCode, (String) officeHoursText, (String) slipFooterText, (String) timezone, (String) code, (String) numericCode, (String) display, (Boolean) isSupported);
    }
}
