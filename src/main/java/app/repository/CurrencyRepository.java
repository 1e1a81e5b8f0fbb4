/*
 * Wraps a CodeStore built from the given database and forwards currency writes to it: adding a row
 * from a Currency2's code, numeric code and display value, removing by code, or clearing every
 * row. No read methods are offered here.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;
import app.database.AppDatabase;
import app.dto.Currency2;
import app.store2.CodeStore;

public final class CurrencyRepository {


    private final CodeStore currencyDao;



    public CurrencyRepository(AppDatabase database) {
     Intrinsics.checkNotNullParameter(database, "database");
        this.currencyDao = new CodeStore(database);
    }

    public final void insertCurrency(Currency2 currency) {
     Intrinsics.checkNotNullParameter(currency, "currency");
        currencyDao.addCode(currency.getCode(), currency.getNumericCode(), currency.getDisplay());
    }

    public final void deleteCurrency(String code) {
     Intrinsics.checkNotNullParameter(code, "code");
        currencyDao.removeCode(code);
    }

    public final void deleteAllCurrencies() {
        currencyDao.clearCodes();
    }



}
