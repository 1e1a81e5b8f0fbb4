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

/**
 * Maps TransactionDto to flat store rows and back. Timestamps are kept as epoch milliseconds and
 * extra data as JSON text.
 */
public final class TransactionRepository {


    private final TransactionStore transactionDao;
    /**
     * A single Gson instance is reused for every write and every parse.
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
        String id = transaction.t();
        String uid = transaction.m();
        String transId = transaction.n();
        String uTransId = transaction.k();
        String transactionTime = transaction.q();
        String transactionType = transaction.l();
        String menu = transaction.h();
        String status = transaction.p();
        // Stored as a long. Every read rebuilds it with ofEpochMilli, so this value must stay in
        // epoch milliseconds for timestamps to round-trip.
        long timestamp = transaction.r().toEpochMilli();
        long amount = transaction.b();
        // Only the payment method and currency ids are written here. Reads rebuild both objects
        // from columns of the returned row.
        String paymentMethodId = transaction.g().d();
        String currencyId = transaction.e().a();
        boolean transactionResponse = transaction.o();
        byte[] clientSlip = transaction.j();
        byte[] responseSlip = transaction.c();
        String currency = transaction.f();
        String operation = transaction.d();
        Long tipAmount = transaction.s();
        String operator = transaction.i();
        // Extra data is written as one JSON string. Reads parse it back as a string-to-string map.
        String element = this.gson.toJson(transaction.a());
     Intrinsics.checkNotNullExpressionValue(element, "gson.toJson(additionalData)");
        // The arguments are positional and must follow addTransaction's parameter order exactly.
        transactionDao.addTransaction(id, uid, transId, uTransId, transactionTime, transactionType, menu, status, timestamp, amount, paymentMethodId, currencyId, transactionResponse, clientSlip, responseSlip, currency, operation, tipAmount, operator, element);
    }

    public final void deleteOlderThan(long timestamp) {
        // The cutoff is passed on unchanged. Stored timestamps are epoch milliseconds, so the
        // cutoff should use the same unit.
        transactionDao.deleteTransaction(timestamp);
    }

    /**
     * Returns null when no row matches. Otherwise it rebuilds the full DTO, including the nested
     * payment method and currency.
     */
    public final TransactionDto getTransaction(String transactionId) {
     Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        FindVoidTransaction row = transactionDao.getTransaction(transactionId);
        if (row == null) {
            return null;
        }
        Instant timestamp = Instant.ofEpochMilli(row.z());
     Intrinsics.checkNotNullExpressionValue(timestamp, "ofEpochMilli(it.timestamp)");
        // additional data is stored as a JSON object of string values
        Map additionalData = (Map) this.gson.fromJson(row.a(), new StringMapTypeTokenA().getType());
     Intrinsics.checkNotNullExpressionValue(additionalData, "gson.fromJson(it.additio\u2026ring, String>>() {}.type)");
        // This positional mapping is repeated in all seven readers. Any column change must be
        // applied to each one.
        return new TransactionDto(row.B(), row.t(), row.u(), row.r(), row.y(), row.s(), row.m(), row.w(), timestamp, new PaymentMethodDto(row.p(), row.q(), row.k(), row.i(), row.j(), row.x(), row.b()), new Currency2(row.d(), row.l(), row.g()), row.c(), row.v(), row.o(), row.e(), row.h(), row.f(), row.A(), row.n(), additionalData);
    }

    /**
     * Same mapping as getTransaction, but it goes through the store's getTransactionDetail query.
     * Returns null when no row matches.
     */
    public final TransactionDto getTransactionById(String transactionId) {
     Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        GetTransactionById row = transactionDao.getTransactionDetail(transactionId);
        if (row == null) {
            return null;
        }
        Instant timestamp = Instant.ofEpochMilli(row.z());
     Intrinsics.checkNotNullExpressionValue(timestamp, "ofEpochMilli(it.timestamp)");
        Map additionalData = (Map) this.gson.fromJson(row.a(), new StringMapTypeTokenE().getType());
     Intrinsics.checkNotNullExpressionValue(additionalData, "gson.fromJson(it.additio\u2026ring, String>>() {}.type)");
        return new TransactionDto(row.B(), row.t(), row.u(), row.r(), row.y(), row.s(), row.m(), row.w(), timestamp, new PaymentMethodDto(row.p(), row.q(), row.k(), row.i(), row.j(), row.x(), row.b()), new Currency2(row.d(), row.l(), row.g()), row.c(), row.v(), row.o(), row.e(), row.h(), row.f(), row.A(), row.n(), additionalData);
    }

    /**
     * Looks the transaction up by payment method id through getTransactionMethod. Returns null
     * when no row matches.
     */
    public final TransactionDto getTransactionByMethodId(String methodId) {
     Intrinsics.checkNotNullParameter(methodId, "methodId");
        GetLastTransactionByMethod row = transactionDao.getTransactionMethod(methodId);
        if (row == null) {
            return null;
        }
        Instant timestamp = Instant.ofEpochMilli(row.z());
     Intrinsics.checkNotNullExpressionValue(timestamp, "ofEpochMilli(it.timestamp)");
        Map additionalData = (Map) this.gson.fromJson(row.a(), new StringMapTypeTokenB().getType());
     Intrinsics.checkNotNullExpressionValue(additionalData, "gson.fromJson(it.additio\u2026ring, String>>() {}.type)");
        return new TransactionDto(row.B(), row.t(), row.u(), row.r(), row.y(), row.s(), row.m(), row.w(), timestamp, new PaymentMethodDto(row.p(), row.q(), row.k(), row.i(), row.j(), row.x(), row.b()), new Currency2(row.d(), row.l(), row.g()), row.c(), row.v(), row.o(), row.e(), row.h(), row.f(), row.A(), row.n(), additionalData);
    }

    /**
     * Builds one DTO per row, in the order the store returns them. An empty store gives an empty
     * list. Each row's JSON is parsed separately, so malformed JSON in any row makes the whole
     * call throw.
     */
    public final List<TransactionDto> getAllTransactions() {
        Iterable<GetLastTransactionByMethods> rows = (Iterable) transactionDao.getAllTransactions();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(rows, 10));
        for (GetLastTransactionByMethods row : rows) {
            Instant timestamp = Instant.ofEpochMilli(row.z());
         Intrinsics.checkNotNullExpressionValue(timestamp, "ofEpochMilli(it.timestamp)");
            Map additionalData = (Map) this.gson.fromJson(row.a(), new StringMapTypeTokenC().getType());
         Intrinsics.checkNotNullExpressionValue(additionalData, "gson.fromJson(it.additio\u2026ring, String>>() {}.type)");
            TransactionDto tx = new TransactionDto(row.B(), row.t(), row.u(), row.r(), row.y(), row.s(), row.m(), row.w(), timestamp, new PaymentMethodDto(row.p(), row.q(), row.k(), row.i(), row.j(), row.x(), row.b()), new Currency2(row.d(), row.l(), row.g()), row.c(), row.v(), row.o(), row.e(), row.h(), row.f(), row.A(), row.n(), additionalData);
            arrayList.add(tx);
        }
        return (List) arrayList;
    }

    /**
     * Uses the same mapping over getTransactionSummaries rows. An empty result gives an empty
     * list.
     */
    public final List<TransactionDto> getAllTransactionsSnapshot() {
        Iterable<UnreportedTransaction> rows = (Iterable) transactionDao.getTransactionSummaries();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(rows, 10));
        for (UnreportedTransaction row : rows) {
            Instant timestamp = Instant.ofEpochMilli(row.z());
         Intrinsics.checkNotNullExpressionValue(timestamp, "ofEpochMilli(it.timestamp)");
            Map additionalData = (Map) this.gson.fromJson(row.a(), new StringMapTypeTokenG().getType());
         Intrinsics.checkNotNullExpressionValue(additionalData, "gson.fromJson(it.additio\u2026ring, String>>() {}.type)");
            TransactionDto tx = new TransactionDto(row.B(), row.t(), row.u(), row.r(), row.y(), row.s(), row.m(), row.w(), timestamp, new PaymentMethodDto(row.p(), row.q(), row.k(), row.i(), row.j(), row.x(), row.b()), new Currency2(row.d(), row.l(), row.g()), row.c(), row.v(), row.o(), row.e(), row.h(), row.f(), row.A(), row.n(), additionalData);
            arrayList.add(tx);
        }
        return (List) arrayList;
    }

    /**
     * Returns null when no row has this remote transaction id.
     */
    public final TransactionDto getTransactionByRemoteId(String remoteTransactionId) {
     Intrinsics.checkNotNullParameter(remoteTransactionId, "remoteTransactionId");
        GetTransactionByRemoteId row = transactionDao.getByRemoteTransId(remoteTransactionId);
        if (row == null) {
            return null;
        }
        Instant timestamp = Instant.ofEpochMilli(row.z());
     Intrinsics.checkNotNullExpressionValue(timestamp, "ofEpochMilli(it.timestamp)");
        Map additionalData = (Map) this.gson.fromJson(row.a(), new StringMapTypeTokenF().getType());
     Intrinsics.checkNotNullExpressionValue(additionalData, "gson.fromJson(it.additio\u2026ring, String>>() {}.type)");
        return new TransactionDto(row.B(), row.t(), row.u(), row.r(), row.y(), row.s(), row.m(), row.w(), timestamp, new PaymentMethodDto(row.p(), row.q(), row.k(), row.i(), row.j(), row.x(), row.b()), new Currency2(row.d(), row.l(), row.g()), row.c(), row.v(), row.o(), row.e(), row.h(), row.f(), row.A(), row.n(), additionalData);
    }

    /**
     * Returns null when no row has this ecr transaction id.
     */
    public final TransactionDto getTransactionByEcrTransId(String ecrTransId) {
     Intrinsics.checkNotNullParameter(ecrTransId, "ecrTransId");
        TransactionByThirdPartyId row = transactionDao.getByEcrTransId(ecrTransId);
        if (row == null) {
            return null;
        }
        Instant timestamp = Instant.ofEpochMilli(row.z());
     Intrinsics.checkNotNullExpressionValue(timestamp, "ofEpochMilli(it.timestamp)");
        Map additionalData = (Map) this.gson.fromJson(row.a(), new StringMapTypeTokenD().getType());
     Intrinsics.checkNotNullExpressionValue(additionalData, "gson.fromJson(it.additio\u2026ring, String>>() {}.type)");
        return new TransactionDto(row.B(), row.t(), row.u(), row.r(), row.y(), row.s(), row.m(), row.w(), timestamp, new PaymentMethodDto(row.p(), row.q(), row.k(), row.i(), row.j(), row.x(), row.b()), new Currency2(row.d(), row.l(), row.g()), row.c(), row.v(), row.o(), row.e(), row.h(), row.f(), row.A(), row.n(), additionalData);
    }



}
