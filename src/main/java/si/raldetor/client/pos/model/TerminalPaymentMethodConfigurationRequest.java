package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Map;

/**
 * Configuration values of a payment method on this terminal
 */
@ApiModel(description = "Configuration values of a payment method on this terminal")
public class TerminalPaymentMethodConfigurationRequest {
    public static final String SERIALIZED_NAME_PAYMENT_METHOD_ID = "paymentMethodId";
    @SerializedName(SERIALIZED_NAME_PAYMENT_METHOD_ID)
    private String paymentMethodId;

    public static final String SERIALIZED_NAME_CONFIGURATION_VALUES = "configurationValues";
    @SerializedName(SERIALIZED_NAME_CONFIGURATION_VALUES)
    private Map<String, String> configurationValues;

    @ApiModelProperty("")
    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    @ApiModelProperty("")
    public Map<String, String> getConfigurationValues() {
        return configurationValues;
    }

    public void setConfigurationValues(Map<String, String> configurationValues) {
        this.configurationValues = configurationValues;
    }
}
