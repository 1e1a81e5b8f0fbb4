/*
 * Stores and loads transactions through a TransactionStore, converting between TransactionDto and
 * the store's flat rows. Saving flattens the DTO. The timestamp becomes epoch milliseconds, and
 * the payment method and currency shrink to their id and code. The additional-data map becomes a
 * JSON string through the shared Gson instance. Each reader reverses this, rebuilding the Instant,
 * a nested PaymentMethodDto, a Currency2 and the map from the row's columns. Single lookups return
 * null when the store returns no row, and list readers return a new list in the store's order.
 */
package app.repository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.Instant;
import app.database.AppDatabase;
import app.dto.Currency2;
import app.dto.PaymentMethodDto;
import app.dto.TransactionDto;
import app.store2.TransactionStore;
import app.transaction.FindVoidTransaction;
import app.transaction.GetLastTransactionByMethod;
import app.transaction.GetLastTransactionByMethods;
import app.transaction.GetTransactionById;
import app.transaction.GetTransactionByRemoteId;
import app.transaction.TransactionByThirdPartyId;
import app.transaction.UnreportedTransaction;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class TransactionRepository {


    private final TransactionStore transactionDao;
    /**
     * One Gson instance serves both insertTransaction and the readers, so the additional data is
     * written and parsed with the same default settings.
     */
    private final Gson gson;



    public TransactionRepository(AppDatabase database) {
     Intrinsics.checkNotNullParameter(database, "database");
        this.transactionDao = new TransactionStore(database);
        this.gson = new com.google.gson.Gson();
    }

    public final void insertTransaction(TransactionDto transaction) {
     Intrinsics.checkNotNullParameter(transaction, "transaction");
        TransactionStore transactionDao = this.transactionDao;
        String id = transaction.getTransactionId();
        String uid = transaction.getReferencedTransactionId();
        String transId = transaction.getRemoteTransactionId();
        String uTransId = transaction.getReferencedRemoteTransactionId();
        // Several local names here do not describe their values: transactionTime holds the
        // third-party id, menu the operation type, currency the language code and operation the
        // creator. Only the position in the addTransaction call below decides where each value
        // lands.
        String transactionTime = transaction.getThirdPartyTransactionId();
        String transactionType = transaction.getReferencedThirdPartyTransactionId();
        String menu = transaction.getOperationType();
        String status = transaction.getStatus();
        // Stored as epoch milliseconds and rebuilt by the readers with Instant.ofEpochMilli, so
        // anything finer than a millisecond is dropped: an Instant 1.5 ms after the epoch is
        // stored as 1. toEpochMilli throws ArithmeticException for instants too far from the epoch
        // to fit in a long.
        long timestamp = transaction.getTimestamp().toEpochMilli();
        long amount = transaction.getCents();
        // Only the method id and the currency code are saved. The readers take the other method
        // and currency fields from the columns the store returns with each row.
        String paymentMethodId = transaction.getMethod().getMethodId();
        String currencyId = transaction.getCurrency().getCode();
        boolean transactionResponse = transaction.getReportedToRemote();
        byte[] clientSlip = transaction.getOriginalSlip();
        byte[] responseSlip = transaction.getCopySlip();
        String currency = transaction.getLangCode();
        String operation = transaction.getCreatedBy();
        // The tip is a boxed Long, so it can reach the store as null, while the amount is always a
        // primitive long.
        Long tipAmount = transaction.getTip();
        String operator = transaction.getOperator();
        // Gson writes the map as a JSON object string. A null map becomes the text null, which the
        // readers below cannot turn back into a map.
        String element = this.gson.toJson(transaction.getAdditionalData());
     Intrinsics.checkNotNullExpressionValue(element, "gson.toJson(additionalData)");
        // The arguments must follow addTransaction's parameter order exactly. Many neighbouring
        // parameters are Strings, so swapping two of them still compiles and silently stores
        // values in the wrong columns.
        transactionDao.addTransaction(id, uid, transId, uTransId, transactionTime, transactionType, menu, status, timestamp, amount, paymentMethodId, currencyId, transactionResponse, clientSlip, responseSlip, currency, operation, tipAmount, operator, element);
    }

    /**
     * The cutoff goes straight to deleteTransaction, and the store decides which rows match.
     * Stored timestamps are epoch milliseconds, so the cutoff must use the same unit.
     */
    public final void deleteOlderThan(long timestamp) {
        transactionDao.deleteTransaction(timestamp);
    }

    public final TransactionDto getTransaction(String transactionId) {
     Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        // Looks up by local transaction id through the FindVoidTransaction row shape and returns
        // null when the store finds nothing.
        FindVoidTransaction row = transactionDao.getTransaction(transactionId);
        if (row == null) {
            return null;
        }
        // Turns stored epoch milliseconds back into an Instant; for example, 1500 becomes 1.5
        // seconds after the epoch.
        Instant timestamp = Instant.ofEpochMilli(row.getTimestamp());
     Intrinsics.checkNotNullExpressionValue(timestamp, "ofEpochMilli(it.timestamp)");
        // additional data is stored as a JSON object of string values
        Map additionalData = (Map) this.gson.fromJson(row.getAdditionalData(), new StringMapTypeTokenA().getType());
     // Gson returns null for a null column or the stored text null, and this check then throws, so
     // every stored value must hold a JSON object. A malformed or non-object value makes fromJson
     // throw before this check runs.
     Intrinsics.checkNotNullExpressionValue(additionalData, "gson.fromJson(it.additio\u2026ring, String>>() {}.type)");
        // The constructor arguments follow the same field order that insertTransaction reads. The
        // PaymentMethodDto takes provider before name, matching the order used in
        // PaymentMethodRepository.
        return new TransactionDto(row.getTransactionId(), row.getReferencedTransactionId(), row.getRemoteTransactionId(), row.getReferencedRemoteTransactionId(), row.getThirdPartyTransactionId(), row.getReferencedThirdPartyTransactionId(), row.getOperationType(), row.getStatus(), timestamp, new PaymentMethodDto(row.getPaymentMethodId(), row.getProvider(), row.getName(), row.getLogotype(), row.getLogotypeBig(), row.getSubmethods(), row.getApplicationId()), new Currency2(row.getCode(), row.getNumericCode(), row.getDisplay()), row.getCents(), row.getReportedToRemote(), row.getOriginalSlip(), row.getCopySlip(), row.getLangCode(), row.getCreatedBy(), row.getTip(), row.getOperator(), additionalData);
    }

    public final TransactionDto getTransactionById(String transactionId) {
     Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        // Same conversion as getTransaction, but it goes through getTransactionDetail and reads
        // the reported flag with isReportedToRemote on this row type.
        GetTransactionById row = transactionDao.getTransactionDetail(transactionId);
        if (row == null) {
            return null;
        }
        Instant timestamp = Instant.ofEpochMilli(row.getTimestamp());
     Intrinsics.checkNotNullExpressionValue(timestamp, "ofEpochMilli(it.timestamp)");
        Map additionalData = (Map) this.gson.fromJson(row.getAdditionalData(), new StringMapTypeTokenE().getType());
     Intrinsics.checkNotNullExpressionValue(additionalData, "gson.fromJson(it.additio\u2026ring, String>>() {}.type)");
        return new TransactionDto(row.getTransactionId(), row.getReferencedTransactionId(), row.getRemoteTransactionId(), row.getReferencedRemoteTransactionId(), row.getThirdPartyTransactionId(), row.getReferencedThirdPartyTransactionId(), row.getOperationType(), row.getStatus(), timestamp, new PaymentMethodDto(row.getPaymentMethodId(), row.getProvider(), row.getName(), row.getLogotype(), row.getLogotypeBig(), row.getSubmethods(), row.getApplicationId()), new Currency2(row.getCode(), row.getNumericCode(), row.getDisplay()), row.getCents(), row.isReportedToRemote(), row.getOriginalSlip(), row.getCopySlip(), row.getLangCode(), row.getCreatedBy(), row.getTip(), row.getOperator(), additionalData);
    }

    public final TransactionDto getTransactionByMethodId(String methodId) {
     Intrinsics.checkNotNullParameter(methodId, "methodId");
        // getTransactionMethod returns at most one row for the method id; which transaction that
        // is, when several share the method, depends on that query.
        GetLastTransactionByMethod row = transactionDao.getTransactionMethod(methodId);
        if (row == null) {
            return null;
        }
        Instant timestamp = Instant.ofEpochMilli(row.getTimestamp());
     Intrinsics.checkNotNullExpressionValue(timestamp, "ofEpochMilli(it.timestamp)");
        Map additionalData = (Map) this.gson.fromJson(row.getAdditionalData(), new StringMapTypeTokenB().getType());
     Intrinsics.checkNotNullExpressionValue(additionalData, "gson.fromJson(it.additio\u2026ring, String>>() {}.type)");
        return new TransactionDto(row.getTransactionId(), row.getReferencedTransactionId(), row.getRemoteTransactionId(), row.getReferencedRemoteTransactionId(), row.getThirdPartyTransactionId(), row.getReferencedThirdPartyTransactionId(), row.getOperationType(), row.getStatus(), timestamp, new PaymentMethodDto(row.getPaymentMethodId(), row.getProvider(), row.getName(), row.getLogotype(), row.getLogotypeBig(), row.getSubmethods(), row.getApplicationId()), new Currency2(row.getCode(), row.getNumericCode(), row.getDisplay()), row.getCents(), row.getReportedToRemote(), row.getOriginalSlip(), row.getCopySlip(), row.getLangCode(), row.getCreatedBy(), row.getTip(), row.getOperator(), additionalData);
    }

    public final List<TransactionDto> getAllTransactions() {
        // Converts every row from getAllTransactions, keeping the store's order. A single row with
        // a null or non-object additional-data value makes the whole call throw instead of
        // skipping that row.
        Iterable<GetLastTransactionByMethods> rows = (Iterable) transactionDao.getAllTransactions();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(rows, 10));
        for (GetLastTransactionByMethods row : rows) {
            Instant timestamp = Instant.ofEpochMilli(row.getTimestamp());
         Intrinsics.checkNotNullExpressionValue(timestamp, "ofEpochMilli(it.timestamp)");
            // A new token instance is made for each row. Each reader has its own token class, but
            // all of them capture the same Map<String, String> type.
            Map additionalData = (Map) this.gson.fromJson(row.getAdditionalData(), new StringMapTypeTokenC().getType());
         Intrinsics.checkNotNullExpressionValue(additionalData, "gson.fromJson(it.additio\u2026ring, String>>() {}.type)");
            TransactionDto tx = new TransactionDto(row.getTransactionId(), row.getReferencedTransactionId(), row.getRemoteTransactionId(), row.getReferencedRemoteTransactionId(), row.getThirdPartyTransactionId(), row.getReferencedThirdPartyTransactionId(), row.getOperationType(), row.getStatus(), timestamp, new PaymentMethodDto(row.getPaymentMethodId(), row.getProvider(), row.getName(), row.getLogotype(), row.getLogotypeBig(), row.getSubmethods(), row.getApplicationId()), new Currency2(row.getCode(), row.getNumericCode(), row.getDisplay()), row.getCents(), row.getReportedToRemote(), row.getOriginalSlip(), row.getCopySlip(), row.getLangCode(), row.getCreatedBy(), row.getTip(), row.getOperator(), additionalData);
            arrayList.add(tx);
        }
        return (List) arrayList;
    }

    public final List<TransactionDto> getAllTransactionsSnapshot() {
        // Same per-row mapping over getTransactionSummaries rows. Each call builds new DTOs and a
        // new list from the store's current rows.
        Iterable<UnreportedTransaction> rows = (Iterable) transactionDao.getTransactionSummaries();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(rows, 10));
        for (UnreportedTransaction row : rows) {
            Instant timestamp = Instant.ofEpochMilli(row.getTimestamp());
         Intrinsics.checkNotNullExpressionValue(timestamp, "ofEpochMilli(it.timestamp)");
            Map additionalData = (Map) this.gson.fromJson(row.getAdditionalData(), new StringMapTypeTokenG().getType());
         Intrinsics.checkNotNullExpressionValue(additionalData, "gson.fromJson(it.additio\u2026ring, String>>() {}.type)");
            TransactionDto tx = new TransactionDto(row.getTransactionId(), row.getReferencedTransactionId(), row.getRemoteTransactionId(), row.getReferencedRemoteTransactionId(), row.getThirdPartyTransactionId(), row.getReferencedThirdPartyTransactionId(), row.getOperationType(), row.getStatus(), timestamp, new PaymentMethodDto(row.getPaymentMethodId(), row.getProvider(), row.getName(), row.getLogotype(), row.getLogotypeBig(), row.getSubmethods(), row.getApplicationId()), new Currency2(row.getCode(), row.getNumericCode(), row.getDisplay()), row.getCents(), row.isReportedToRemote(), row.getOriginalSlip(), row.getCopySlip(), row.getLangCode(), row.getCreatedBy(), row.getTip(), row.getOperator(), additionalData);
            arrayList.add(tx);
        }
        return (List) arrayList;
    }

    public final TransactionDto getTransactionByRemoteId(String remoteTransactionId) {
     Intrinsics.checkNotNullParameter(remoteTransactionId, "remoteTransactionId");
        // Looks up by the remote transaction id through getByRemoteTransId and returns null when
        // no row matches.
        GetTransactionByRemoteId row = transactionDao.getByRemoteTransId(remoteTransactionId);
        if (row == null) {
            return null;
        }
        Instant timestamp = Instant.ofEpochMilli(row.getTimestamp());
     Intrinsics.checkNotNullExpressionValue(timestamp, "ofEpochMilli(it.timestamp)");
        Map additionalData = (Map) this.gson.fromJson(row.getAdditionalData(), new StringMapTypeTokenF().getType());
     Intrinsics.checkNotNullExpressionValue(additionalData, "gson.fromJson(it.additio\u2026ring, String>>() {}.type)");
        return new TransactionDto(row.getTransactionId(), row.getReferencedTransactionId(), row.getRemoteTransactionId(), row.getReferencedRemoteTransactionId(), row.getThirdPartyTransactionId(), row.getReferencedThirdPartyTransactionId(), row.getOperationType(), row.getStatus(), timestamp, new PaymentMethodDto(row.getPaymentMethodId(), row.getProvider(), row.getName(), row.getLogotype(), row.getLogotypeBig(), row.getSubmethods(), row.getApplicationId()), new Currency2(row.getCode(), row.getNumericCode(), row.getDisplay()), row.getCents(), row.isReportedToRemote(), row.getOriginalSlip(), row.getCopySlip(), row.getLangCode(), row.getCreatedBy(), row.getTip(), row.getOperator(), additionalData);
    }

    public final TransactionDto getTransactionByEcrTransId(String ecrTransId) {
     Intrinsics.checkNotNullParameter(ecrTransId, "ecrTransId");
        // Delegates to getByEcrTransId. When a row comes back, the DTO is built the same way as in
        // the other single lookups; otherwise the method returns null.
        TransactionByThirdPartyId row = transactionDao.getByEcrTransId(ecrTransId);
        if (row == null) {
            return null;
        }
        Instant timestamp = Instant.ofEpochMilli(row.getTimestamp());
     Intrinsics.checkNotNullExpressionValue(timestamp, "ofEpochMilli(it.timestamp)");
        Map additionalData = (Map) this.gson.fromJson(row.getAdditionalData(), new StringMapTypeTokenD().getType());
     Intrinsics.checkNotNullExpressionValue(additionalData, "gson.fromJson(it.additio\u2026ring, String>>() {}.type)");
        return new TransactionDto(row.getTransactionId(), row.getReferencedTransactionId(), row.getRemoteTransactionId(), row.getReferencedRemoteTransactionId(), row.getThirdPartyTransactionId(), row.getReferencedThirdPartyTransactionId(), row.getOperationType(), row.getStatus(), timestamp, new PaymentMethodDto(row.getPaymentMethodId(), row.getProvider(), row.getName(), row.getLogotype(), row.getLogotypeBig(), row.getSubmethods(), row.getApplicationId()), new Currency2(row.getCode(), row.getNumericCode(), row.getDisplay()), row.getCents(), row.isReportedToRemote(), row.getOriginalSlip(), row.getCopySlip(), row.getLangCode(), row.getCreatedBy(), row.getTip(), row.getOperator(), additionalData);
    }



}
