/*
 * Carries the state of a split payment as returned to the client, mapped to JSON by Gson through
 * the @SerializedName keys on its twelve fields. Amounts are kept as text, while currency, status
 * and type use their own types. The payments field holds a list of PartialPayment entries that
 * stays null until it is set or first appended to. Values are filled by Gson or by the chainable
 * methods and JavaBean setters, and they are read back through getters whose @ApiModelProperty
 * annotations supply the Swagger descriptions. equals, hashCode and toString each cover all twelve
 * fields.
 */
package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@ApiModel(description = "Split payment")
public class SplitPaymentResponse {
    public static final String SERIALIZED_NAME_AMOUNT_CHARGED = "amountCharged";
    public static final String SERIALIZED_NAME_AMOUNT_REQUESTED = "amountRequested";
    public static final String SERIALIZED_NAME_CURRENCY = "currency";
    public static final String SERIALIZED_NAME_ORGA_ZASTOPNIKA = "orgaZastopnika";
    public static final String SERIALIZED_NAME_PAYMENTS = "payments";
    public static final String SERIALIZED_NAME_REFERENCE_NO = "referenceNo";
    public static final String SERIALIZED_NAME_SIFRA_BLAGAJNE = "sifraBlagajne";
    public static final String SERIALIZED_NAME_SPLIT_PAYMENT_ID = "splitPaymentId";
    public static final String SERIALIZED_NAME_STATUS = "status";
    public static final String SERIALIZED_NAME_TENANT_ID = "tenantId";
    public static final String SERIALIZED_NAME_TERMINAL_ID = "terminalId";
    public static final String SERIALIZED_NAME_TYPE = "type";

    @SerializedName("amountCharged")
    private String amountCharged;

    @SerializedName("amountRequested")
    private String amountRequested;

    @SerializedName("currency")
    private Currency currency;

    @SerializedName("orgaZastopnika")
    private String orgaZastopnika;

    @SerializedName("referenceNo")
    private String referenceNo;

    @SerializedName("sifraBlagajne")
    private String sifraBlagajne;

    @SerializedName("splitPaymentId")
    private String splitPaymentId;

    /**
     * Status and type are enums with their own Gson adapters, so an unrecognized string for either
     * in the JSON makes deserialization of the whole response fail with IllegalArgumentException.
     */
    @SerializedName("status")
    private SplitPaymentStatus status;

    @SerializedName("tenantId")
    private String tenantId;

    @SerializedName("terminalId")
    private String terminalId;

    @SerializedName("type")
    private SplitPaymentType type;

    /**
     * Starts as null rather than as an empty list, so a response whose JSON has no payments key
     * and one with an empty payments array are not equal.
     */
    @SerializedName("payments")
    private List<PartialPayment> payments = null;

    /**
     * Shifts every line after the first in a value's text four spaces to the right, so multi-line
     * nested text stays indented under its label; null prints as null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        } else {
            return o.toString().replace("\n", "\n    ");
        }
    }

    /**
     * Creates the list on first use, so the first append on a fresh object needs no prior
     * setPayments call. A list supplied through payments or setPayments is stored by reference, so
     * this appends into the caller's list, and an unmodifiable list makes the add throw
     * UnsupportedOperationException.
     */
    public SplitPaymentResponse addPaymentsItem(PartialPayment paymentsItem) {
        if (this.payments == null) {
            this.payments = new ArrayList<>();
        }

        this.payments.add(paymentsItem);
        return this;
    }

    public SplitPaymentResponse amountCharged(String amountCharged) {
        this.amountCharged = amountCharged;
        return this;
    }

    public SplitPaymentResponse amountRequested(String amountRequested) {
        this.amountRequested = amountRequested;
        return this;
    }

    public SplitPaymentResponse currency(Currency currency) {
        this.currency = currency;
        return this;
    }

    /**
     * Compares all twelve fields with null-safe Objects.equals. For payments the List's own equals
     * is used, so entry order matters and a null list never equals an empty one. Amounts are
     * compared as strings, so "5.0" and "5.00" differ. The getClass check excludes subclasses.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            SplitPaymentResponse splitPaymentResponse = (SplitPaymentResponse) o;
            return Objects.equals(this.splitPaymentId, splitPaymentResponse.splitPaymentId)
                    && Objects.equals(this.tenantId, splitPaymentResponse.tenantId)
                    && Objects.equals(this.referenceNo, splitPaymentResponse.referenceNo)
                    && Objects.equals(this.orgaZastopnika, splitPaymentResponse.orgaZastopnika)
                    && Objects.equals(this.sifraBlagajne, splitPaymentResponse.sifraBlagajne)
                    && Objects.equals(this.terminalId, splitPaymentResponse.terminalId)
                    && Objects.equals(this.amountRequested, splitPaymentResponse.amountRequested)
                    && Objects.equals(this.amountCharged, splitPaymentResponse.amountCharged)
                    && Objects.equals(this.currency, splitPaymentResponse.currency)
                    && Objects.equals(this.status, splitPaymentResponse.status)
                    && Objects.equals(this.type, splitPaymentResponse.type)
                    && Objects.equals(this.payments, splitPaymentResponse.payments);
        } else {
            return false;
        }
    }

    @ApiModelProperty("")
    public String getAmountCharged() {
        return this.amountCharged;
    }

    @ApiModelProperty("")
    public String getAmountRequested() {
        return this.amountRequested;
    }

    @ApiModelProperty("")
    public Currency getCurrency() {
        return this.currency;
    }

    /**
     * The description strings in these annotations only feed generated API documentation and have
     * no effect on serialization or comparison.
     */
    @ApiModelProperty("ORGA stevilka zastopnika")
    public String getOrgaZastopnika() {
        return this.orgaZastopnika;
    }

    /**
     * Returns the held list itself, not a copy, so adding to or removing from the result changes
     * this response and what its equals and hashCode return.
     */
    @ApiModelProperty("")
    public List<PartialPayment> getPayments() {
        return this.payments;
    }

    @ApiModelProperty("Reference number can be used by the clients to match payments")
    public String getReferenceNo() {
        return this.referenceNo;
    }

    @ApiModelProperty("Sifra blagajne")
    public String getSifraBlagajne() {
        return this.sifraBlagajne;
    }

    @ApiModelProperty("")
    public String getSplitPaymentId() {
        return this.splitPaymentId;
    }

    @ApiModelProperty("")
    public SplitPaymentStatus getStatus() {
        return this.status;
    }

    @ApiModelProperty("")
    public String getTenantId() {
        return this.tenantId;
    }

    @ApiModelProperty("Selected terminal where payment will be made")
    public String getTerminalId() {
        return this.terminalId;
    }

    @ApiModelProperty("")
    public SplitPaymentType getType() {
        return this.type;
    }

    /**
     * Uses the same twelve fields as equals; because payments is included, changing the list's
     * contents after storing this object in a hash-based collection leaves it filed under a stale
     * hash.
     */
    public int hashCode() {
        return Objects.hash(
                this.splitPaymentId,
                this.tenantId,
                this.referenceNo,
                this.orgaZastopnika,
                this.sifraBlagajne,
                this.terminalId,
                this.amountRequested,
                this.amountCharged,
                this.currency,
                this.status,
                this.type,
                this.payments
        );
    }

    public SplitPaymentResponse orgaZastopnika(String orgaZastopnika) {
        this.orgaZastopnika = orgaZastopnika;
        return this;
    }

    /**
     * Replaces the list reference outright, dropping any entries added earlier through
     * addPaymentsItem; passing null returns the object to its initial no-payments state.
     */
    public SplitPaymentResponse payments(List<PartialPayment> payments) {
        this.payments = payments;
        return this;
    }

    public SplitPaymentResponse referenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
        return this;
    }

    /**
     * JavaBean setters write the same fields as the chainable methods and can be used
     * interchangeably with them.
     */
    public void setAmountCharged(String amountCharged) {
        this.amountCharged = amountCharged;
    }

    public void setAmountRequested(String amountRequested) {
        this.amountRequested = amountRequested;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setOrgaZastopnika(String orgaZastopnika) {
        this.orgaZastopnika = orgaZastopnika;
    }

    public void setPayments(List<PartialPayment> payments) {
        this.payments = payments;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setSifraBlagajne(String sifraBlagajne) {
        this.sifraBlagajne = sifraBlagajne;
    }

    public void setSplitPaymentId(String splitPaymentId) {
        this.splitPaymentId = splitPaymentId;
    }

    public void setStatus(SplitPaymentStatus status) {
        this.status = status;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setType(SplitPaymentType type) {
        this.type = type;
    }

    public SplitPaymentResponse sifraBlagajne(String sifraBlagajne) {
        this.sifraBlagajne = sifraBlagajne;
        return this;
    }

    public SplitPaymentResponse splitPaymentId(String splitPaymentId) {
        this.splitPaymentId = splitPaymentId;
        return this;
    }

    public SplitPaymentResponse status(SplitPaymentStatus status) {
        this.status = status;
        return this;
    }

    public SplitPaymentResponse tenantId(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public SplitPaymentResponse terminalId(String terminalId) {
        this.terminalId = terminalId;
        return this;
    }

    /**
     * Lists the fields in the same order as equals, one per line; payments prints through the
     * list's own toString, and any line breaks inside it are indented by toIndentedString.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class SplitPaymentResponse {\n");
        stringBuilder
                .append("    splitPaymentId: ")
                .append(this.toIndentedString(this.splitPaymentId))
                .append("\n");
        stringBuilder
                .append("    tenantId: ")
                .append(this.toIndentedString(this.tenantId))
                .append("\n");
        stringBuilder
                .append("    referenceNo: ")
                .append(this.toIndentedString(this.referenceNo))
                .append("\n");
        stringBuilder
                .append("    orgaZastopnika: ")
                .append(this.toIndentedString(this.orgaZastopnika))
                .append("\n");
        stringBuilder
                .append("    sifraBlagajne: ")
                .append(this.toIndentedString(this.sifraBlagajne))
                .append("\n");
        stringBuilder
                .append("    terminalId: ")
                .append(this.toIndentedString(this.terminalId))
                .append("\n");
        stringBuilder
                .append("    amountRequested: ")
                .append(this.toIndentedString(this.amountRequested))
                .append("\n");
        stringBuilder
                .append("    amountCharged: ")
                .append(this.toIndentedString(this.amountCharged))
                .append("\n");
        stringBuilder
                .append("    currency: ")
                .append(this.toIndentedString(this.currency))
                .append("\n");
        stringBuilder
                .append("    status: ")
                .append(this.toIndentedString(this.status))
                .append("\n");
        stringBuilder.append("    type: ").append(this.toIndentedString(this.type)).append("\n");
        stringBuilder
                .append("    payments: ")
                .append(this.toIndentedString(this.payments))
                .append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public SplitPaymentResponse type(SplitPaymentType type) {
        this.type = type;
        return this;
    }
}
