package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import java.util.Map;
import org.threeten.bp.OffsetDateTime;

/**
 * Request to store a payment done by a local provider
 */
@ApiModel(description = "Request to store a payment done by a local provider")
public class StoreRequest {
    public static final String SERIALIZED_NAME_REQUEST_TYPE = "requestType";
    @SerializedName(SERIALIZED_NAME_REQUEST_TYPE)
    private RequestType requestType;

    public static final String SERIALIZED_NAME_MERCHANT_TRANSACTION_ID = "merchantTransactionId";
    @SerializedName(SERIALIZED_NAME_MERCHANT_TRANSACTION_ID)
    private String merchantTransactionId;

    public static final String SERIALIZED_NAME_REFERENCED_TRANSACTION_ID = "referencedTransactionId";
    @SerializedName(SERIALIZED_NAME_REFERENCED_TRANSACTION_ID)
    private String referencedTransactionId;

    public static final String SERIALIZED_NAME_PAYMENT_METHOD_ID = "paymentMethodId";
    @SerializedName(SERIALIZED_NAME_PAYMENT_METHOD_ID)
    private String paymentMethodId;

    public static final String SERIALIZED_NAME_STATUS = "status";
    @SerializedName(SERIALIZED_NAME_STATUS)
    private PaymentState status;

    public static final String SERIALIZED_NAME_FAILURE_REASON = "failureReason";
    @SerializedName(SERIALIZED_NAME_FAILURE_REASON)
    private FailureReason failureReason;

    public static final String SERIALIZED_NAME_AMOUNT = "amount";
    @SerializedName(SERIALIZED_NAME_AMOUNT)
    private String amount;

    public static final String SERIALIZED_NAME_CURRENCY = "currency";
    @SerializedName(SERIALIZED_NAME_CURRENCY)
    private String currency;

    public static final String SERIALIZED_NAME_GRATUITY = "gratuity";
    @SerializedName(SERIALIZED_NAME_GRATUITY)
    private String gratuity;

    public static final String SERIALIZED_NAME_OPERATOR = "operator";
    @SerializedName(SERIALIZED_NAME_OPERATOR)
    private String operator;

    public static final String SERIALIZED_NAME_CARD_BRAND = "cardBrand";
    @SerializedName(SERIALIZED_NAME_CARD_BRAND)
    private String cardBrand;

    public static final String SERIALIZED_NAME_TRANSACTION_TIME = "transactionTime";
    @SerializedName(SERIALIZED_NAME_TRANSACTION_TIME)
    private OffsetDateTime transactionTime;

    public static final String SERIALIZED_NAME_PURCHASE_ITEMS = "purchaseItems";
    @SerializedName(SERIALIZED_NAME_PURCHASE_ITEMS)
    private List<PurchaseItem> purchaseItems;

    public static final String SERIALIZED_NAME_PROVIDER_DETAILS = "providerDetails";
    @SerializedName(SERIALIZED_NAME_PROVIDER_DETAILS)
    private Map<String, String> providerDetails;

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public void setMerchantTransactionId(String merchantTransactionId) {
        this.merchantTransactionId = merchantTransactionId;
    }

    public void setReferencedTransactionId(String referencedTransactionId) {
        this.referencedTransactionId = referencedTransactionId;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setStatus(PaymentState status) {
        this.status = status;
    }

    public void setFailureReason(FailureReason failureReason) {
        this.failureReason = failureReason;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGratuity(String gratuity) {
        this.gratuity = gratuity;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public void setTransactionTime(OffsetDateTime transactionTime) {
        this.transactionTime = transactionTime;
    }

    public void setPurchaseItems(List<PurchaseItem> purchaseItems) {
        this.purchaseItems = purchaseItems;
    }

    @ApiModelProperty("")
    public Map<String, String> getProviderDetails() {
        return providerDetails;
    }

    public void setProviderDetails(Map<String, String> providerDetails) {
        this.providerDetails = providerDetails;
    }
}
