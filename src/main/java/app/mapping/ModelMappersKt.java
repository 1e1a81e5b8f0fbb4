package app.mapping;

import C2.E_2;
import O2.m_2;
import app.dto.Currency2;
import app.dto.MerchantDto;
import app.dto.PaymentMethodDto;
import app.dto.TransactionDto;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import si.raldetor.pos.android.domain.model.Currency;
import si.raldetor.pos.android.domain.model.Merchant;
import si.raldetor.pos.android.domain.model.Money;
import si.raldetor.pos.android.domain.model.PaymentMethod;
import si.raldetor.pos.android.domain.model.Transaction;
import timestamps.Timestamp;

/**
 * Converts domain models to DTO records and back. Each toXRecord has a matching toX, so a field
 * added on one side must be handled in both to survive a round trip.
 */
public final class ModelMappersKt {
    public static final Currency2 toCurrencyRecord(Currency currency) {
        m_2.g(currency, "<this>");
        return new Currency2(currency.getCode(), currency.getNumericCode(), currency.getDisplay());
    }

    public static final MerchantDto toMerchantRecord(Merchant merchant) {
        m_2.g(merchant, "<this>");
        return new MerchantDto(merchant.getId(), merchant.getName(), merchant.getLogotype(), merchant.getContactPerson(), merchant.getContactPhone(), merchant.getContactEmail(), toCurrencyRecord(merchant.getDefaultCurrency()), merchant.getDefaultLocale(), merchant.getOfficeHoursText(), merchant.getSlipFooterText(), merchant.getTimezone());
    }

    public static final PaymentMethodDto toPaymentMethodRecord(PaymentMethod paymentMethod) {
        String str;
        List<String> subMethods;
        m_2.g(paymentMethod, "<this>");
        // Sub-methods are stored as one comma-separated string
        if ((subMethods = paymentMethod.getSubMethods()) != null) {
            // The "," joiner here must match the delimiter toPaymentMethod splits on, or
            // sub-methods come back merged or split differently.
            str = C2.m_2.R(subMethods, ",", null, null, 0, null, null, 62, null);
        } else {
            str = null;
        }
        return new PaymentMethodDto(paymentMethod.getId(), paymentMethod.getProvider(), paymentMethod.getName(), paymentMethod.getLogotype(), paymentMethod.getLogotypeBig(), str, paymentMethod.getApplicationId());
    }

    public static final TransactionDto toTransactionRecord(Transaction transaction) {
        m_2.g(transaction, "<this>");
        String transactionId = transaction.getTransactionId();
        m_2.d(transactionId);
        String referencedTransactionId = transaction.getReferencedTransactionId();
        String remoteTransactionId = transaction.getRemoteTransactionId();
        String referencedRemoteTransactionId = transaction.getReferencedRemoteTransactionId();
        String ecrTransactionId = transaction.getEcrTransactionId();
        String referencedEcrTransactionId = transaction.getReferencedEcrTransactionId();
        // Enum values are stored by name(). toTransaction reads them back with valueOf, which
        // throws IllegalArgumentException, so renaming or removing a constant makes stored records
        // unreadable.
        String name = transaction.getOperationType().name();
        String name2 = transaction.getStatus().name();
        Timestamp timestamp = transaction.getTimestamp();
        m_2.d(timestamp);
        PaymentMethod method = transaction.getMethod();
        m_2.d(method);
        PaymentMethodDto paymentMethodRecord = toPaymentMethodRecord(method);
        Money amount = transaction.getAmount();
        m_2.d(amount);
        Currency2 currencyRecord = toCurrencyRecord(amount.getCurrency());
        Money amount2 = transaction.getAmount();
        m_2.d(amount2);
        // The amount is stored as cents plus a separate currency record; toTransaction rebuilds
        // the Money from both.
        long cents = amount2.getCents();
        boolean reportedToRemote = transaction.getReportedToRemote();
        byte[] originalSlip = transaction.getOriginalSlip();
        byte[] copySlip = transaction.getCopySlip();
        String langCode = transaction.getLangCode();
        m_2.d(langCode);
        String name3 = transaction.getCreatedBy().name();
        Money tip = transaction.getTip();
        // The tip keeps only its cents. When read back it always takes the transaction's currency.
        Long tipCents = tip != null ? Long.valueOf(tip.getCents()) : null;
        String operator = transaction.getOperator();
        Map additionalData = transaction.getAdditionalData();
        // Keys become enum names as strings. The LinkedHashMap keeps the domain map's iteration
        // order.
        Map linkedHashMap = new LinkedHashMap<>(E_2.b(additionalData.size()));
        for (Map.Entry entry : (Set<Map.Entry>) additionalData.entrySet()) {
            linkedHashMap.put(((Transaction.AdditionalDataKeys) entry.getKey()).name(), entry.getValue());
        }
        return new TransactionDto(transactionId, referencedTransactionId, remoteTransactionId, referencedRemoteTransactionId, ecrTransactionId, referencedEcrTransactionId, name, name2, timestamp, paymentMethodRecord, currencyRecord, cents, reportedToRemote, originalSlip, copySlip, langCode, name3, tipCents, operator, linkedHashMap);
    }

    public static final Currency toCurrency(Currency2 currency2) {
        m_2.g(currency2, "<this>");
        return new Currency(currency2.getCode(), currency2.getNumericCode(), currency2.getDisplay());
    }

    public static final Merchant toMerchant(MerchantDto merchantDto) {
        m_2.g(merchantDto, "<this>");
        return new Merchant(merchantDto.getId(), merchantDto.getName(), merchantDto.getLogotype(), merchantDto.getContactPerson(), merchantDto.getContactPhone(), merchantDto.getContactEmail(), toCurrency(merchantDto.getDefaultCurrency()), merchantDto.getDefaultLocale(), merchantDto.getOfficeHoursText(), merchantDto.getSlipFooterText(), merchantDto.getTimezone());
    }

    public static final PaymentMethod toPaymentMethod(PaymentMethodDto paymentMethodDto) {
        List subMethods;
        m_2.g(paymentMethodDto, "<this>");
        String submethods = paymentMethodDto.getSubmethods();
        if (submethods != null) {
            // Splits on the same "," that toPaymentMethodRecord joins with.
            subMethods = X2.m_2.s0(submethods, new String[]{","}, false, 0, 6, null);
        } else {
            subMethods = null;
        }
        return new PaymentMethod(paymentMethodDto.getMethodId(), paymentMethodDto.getProvider(), paymentMethodDto.getName(), paymentMethodDto.getLogotype(), paymentMethodDto.getLogotypeBig(), subMethods, paymentMethodDto.getApplicationId());
    }

    public static final Transaction toTransaction(TransactionDto transactionDto) {
        m_2.g(transactionDto, "<this>");
        // Each valueOf throws IllegalArgumentException when the stored name matches no constant in
        // the current enum.
        Transaction.OperationType operationType = Transaction.OperationType.valueOf(transactionDto.getOperationType());
        Transaction.Status status = Transaction.Status.valueOf(transactionDto.getStatus());
        Transaction.CreatedBy createdBy = Transaction.CreatedBy.valueOf(transactionDto.getCreatedBy());
        Money money = new Money(transactionDto.getCents(), toCurrency(transactionDto.getCurrency()));
        Timestamp timestamp = transactionDto.getTimestamp();
        String transactionId = transactionDto.getTransactionId();
        String referencedTransactionId = transactionDto.getReferencedTransactionId();
        String remoteTransactionId = transactionDto.getRemoteTransactionId();
        String referencedRemoteTransactionId = transactionDto.getReferencedRemoteTransactionId();
        String thirdPartyTransactionId = transactionDto.getThirdPartyTransactionId();
        String referencedThirdPartyTransactionId = transactionDto.getReferencedThirdPartyTransactionId();
        PaymentMethod paymentMethod = toPaymentMethod(transactionDto.getMethod());
        boolean isReportedToRemote = transactionDto.isReportedToRemote();
        byte[] originalSlip = transactionDto.getOriginalSlip();
        byte[] copySlip = transactionDto.getCopySlip();
        String langCode = transactionDto.getLangCode();
        Money money2 = null;
        if (transactionDto.getTip() != null) {
            // The record has no tip currency, so the tip always gets the transaction's currency.
            money2 = new Money(transactionDto.getTip().longValue(), toCurrency(transactionDto.getCurrency()));
        }
        String operator = transactionDto.getOperator();
        Map additionalData = transactionDto.getAdditionalData();
        Map linkedHashMap = new LinkedHashMap<>(E_2.b(additionalData.size()));
        for (Map.Entry entry : (Set<Map.Entry>) additionalData.entrySet()) {
            // An unknown key name throws IllegalArgumentException here, which fails the whole
            // transaction mapping.
            linkedHashMap.put(Transaction.AdditionalDataKeys.valueOf((String) entry.getKey()), entry.getValue());
        }
        return new Transaction(operationType, status, createdBy, money, timestamp, transactionId, referencedTransactionId, remoteTransactionId, referencedRemoteTransactionId, thirdPartyTransactionId, referencedThirdPartyTransactionId, paymentMethod, isReportedToRemote, originalSlip, copySlip, langCode, money2, operator, E_2.q(linkedHashMap));
    }
}
