package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.util.Map;

/**
 * Request to select the payment method of a payment
 */
@ApiModel(description = "Request to select the payment method of a payment")
public class UpdatePaymentRequest {
    public static final String SERIALIZED_NAME_MERCHANT_TRANSACTION_ID = "merchantTransactionId";
    @SerializedName(SERIALIZED_NAME_MERCHANT_TRANSACTION_ID)
    private String merchantTransactionId;

    public static final String SERIALIZED_NAME_GRATUITY = "gratuity";
    @SerializedName(SERIALIZED_NAME_GRATUITY)
    private String gratuity;

    public static final String SERIALIZED_NAME_PROVIDER_DETAILS = "providerDetails";
    @SerializedName(SERIALIZED_NAME_PROVIDER_DETAILS)
    private Map<String, String> providerDetails;

    public void setMerchantTransactionId(String merchantTransactionId) {
        this.merchantTransactionId = merchantTransactionId;
    }

    public void setGratuity(String gratuity) {
        this.gratuity = gratuity;
    }

    public void setProviderDetails(Map<String, String> providerDetails) {
        this.providerDetails = providerDetails;
    }
}
