package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A currency
 */
@ApiModel(description = "A currency")
public class Currency {
    public static final String SERIALIZED_NAME_CODE = "code";
    @SerializedName(SERIALIZED_NAME_CODE)
    private String code;

    public static final String SERIALIZED_NAME_NUMERIC_CODE = "numericCode";
    @SerializedName(SERIALIZED_NAME_NUMERIC_CODE)
    private Integer numericCode;

    public static final String SERIALIZED_NAME_DISPLAY = "display";
    @SerializedName(SERIALIZED_NAME_DISPLAY)
    private String display;

    @ApiModelProperty("")
    public String getCode() {
        return code;
    }

    @ApiModelProperty("")
    public Integer getNumericCode() {
        return numericCode;
    }

    @ApiModelProperty("")
    public String getDisplay() {
        return display;
    }
}
