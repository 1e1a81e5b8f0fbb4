package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.util.Map;

/**
 * Result of a card payment for a payment on the backend
 */
@ApiModel(description = "Result of a card payment for a payment on the backend")
public class UpdateStoredRequest {
    public static final String SERIALIZED_NAME_MERCHANT_TRANSACTION_ID = "merchantTransactionId";
    @SerializedName(SERIALIZED_NAME_MERCHANT_TRANSACTION_ID)
    private String merchantTransactionId;

    public static final String SERIALIZED_NAME_STATUS = "status";
    @SerializedName(SERIALIZED_NAME_STATUS)
    private PaymentState status;

    public static final String SERIALIZED_NAME_FAILURE_REASON = "failureReason";
    @SerializedName(SERIALIZED_NAME_FAILURE_REASON)
    private FailureReason failureReason;

    public static final String SERIALIZED_NAME_GRATUITY = "gratuity";
    @SerializedName(SERIALIZED_NAME_GRATUITY)
    private String gratuity;

    public static final String SERIALIZED_NAME_CARD_BRAND = "cardBrand";
    @SerializedName(SERIALIZED_NAME_CARD_BRAND)
    private String cardBrand;

    public static final String SERIALIZED_NAME_PROVIDER_DETAILS = "providerDetails";
    @SerializedName(SERIALIZED_NAME_PROVIDER_DETAILS)
    private Map<String, String> providerDetails;

    public void setMerchantTransactionId(String merchantTransactionId) {
        this.merchantTransactionId = merchantTransactionId;
    }

    public void setStatus(PaymentState status) {
        this.status = status;
    }

    public void setFailureReason(FailureReason failureReason) {
        this.failureReason = failureReason;
    }

    public void setGratuity(String gratuity) {
        this.gratuity = gratuity;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public void setProviderDetails(Map<String, String> providerDetails) {
        this.providerDetails = providerDetails;
    }
}
