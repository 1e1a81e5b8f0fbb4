package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The logotypes of a payment method
 */
@ApiModel(description = "The logotypes of a payment method")
public class Logotypes {
    public static final String SERIALIZED_NAME_LOGOTYPE = "logotype";
    @SerializedName(SERIALIZED_NAME_LOGOTYPE)
    private Logotype logotype;

    public static final String SERIALIZED_NAME_LOGOTYPE_BIG = "logotypeBig";
    @SerializedName(SERIALIZED_NAME_LOGOTYPE_BIG)
    private Logotype logotypeBig;

    @ApiModelProperty("")
    public Logotype getLogotype() {
        return logotype;
    }

    @ApiModelProperty("")
    public Logotype getLogotypeBig() {
        return logotypeBig;
    }
}
