package app.di;

import android.content.Context;

import app.database.AppDatabase;
import app.pos.remote.CustomPosClient;
import app.repository.CurrencyRepository;
import app.repository.MerchantRepository;
import app.repository.PaymentMethodRepository;
import app.repository.TransactionRepository;
import app.service.LanguageManager;
import app.service.RemoteService;
import app.store.SettingsStore;

public final class DatabaseModule {

    /**
     * Single shared instance used by the factories; the module keeps no state.
     */
    public static final DatabaseModule INSTANCE = new DatabaseModule();

    private DatabaseModule() {}

    public final CurrencyRepository provideCurrencyRepository(AppDatabase database) {
        return new CurrencyRepository(database);
    }

    public final AppDatabase provideDatabase(Context context) {

        AppDatabase.Companion companion = AppDatabase.Companion;

        // Each executor comes from its own getSchema call; the second one serves only the
        // callback.
        L1.d_2.b_2 dbExecutor = companion.getSchema();
        L1.d_2.b_2 callbackExecutor = companion.getSchema();

        ForeignKeysCallback callback = new ForeignKeysCallback(callbackExecutor);

        // Kotlin default-argument constructor: the mask marks the parameters left at their defaults
        K1.d_2 builder = new K1.d_2(
                dbExecutor,
                context,
                "posappdb",
                null,
                callback,
                0,
                false,
                104,
                null
        );
        // The mask 104 = 64 + 32 + 8 sets bits 3, 5 and 6, so the null, 0 and false arguments give
        // way to the constructor's defaults.
        return companion.invoke(builder);

    }

    public final LanguageManager provideStoreService(Context context, SettingsStore store) {
        return new LanguageManager(store);
    }

    public final MerchantRepository provideMerchantRepository(AppDatabase database) {
        return new MerchantRepository(database);
    }

    public final PaymentMethodRepository providePaymentMethodRepository(AppDatabase database) {
        return new PaymentMethodRepository(database);
    }

    public final RemoteService provideRemoteService(CustomPosClient client, PaymentMethodRepository paymentMethodRepository, TransactionRepository transactionRepository) {
        // Arguments are reordered: the constructor takes transactionRepository before
        // paymentMethodRepository.
        return new RemoteService(client, transactionRepository, paymentMethodRepository);
    }

    public final SettingsStore provideSettingsStore(Context context) {
        return new SettingsStore(context);
    }


    public final TransactionRepository provideTransactionRepository(AppDatabase database) {
        return new TransactionRepository(database);
    }
}
