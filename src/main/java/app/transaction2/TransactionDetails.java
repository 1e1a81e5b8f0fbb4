/*
 * Mutable holder for one payment transaction: amounts, card and terminal identifiers, receipt and
 * signature data, status flags and an error code. Every field except authToken is package-private,
 * so classes in app.transaction2 can read and write them without the accessors. Each accessor
 * reads or writes a single field with no checks or conversion. cashback, fee, errorCode and
 * message have setters but no getters, so code outside the package can set them but not read them.
 */
package app.transaction2;

public class TransactionDetails {

    String label;
    String receipt;
    String cardType;
    /**
     * Explicit false and 0 match Java's defaults; the other fields also start at 0, false or null.
     */
    boolean printed = false;
    boolean emailed = false;
    int retryCount = 0;
    /**
     * Amounts are longs while tipAmount is a String, so this class does no arithmetic across them.
     */
    long amount;
   long cashback;
   long fee;
   boolean voided;
   boolean approved;
   String transactionId;
   String merchantId;
   String terminalId;
   boolean offline;
   /**
    * Null until setErrorCode is called; it is written only by that setter.
    */
   ErrorCode2 errorCode;
   String reference;
   String message;
   String invoiceNumber;
   boolean cancelled;
   /**
    * The only private field, reachable only through setAuthToken and getAuthToken.
    */
   private String authToken;
   String maskedPan;
   String expiry;
   String issuer;
   String payerName;
   String aid;
   String acquirer;
   String cardholder;
   String tipAmount;
   String receiptNumber;
   String authorizationCode;
   String statusMessage;
   /**
    * Holds whatever array reference setSignature received.
    */
   byte[] signature;
   String signatureType;
    String ticketNumber;


    public boolean isOffline() {
        return offline;
    }


    public boolean isPrinted() {
        return printed;
    }


    public boolean isEmailed() {
        return emailed;
    }


    public boolean isVoided() {
        return voided;
    }

    public boolean isApproved() {
        return approved;
    }

    /**
     * No getter exists; the value can be read only from inside the package.
     */
    public void setCashback(long cashback) {
        this.cashback = cashback;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    /**
     * Any long is stored as given, including negative values.
     */
    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setTicketNumber(String number) {
        this.ticketNumber = number;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setPayerName(String name) {
        this.payerName = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setOffline(boolean b) {
        this.offline = b;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public void setTransactionId(String tx_id) {
        this.transactionId = tx_id;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through getSignature.
     */
    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public void setSignatureType(String type) {
        this.signatureType = type;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setTerminalId(String terminal) {
        this.terminalId = terminal;
    }

    /**
     * Accepts null, which clears a previously set code.
     */
    public void setErrorCode(ErrorCode2 errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Write-only from outside the package; statusMessage is the separate field that has a getter.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setInvoiceNumber(String invoice) {
        this.invoiceNumber = invoice;
    }

    public long getAmount() {
        return amount;
    }

    public void setTipAmount(String tipAmount) {
        this.tipAmount = tipAmount;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    /**
     * Replaces the count; nothing here increments it or limits its range.
     */
    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setReceiptNumber(String number) {
        this.receiptNumber = number;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getLabel() {
        return label;
    }

    public void setAuthorizationCode(String code) {
        this.authorizationCode = code;
    }

    public String getAid() {
        return aid;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getAcquirer() {
        return acquirer;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setPrinted(boolean printed) {
        this.printed = printed;
    }

    public String getCardholder() {
        return cardholder;
    }

    public void setEmailed(boolean emailed) {
        this.emailed = emailed;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    /**
     * Returns the stored array reference, not a copy.
     */
    public byte[] getSignature() {
        return signature;
    }

    public void setVoided(boolean voided) {
        this.voided = voided;
    }

    public String getSignatureType() {
        return signatureType;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * Returned exactly as stored, as text and not a number.
     */
    public String getTipAmount() {
        return tipAmount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getCardType() {
        return cardType;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    /**
     * Returns the value set by setAuthToken, or null if it was never set.
     */
    public String getAuthToken() {
        return authToken;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Reflects only setCancelled; voided and approved are separate flags, and nothing here keeps
     * them consistent with it.
     */
    public boolean isCancelled() {
        return cancelled;
    }
}
