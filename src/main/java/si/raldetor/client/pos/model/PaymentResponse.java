package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Map;
import org.threeten.bp.OffsetDateTime;

/**
 * A payment as the backend holds it
 */
@ApiModel(description = "A payment as the backend holds it")
public class PaymentResponse {
    public static final String SERIALIZED_NAME_TRANSACTION_ID = "transactionId";
    @SerializedName(SERIALIZED_NAME_TRANSACTION_ID)
    private String transactionId;

    public static final String SERIALIZED_NAME_TRANSACTION_TYPE = "transactionType";
    @SerializedName(SERIALIZED_NAME_TRANSACTION_TYPE)
    private RequestType transactionType;

    public static final String SERIALIZED_NAME_STATE = "state";
    @SerializedName(SERIALIZED_NAME_STATE)
    private PaymentState state;

    public static final String SERIALIZED_NAME_FAILURE_REASON = "failureReason";
    @SerializedName(SERIALIZED_NAME_FAILURE_REASON)
    private FailureReason failureReason;

    public static final String SERIALIZED_NAME_AMOUNT = "amount";
    @SerializedName(SERIALIZED_NAME_AMOUNT)
    private String amount;

    public static final String SERIALIZED_NAME_CURRENCY = "currency";
    @SerializedName(SERIALIZED_NAME_CURRENCY)
    private Currency currency;

    public static final String SERIALIZED_NAME_TRANSACTION_TIME = "transactionTime";
    @SerializedName(SERIALIZED_NAME_TRANSACTION_TIME)
    private OffsetDateTime transactionTime;

    public static final String SERIALIZED_NAME_EXPIRES_ON = "expiresOn";
    @SerializedName(SERIALIZED_NAME_EXPIRES_ON)
    private OffsetDateTime expiresOn;

    public static final String SERIALIZED_NAME_REFERENCED_TRANSACTION_ID = "referencedTransactionId";
    @SerializedName(SERIALIZED_NAME_REFERENCED_TRANSACTION_ID)
    private String referencedTransactionId;

    public static final String SERIALIZED_NAME_OPERATOR = "operator";
    @SerializedName(SERIALIZED_NAME_OPERATOR)
    private String operator;

    public static final String SERIALIZED_NAME_PROVIDER_SPECIFIC_DATA = "providerSpecificData";
    @SerializedName(SERIALIZED_NAME_PROVIDER_SPECIFIC_DATA)
    private Map<String, String> providerSpecificData;

    @ApiModelProperty("")
    public String getTransactionId() {
        return transactionId;
    }

    @ApiModelProperty("")
    public RequestType getTransactionType() {
        return transactionType;
    }

    @ApiModelProperty("")
    public PaymentState getState() {
        return state;
    }

    @ApiModelProperty("")
    public FailureReason getFailureReason() {
        return failureReason;
    }

    @ApiModelProperty("")
    public String getAmount() {
        return amount;
    }

    @ApiModelProperty("")
    public Currency getCurrency() {
        return currency;
    }

    @ApiModelProperty("")
    public OffsetDateTime getTransactionTime() {
        return transactionTime;
    }

    @ApiModelProperty("")
    public OffsetDateTime getExpiresOn() {
        return expiresOn;
    }

    @ApiModelProperty("")
    public String getReferencedTransactionId() {
        return referencedTransactionId;
    }

    @ApiModelProperty("")
    public String getOperator() {
        return operator;
    }

    @ApiModelProperty("")
    public Map<String, String> getProviderSpecificData() {
        return providerSpecificData;
    }
}
