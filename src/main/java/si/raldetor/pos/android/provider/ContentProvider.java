/*
 * Answers content queries for four URIs under one authority: terminal credentials from the
 * settings store, the merchant, the payment methods, and a single transaction looked up by its
 * remote ID. onCreate has the injector fill the public store and repository fields. The getters
 * throw if a field was never filled, so queries depend on that injection having run. Each query
 * builds an in-memory MatrixCursor from current repository data. insert, update and delete each
 * throw, and getType reports one directory MIME type for all four URIs.
 */
package si.raldetor.pos.android.provider;

import kotlin.collections.CollectionsKt;

import dagger.android.AndroidInjection;

import app.dto.MerchantDto;
import app.dto.PaymentMethodDto;
import app.dto.TransactionDto;

import kotlin.jvm.internal.Intrinsics;

import app.mapping.ModelMappersKt;

import app.repository.MerchantRepository;
import app.repository.PaymentMethodRepository;
import app.repository.TransactionRepository;

import app.store.SettingsStore;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Base64;

import java.util.ArrayList;

import si.raldetor.pos.android.domain.model.Merchant;
import si.raldetor.pos.android.domain.model.PaymentMethod;
import si.raldetor.pos.android.domain.model.Settings;
import si.raldetor.pos.android.domain.model.Transaction;

public final class ContentProvider extends android.content.ContentProvider {

	/**
	 * Shared by all instances and built once in the static block; each path maps to a code from 1
	 * to 4.
	 */
	private final static UriMatcher uriMatcher;

	public SettingsStore settingsStore;

	public MerchantRepository merchantRepository;

	public PaymentMethodRepository paymentMethodRepository;

	public TransactionRepository transactionRepository;

	/**
	 * Returns the injected field, or throws an uninitialized-property exception naming it, so the
	 * trailing return null is never reached; the other three getters follow the same pattern.
	 */
	public final MerchantRepository getMerchantRepository() {
		MerchantRepository merchantRepository = this.merchantRepository;
		if (merchantRepository != null) return merchantRepository;
		Intrinsics.throwUninitializedPropertyAccessException("merchantRepository");
		return null;
	}

	public final PaymentMethodRepository getPaymentMethodRepository() {
		PaymentMethodRepository paymentMethodRepository = this.paymentMethodRepository;
		if (paymentMethodRepository != null) return paymentMethodRepository;
		Intrinsics.throwUninitializedPropertyAccessException("paymentMethodRepository");
		return null;
	}

	public final SettingsStore getSettingsStore() {
		SettingsStore settingsStore = this.settingsStore;
		if (settingsStore != null) return settingsStore;
		Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
		return null;
	}

	public final TransactionRepository getTransactionRepository() {
		TransactionRepository transactionRepository = this.transactionRepository;
		if (transactionRepository != null) return transactionRepository;
		Intrinsics.throwUninitializedPropertyAccessException("transactionRepository");
		return null;
	}

	public static final class Companion {
		private Companion() {
		}
	}

	public static final ContentProvider.Companion Companion = new ContentProvider.Companion();

	@Override
	public boolean onCreate() {
		// Must complete before any query, because the getters throw while their fields are unset.
		AndroidInjection.inject(this);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Intrinsics.checkNotNullParameter(uri, "uri");

		switch (uriMatcher.match(uri)) {
			case 1: // credentials
				// Reads the settings synchronously, so this query blocks its caller until the
				// store answers; the cursor always has exactly one row.
				Settings settings = getSettingsStore().getBlocking();

				MatrixCursor cursor = new MatrixCursor(new String[]{"terminalId", "terminalSecret", "requestSecret"});
				cursor.addRow(new String[]{settings.getTerminalId(), settings.getTerminalSecret(), settings.getRequestSecret()});

				return cursor;
			case 2: // merchant
				MerchantDto merchantDto = getMerchantRepository().getMerchant();
				// A missing merchant yields a cursor with the column names but no rows.
				Merchant merchant = merchantDto != null ? ModelMappersKt.toMerchant(merchantDto) : null;

				MatrixCursor cursor2 = new MatrixCursor(new String[]{"merchantId", "merchantName"});
				if (merchant != null)
					cursor2.addRow(new String[]{merchant.getId(), merchant.getName()});

				return cursor2;
			case 3: // payment-methods
				Iterable<PaymentMethodDto> paymentMethodDtos = getPaymentMethodRepository().getPaymentMethods();
				// The list is presized to the source size when the source is a collection, and
				// otherwise to 10.
				java.util.List<PaymentMethod> paymentMethods = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paymentMethodDtos, 10));

				for (PaymentMethodDto paymentMethodDto : paymentMethodDtos) {
					paymentMethods.add(ModelMappersKt.toPaymentMethod(paymentMethodDto));
				}

				MatrixCursor cursor3 = new MatrixCursor(new String[]{"paymentMethodId", "paymentMethodProvider", "paymentMethodName", "paymentMethodLogotype"});
				for (PaymentMethod method : paymentMethods) {
					// The logotype bytes are Base64-encoded with NO_WRAP, so each value is a
					// single string with no line breaks.
					cursor3.addRow(new String[]{method.getId(), method.getProvider(), method.getName(), Base64.encodeToString(method.getLogotype(), Base64.NO_WRAP)});
				}

				return cursor3;
			case 4: // transaction
				MatrixCursor cursor4 = new MatrixCursor(new String[]{"operationType", "status", "amount", "currency", "timestamp", "transactionId", "referencedTransactionId", "remoteTransactionId", "referencedRemoteTransactionId", "paymentMethodId", "paymentMethodProvider", "thirdPartyTransactionId", "reportedToRemote", "maskedCardPan", "cardBrand"});

				// A lookup runs only for the exact selection "remoteTransactionId" with at least
				// one argument, and only the first argument is used; any other selection returns
				// the empty cursor.
				if (Intrinsics.areEqual(selection, "remoteTransactionId")) {
					if (selectionArgs != null && !(selectionArgs.length == 0)) {
						TransactionDto transactionDto = getTransactionRepository().getTransactionByRemoteId(selectionArgs[0]);

						if (transactionDto != null) {
							Transaction transaction = ModelMappersKt.toTransaction(transactionDto);

							if (transaction != null) {
								// Values must stay in the same order as the fifteen column names
								// above. The amount is written as a decimal and the timestamp as
								// epoch milliseconds, and a transaction without a method gets null
								// for the method ID and provider.
								cursor4.addRow(CollectionsKt.listOf(
										transaction.getOperationType(),
										transaction.getStatus(),
										transaction.getAmount().toDecimal(),
										transaction.getAmount().getCurrency(),
										transaction.getTimestamp().toEpochMilli(),
										transaction.getTransactionId(),
										transaction.getReferencedTransactionId(),
										transaction.getRemoteTransactionId(),
										transaction.getReferencedRemoteTransactionId(),
										transaction.getMethod() != null ? transaction.getMethod().getId() : null,
										transaction.getMethod() != null ? transaction.getMethod().getProvider() : null,
										transaction.getEcrTransactionId(),
										transaction.getReportedToRemote(),
										transaction.getAdditionalData().get(Transaction.AdditionalDataKeys.CARD_MASKED_PAN),
										transaction.getAdditionalData().get(Transaction.AdditionalDataKeys.CARD_BRAND)
								));
							}
						}
					}
				}

				return cursor4;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}
	}

	@Override
	public String getType(Uri uri) {
		Intrinsics.checkNotNullParameter(uri, "uri");

		// The four registered codes share one MIME type; any other code falls through to the
		// exception below.
		switch (uriMatcher.match(uri)) {
			case 1: // credentials
			case 2: // merchant
			case 3: // payment-methods
			case 4: // transaction
				return "vnd.android.cursor.dir/vnd.raldetor.pos.data";
		}

		throw new IllegalArgumentException("Unknown URI: " + uri);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Intrinsics.checkNotNullParameter(uri, "uri");

		throw new UnsupportedOperationException("Insert operation is not supported");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		Intrinsics.checkNotNullParameter(uri, "uri");

		throw new UnsupportedOperationException("Update operation is not supported");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Intrinsics.checkNotNullParameter(uri, "uri");

		throw new UnsupportedOperationException("Delete operation is not supported");
	}

	static {
		// With NO_MATCH as the root code, unregistered paths return NO_MATCH, and both query and
		// getType reject those with IllegalArgumentException.
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI("si.raldetor.pos.android", "credentials", 1);
		matcher.addURI("si.raldetor.pos.android", "merchant", 2);
		matcher.addURI("si.raldetor.pos.android", "payment-methods", 3);
		matcher.addURI("si.raldetor.pos.android", "transaction", 4);

		uriMatcher = matcher;
	}
}
