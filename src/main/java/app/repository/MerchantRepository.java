/*
 * Keeps the merchant record in a MerchantStore and mirrors it in a MutableStateFlow so observers
 * see each save. The constructor seeds the flow by reading the store, so the flow holds null until
 * a merchant row exists. saveMerchant writes the row first and then publishes the same DTO to the
 * flow.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;
import app.database.AppDatabase;
import app.dto.Currency2;
import app.dto.MerchantDto;
import app.store2.MerchantStore;
import app.transaction.Merchant2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MerchantRepository {


    private final MerchantStore merchantDao;
    private final MutableStateFlow<MerchantDto> merchantLiveData;



    public MerchantRepository(AppDatabase database) {
     Intrinsics.checkNotNullParameter(database, "database");
        this.merchantDao = new MerchantStore(database);
        // getMerchant reads merchantDao, so the store must be assigned before this line runs.
        this.merchantLiveData = StateFlowKt.MutableStateFlow(getMerchant());
    }

    public final MutableStateFlow<MerchantDto> getMerchantLiveData() {
        return merchantLiveData;
    }

    public final MerchantDto getMerchant() {
        Merchant2 row = merchantDao.getMerchant();
        if (row != null) {
            // The flat row's code, numeric code and display columns are regrouped into one nested
            // Currency2.
            return new MerchantDto(row.getMerchantId(), row.getName(), row.getLogotype(), row.getContactPerson(), row.getContactPhone(), row.getContactEmail(), new Currency2(row.getCode(), row.getNumericCode(), row.getDisplay()), row.getDefaultLocale(), row.getOfficeHoursText(), row.getSlipFooterText(), row.getTimezone());
        }
        return null;
    }

    public final void saveMerchant(MerchantDto merchant) {
     Intrinsics.checkNotNullParameter(merchant, "merchant");
        // Only the currency code is passed to the store, not its numeric code or display text.
        merchantDao.updateMerchant(merchant.getId(), merchant.getName(), merchant.getLogotype(), merchant.getContactPerson(), merchant.getContactPhone(), merchant.getContactEmail(), merchant.getDefaultLocale(), merchant.getDefaultCurrency().getCode(), merchant.getOfficeHoursText(), merchant.getSlipFooterText(), merchant.getTimezone());
        merchantLiveData.setValue(merchant);
    }



}
