/*
 * Turns a transaction result broadcast into a success flag and a string map for a ResultListener.
 * After register subscribes it to the result action, onReceive checks the action and parses the
 * intent with TransactionResultParser. When the TransResponse extra is true, it flattens the
 * parsed details into key/value pairs through buildFields. A null intent, or a missing or false
 * TransResponse, reports false with an empty map. Another action, or a null parse result, returns
 * without calling the listener.
 */
package si.raldetor.pos.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import net.jalvovia.Logger;

import payment.ResultListener;

import app.transaction2.TransactionDetails;

import transresult.TransactionResultParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives transaction result broadcasts and passes the result fields to the result listener.
 */
public class PositiveLaunchReceiver extends BroadcastReceiver {

    /**
     * Both message builders are passed to Logger.log as method references rather than as ready
     * strings.
     */
    static private String noResponseMessage() {
        return "Positive receiver didn't receive transaction in response!";
    }

    static private String nullIntentMessage() {
        return "Positive receiver received null intent!";
    }

    /**
     * Set once in the constructor; every outcome of onReceive that reports a result goes to this
     * listener.
     */
    private ResultListener resultListener;

    public PositiveLaunchReceiver(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /** Listens for the card app's results while the screen that started the payment lives. */
    public void register(Context context) {
        // RECEIVER_EXPORTED lets broadcasts from other apps be delivered; the filter uses the same
        // action string that onReceive checks again.
        ContextCompat.registerReceiver(context, this, new IntentFilter("com.brivaro.TRANSACTION_RESULT"), ContextCompat.RECEIVER_EXPORTED);
    }

    /**
     * Builds the ordered receipt entries, pairing each label with the getter on its line. All
     * labels are distinct, so copying them into a map loses none. The first eleven entries are
     * always added; the rest only when isVoided is true, most of them only when their value is
     * non-null.
     */
    private ArrayList<ReceiptEntry> buildFields(TransactionDetails transactionDetails) {
        ArrayList<ReceiptEntry> res = new ArrayList<>();
        res.add(new ReceiptEntry("Type", transactionDetails.getAuthToken()));
        res.add(new ReceiptEntry("UTI", transactionDetails.getReference()));
        // String concatenation turns this value and the following booleans into text, e.g. a true
        // flag becomes "true".
        res.add(new ReceiptEntry("Amount", "" + transactionDetails.getAmount()));
        res.add(new ReceiptEntry("Approved", "" + transactionDetails.isPrinted()));
        res.add(new ReceiptEntry("Cancelled", "" + transactionDetails.isEmailed()));
        res.add(new ReceiptEntry("SigRequired", "" + transactionDetails.isOffline()));
        res.add(new ReceiptEntry("PINVerified", "" + transactionDetails.isCancelled()));
        res.add(new ReceiptEntry("Currency", transactionDetails.getMaskedPan()));
        res.add(new ReceiptEntry("Version", transactionDetails.getAuthorizationCode()));
        res.add(new ReceiptEntry("terminalId", transactionDetails.getCardType()));
        res.add(new ReceiptEntry("MerchantId", transactionDetails.getInvoiceNumber()));
        if (transactionDetails.isVoided()) {
            res.add(new ReceiptEntry("ReceiptNumber", "" + transactionDetails.getRetryCount()));
            if (transactionDetails.getExpiry() != null)
                res.add(new ReceiptEntry("RRN", transactionDetails.getExpiry()));
            if (transactionDetails.getReceiptNumber() != null)
                res.add(new ReceiptEntry("ResponseCode", transactionDetails.getReceiptNumber()));
            if (transactionDetails.getStatusMessage() != null)
                res.add(new ReceiptEntry("Stan", transactionDetails.getStatusMessage()));
            if (transactionDetails.getTicketNumber() != null)
                res.add(new ReceiptEntry("AuthCode", transactionDetails.getTicketNumber()));
            if (transactionDetails.getTipAmount() != null)
                res.add(new ReceiptEntry("MerchantTokenId", transactionDetails.getTipAmount()));
            // This value is compared without a null check, so getReceipt must not return null when
            // isVoided is true.
            String cardType = transactionDetails.getReceipt();
            res.add(new ReceiptEntry("CardType", cardType));
            // The next six entries are added only for the exact values EMV or CTLS; compareTo
            // returning 0 means the strings match.
            if ((cardType.compareTo("EMV") == 0) || (cardType.compareTo("CTLS") == 0)) {
                res.add(new ReceiptEntry("AID", transactionDetails.getCardholder()));
                res.add(new ReceiptEntry("TSI", transactionDetails.getMerchantId()));
                res.add(new ReceiptEntry("TVR", transactionDetails.getTerminalId()));
                res.add(new ReceiptEntry("CardHolder", transactionDetails.getTransactionId()));
                // A null signature gives an empty string here through bytesToHex.
                res.add(new ReceiptEntry("Cryptogram", bytesToHex(transactionDetails.getSignature())));
                res.add(new ReceiptEntry("CryptogramType", transactionDetails.getSignatureType()));
            }
            if (transactionDetails.getPayerName() != null)
                res.add(new ReceiptEntry("PAN", transactionDetails.getPayerName()));
            if (transactionDetails.getIssuer() != null)
                res.add(new ReceiptEntry("ExpiryDate", transactionDetails.getIssuer()));
            if (transactionDetails.getAcquirer() != null)
                res.add(new ReceiptEntry("StartDate", transactionDetails.getAcquirer()));
            // Unlike the other optional values, Scheme also skips an empty string.
            if ((transactionDetails.getAid() != null) && (!transactionDetails.getAid().equals("")))
                res.add(new ReceiptEntry("Scheme", transactionDetails.getAid()));
            if (transactionDetails.getLabel() != null)
                res.add(new ReceiptEntry("PSN", transactionDetails.getLabel()));
        }
        return res;
    }

    /**
     * Each byte is masked to 0..255 and ORed with 0xffffff00, so toHexString always yields eight
     * characters whose last two are the byte with any leading zero kept. For example 0x0A gives
     * ffffff0a and then 0a, and -1 gives ffffffff and then ff. The joined text is upper-cased at
     * the end, so {0x0A, -1} becomes 0AFF.
     */
    public String bytesToHex(byte[] bytes) {
        if (bytes == null) return "";
        final int strLen = bytes.length;
        final StringBuilder hexString = new StringBuilder();

        for (int i = 0; i < strLen; i++) {
            // two hex digits per byte
            hexString.append(Integer.toHexString(bytes[i] & 0xff | 0xffffff00).substring(6));
        }
        return hexString.toString().toUpperCase();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // These defaults stay false and empty unless a response is confirmed, so both failure
        // reports have the same shape.
        boolean status = false;
        HashMap<String, String> data = new HashMap<>();

        if (intent == null) {
            Logger.log(PositiveLaunchReceiver::nullIntentMessage);
            resultListener.onResult(false, data);
            return;
        }

        // Other actions return without notifying the listener, as does a null parse result below.
        if (!"com.brivaro.TRANSACTION_RESULT".equals(intent.getAction())) return;
        TransactionDetails transactionDetails = TransactionResultParser.parse(context, intent);
        if (transactionDetails == null) return;

        // A missing TransResponse extra reads as false.
        boolean transactionResponse = intent.getBooleanExtra("TransResponse", false);
        if (transactionResponse) {
            status = true;

            ArrayList<ReceiptEntry> fields = buildFields(transactionDetails);
            for (ReceiptEntry field : fields) {
                data.put(field.key, field.value);
            }
        } else {
            Logger.log(PositiveLaunchReceiver::noResponseMessage);
        }

        resultListener.onResult(status, data);
    }
}
