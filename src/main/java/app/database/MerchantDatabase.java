/*
 * Builds the SQLDelight database object over one SqlDriver and holds its schema. The constructor
 * creates the five query groups on that driver and passes each of them this database, so each
 * group can reach the others through the getters when it builds a notification list. The nested
 * schema object creates all five tables for a fresh store at version 8. It upgrades older stores
 * with ordered ALTER TABLE steps.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

final class MerchantDatabase extends TransacterImpl implements AppDatabase {
    private final CurrencyQueries currencyQueries;
    private final MerchantQueries merchantQueries;
    private final PaymentMethodQueries paymentMethodQueries;
    private final PaymentMethodOperationQueries paymentMethodOperationQueries;
    private final TransactionQueries transactionQueries;

    public MerchantDatabase(SqlDriver driver) {
        super(driver);
        Intrinsics.checkNotNullParameter(driver, "driver");

        // Each group receives this before the constructor finishes, so a getter called from a
        // group's own constructor would return null for any group created after it. The groups
        // only store the reference and read the other groups later, inside their notify lambdas.
        this.currencyQueries = new CurrencyQueries(this, driver);
        this.merchantQueries = new MerchantQueries(this, driver);
        this.paymentMethodQueries = new PaymentMethodQueries(this, driver);
        this.paymentMethodOperationQueries = new PaymentMethodOperationQueries(this, driver);
        this.transactionQueries = new TransactionQueries(this, driver);
    }

    @Override
    public MerchantQueries getMerchantQueries() {
        return this.merchantQueries;
    }

    @Override
    public PaymentMethodQueries getPaymentMethodQueries() {
        return this.paymentMethodQueries;
    }

    @Override
    public TransactionQueries getTransactionQueries() {
        return this.transactionQueries;
    }

    @Override
    public CurrencyQueries getCurrencyQueries() {
        return this.currencyQueries;
    }

    /**
     * A stateless singleton: the private constructor leaves INSTANCE as the only instance, and
     * MerchantDatabaseKt.getSchema returns it.
     */
    public static final class MerchantDatabaseSchema implements SqlDriver.Schema {
        public static final MerchantDatabaseSchema INSTANCE = new MerchantDatabaseSchema();

        private MerchantDatabaseSchema() {
        }

        // Applies every upgrade step lying between the old and the new schema version.
        @Override
        public void migrate(SqlDriver driver, int oldVersion, int newVersion) {

            Intrinsics.checkNotNullParameter(driver, "driver");

            // Step k runs when oldVersion <= k < newVersion. For example, upgrading from 3 to 8
            // runs the last five blocks, and upgrading from 8 to 8 runs none. Fresh databases are
            // created by create, not by this method.
            if (oldVersion <= 1 && newVersion > 1) {
                // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given,
                // so every existing Merchant row takes this timezone. create declares timezone NOT
                // NULL with no default, so in a fresh store each insert must supply it, as
                // replaceMerchant does.
                driver.execute(null, "ALTER TABLE Merchant ADD COLUMN timezone TEXT NOT NULL DEFAULT \"Europe/Ljubljana\"", 0, null);
            }
            if (oldVersion <= 2 && newVersion > 2) {
                // ADD COLUMN appends at the end of the table, so these three columns land right
                // after counter, in the same order create lists them. Rows that existed before
                // this step get NULL for originalSlip and the given defaults for the other two.
                driver.execute(null, "ALTER TABLE Transactions ADD COLUMN originalSlip TEXT", 0, null);
                driver.execute(null, "ALTER TABLE Transactions ADD COLUMN langCode TEXT DEFAULT 'en'", 0, null);
                driver.execute(null, "ALTER TABLE Transactions ADD COLUMN createdBy TEXT DEFAULT 'LOCAL'", 0, null);
            }
            if (oldVersion <= 3 && newVersion > 3) {
                // The column is nullable with no default, so rows from before this step read NULL
                // here.
                driver.execute(null, "ALTER TABLE Transactions ADD COLUMN thirdPartyTransactionId TEXT", 0, null);
            }
            if (oldVersion <= 4 && newVersion > 4) {
                // tip before operator: the column order create gives, which the SELECT * mappers read.
                driver.execute(null, "ALTER TABLE Transactions ADD COLUMN tip INTEGER", 0, null);
                driver.execute(null, "ALTER TABLE Transactions ADD COLUMN operator TEXT", 0, null);
            }
            if (oldVersion <= 5 && newVersion > 5) {
                // Appended after isMethodEnabled; applicationId follows at the step to version 7,
                // which gives the same order as create.
                driver.execute(null, "ALTER TABLE PaymentMethods ADD COLUMN submethods TEXT", 0, null);
            }
            if (oldVersion <= 6 && newVersion > 6) {
                driver.execute(null, "ALTER TABLE PaymentMethods ADD COLUMN applicationId TEXT", 0, null);
            }
            if (oldVersion <= 7 && newVersion > 7) {
                // This step ends at version 8, the value getVersion returns. create's Transactions
                // table also ends with this column.
                driver.execute(null, "ALTER TABLE Transactions ADD COLUMN referencedThirdPartyTransactionId TEXT", 0, null);
            }
        }

        @Override
        public int getVersion() {
            // This is the version that create creates directly; migrate only upgrades up to it.
            return 8;
        }

        @Override
        public void create(SqlDriver driver) {
            Intrinsics.checkNotNullParameter(driver, "driver");
            // Currencies is created first, and isSupported defaults to 0, so a currency inserted
            // through onResult starts out unsupported.
            driver.execute(null, "CREATE TABLE Currencies(\n    code TEXT NOT NULL PRIMARY KEY,\n    numericCode TEXT NOT NULL,\n    display TEXT NOT NULL,\n    isSupported INTEGER NOT NULL DEFAULT 0\n)", 0, null);
            // timezone is the last column, the same one migrate appends at step 1. replaceMerchant
            // inserts by position with no column list and always uses id 0. selectMerchant reads
            // these twelve columns as indices 0 to 11.
            driver.execute(null, "CREATE TABLE Merchant(\n    id INTEGER NOT NULL PRIMARY KEY,\n\n    merchantId TEXT NOT NULL,\n    name TEXT NOT NULL,\n    logotype BLOB,\n    contactPerson TEXT,\n    contactPhone TEXT NOT NULL,\n    contactEmail TEXT NOT NULL,\n    defaultLocale TEXT NOT NULL,\n    defaultCurrencyCode TEXT NOT NULL,\n    officeHoursText TEXT NOT NULL,\n    slipFooterText TEXT NOT NULL,\n    timezone TEXT NOT NULL,\n    FOREIGN KEY (defaultCurrencyCode) REFERENCES Currencies(code)\n)", 0, null);
            driver.execute(null, "CREATE TABLE PaymentMethods (\n    paymentMethodId TEXT NOT NULL PRIMARY KEY,\n\n    provider TEXT NOT NULL,\n    name TEXT NOT NULL,\n    logotype BLOB NOT NULL,\n    logotypeBig BLOB,\n    isMethodEnabled INTEGER NOT NULL DEFAULT 0,\n    submethods TEXT,\n    applicationId TEXT\n)", 0, null);
            driver.execute(null, "CREATE TABLE PaymentMethodsHaveOperations (\n    paymentMethodId TEXT NOT NULL,\n    operationName TEXT NOT NULL,\n    PRIMARY KEY(paymentMethodId, operationName),\n    FOREIGN KEY (paymentMethodId) REFERENCES PaymentMethods(paymentMethodId)\n)", 0, null);
            // The columns from originalSlip to referencedThirdPartyTransactionId follow the order
            // of the migrate steps, so fresh and upgraded stores have these columns in the same
            // order.
            driver.execute(null, "CREATE TABLE Transactions (\n    transactionId TEXT NOT NULL PRIMARY KEY,\n    referencedTransactionId TEXT,\n    remoteTransactionId TEXT,\n    referencedRemoteTransactionId TEXT,\n\n    operationType TEXT NOT NULL,\n    status TEXT NOT NULL,\n    timestamp INTEGER NOT NULL,\n    cents INTEGER NOT NULL,\n    paymentMethodId TEXT NOT NULL,\n    currencyCode TEXT NOT NULL,\n    reportedToRemote INTEGER NOT NULL,\n    copySlip BLOB,\n    additionalData TEXT NOT NULL,\n    counter INTEGER NOT NULL,\n    originalSlip BLOB,\n    langCode TEXT NOT NULL,\n    createdBy TEXT NOT NULL,\n    thirdPartyTransactionId TEXT,\n    tip INTEGER,\n    operator TEXT,\n    referencedThirdPartyTransactionId TEXT,\n    FOREIGN KEY (currencyCode) REFERENCES Currencies(code),\n    FOREIGN KEY (paymentMethodId) REFERENCES PaymentMethods(paymentMethodId)\n)", 0, null);
        }
    }
}
