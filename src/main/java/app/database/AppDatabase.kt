package app.database

import app.transaction.PaymentMethodDao
import app.transaction.TransactionCallback
import app.transaction.TransactionQueriesContract
import app.transaction.TransactionStore
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

/**
 * The database `posappdb`: one query group per table family, all over one driver.
 * [MerchantDatabase] implements it.
 */
interface AppDatabase : Transacter {
    val currencyQueries: TransactionCallback

    val merchantQueries: TransactionStore

    val paymentMethodQueries: PaymentMethodDao

    val transactionQueries: TransactionQueriesContract

    companion object {
        val schema: SqlDriver.Schema
            get() = MerchantDatabaseKt.getSchema(AppDatabase::class)

        operator fun invoke(driver: SqlDriver): AppDatabase =
            MerchantDatabaseKt.createDatabase(AppDatabase::class, driver)
    }
}
