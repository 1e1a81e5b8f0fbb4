/*
 * Provides the data layer. provideDatabase opens an SQLDelight AppDatabase on an Android SQLite
 * file, and the repository methods each wrap that database. provideRemoteService combines
 * CustomPosClient with the payment-method and transaction repositories. SettingsStore and
 * LanguageManager come from provideSettingsStore and provideStoreService. Every call constructs a
 * new object, and nothing here is cached.
 */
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
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import com.squareup.sqldelight.android.AndroidSqliteDriver;
import com.squareup.sqldelight.db.SqlDriver;

public final class DatabaseModule {

    public static final DatabaseModule INSTANCE = new DatabaseModule();

    private DatabaseModule() {}

    public final CurrencyRepository provideCurrencyRepository(AppDatabase database) {
        return new CurrencyRepository(database);
    }

    public final AppDatabase provideDatabase(Context context) {

        AppDatabase.Companion companion = AppDatabase.Companion;

        // The schema is fetched twice, once for the driver and once for the callback.
        SqlDriver.Schema dbExecutor = companion.getSchema();
        SqlDriver.Schema callbackExecutor = companion.getSchema();

        // With this callback, every opened connection enforces foreign keys, in addition to the
        // schema create and migrate steps the base callback runs.
        ForeignKeysCallback callback = new ForeignKeysCallback(callbackExecutor);

        // The factory, cache size and backup-directory flag are the constructor's defaults
        AndroidSqliteDriver builder = new AndroidSqliteDriver(
                dbExecutor,
                context,
                "posappdb",
                new FrameworkSQLiteOpenHelperFactory(),
                callback,
                20,
                false
        );
        // Wraps the driver in AppDatabase through the companion's invoke. The name posappdb fixes
        // which file on disk is opened, so changing it opens a different, freshly created
        // database.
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
        // The constructor takes the transaction repository before the payment-method repository,
        // the reverse of this method's parameter order.
        return new RemoteService(client, transactionRepository, paymentMethodRepository);
    }

    public final SettingsStore provideSettingsStore(Context context) {
        return new SettingsStore(context);
    }


    public final TransactionRepository provideTransactionRepository(AppDatabase database) {
        return new TransactionRepository(database);
    }
}
