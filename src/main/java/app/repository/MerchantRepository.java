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
        // The flow is seeded once from the store when the repository is built. It starts as null
        // when no merchant row exists.
        this.merchantLiveData = StateFlowKt.MutableStateFlow(getMerchant());
    }

    public final MutableStateFlow<MerchantDto> getMerchantLiveData() {
        return merchantLiveData;
    }

    /**
     * Returns null when the store has no merchant row.
     */
    public final MerchantDto getMerchant() {
        Merchant2 row = merchantDao.getMerchant();
        if (row != null) {
            return new MerchantDto(row.h(), row.i(), row.g(), row.c(), row.d(), row.b(), new Currency2(row.a(), row.j(), row.f()), row.e(), row.k(), row.l(), row.m());
        }
        return null;
    }

    public final void saveMerchant(MerchantDto merchant) {
     Intrinsics.checkNotNullParameter(merchant, "merchant");
        merchantDao.updateMerchant(merchant.f(), merchant.h(), merchant.g(), merchant.b(), merchant.c(), merchant.a(), merchant.e(), merchant.d().a(), merchant.i(), merchant.j(), merchant.k());
        // The value is published only after the store write. If the update throws, the flow keeps
        // its old value. Writes made outside saveMerchant never reach this flow.
        merchantLiveData.setValue(merchant);
    }



}
