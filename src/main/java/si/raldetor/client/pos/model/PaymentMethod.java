package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.List;

/**
 * A payment method the terminal offers
 */
@ApiModel(description = "A payment method the terminal offers")
public class PaymentMethod {
    public static final String SERIALIZED_NAME_ID = "id";
    @SerializedName(SERIALIZED_NAME_ID)
    private String id;

    public static final String SERIALIZED_NAME_NAME = "name";
    @SerializedName(SERIALIZED_NAME_NAME)
    private String name;

    public static final String SERIALIZED_NAME_PAYMENT_PROVIDER = "paymentProvider";
    @SerializedName(SERIALIZED_NAME_PAYMENT_PROVIDER)
    private String paymentProvider;

    public static final String SERIALIZED_NAME_LOGOTYPES = "logotypes";
    @SerializedName(SERIALIZED_NAME_LOGOTYPES)
    private Logotypes logotypes;

    public static final String SERIALIZED_NAME_SUBMETHODS = "submethods";
    @SerializedName(SERIALIZED_NAME_SUBMETHODS)
    private List<String> submethods;

    public static final String SERIALIZED_NAME_APPLICATION_ID = "applicationId";
    @SerializedName(SERIALIZED_NAME_APPLICATION_ID)
    private String applicationId;

    @ApiModelProperty("")
    public String getId() {
        return id;
    }

    @ApiModelProperty("")
    public String getName() {
        return name;
    }

    @ApiModelProperty("")
    public String getPaymentProvider() {
        return paymentProvider;
    }

    @ApiModelProperty("")
    public Logotypes getLogotypes() {
        return logotypes;
    }

    @ApiModelProperty("")
    public List<String> getSubmethods() {
        return submethods;
    }

    @ApiModelProperty("")
    public String getApplicationId() {
        return applicationId;
    }
}
