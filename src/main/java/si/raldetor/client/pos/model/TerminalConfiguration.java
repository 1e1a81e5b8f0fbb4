package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.List;

/**
 * Configuration of the terminal
 */
@ApiModel(description = "Configuration of the terminal")
public class TerminalConfiguration {
    public static final String SERIALIZED_NAME_GRATUITY_STATE = "gratuityState";
    @SerializedName(SERIALIZED_NAME_GRATUITY_STATE)
    private GratuityState gratuityState;

    public static final String SERIALIZED_NAME_GRATUITY = "gratuity";
    @SerializedName(SERIALIZED_NAME_GRATUITY)
    private Gratuity gratuity;

    public static final String SERIALIZED_NAME_OPERATORS = "operators";
    @SerializedName(SERIALIZED_NAME_OPERATORS)
    private List<String> operators;

    public static final String SERIALIZED_NAME_PRINT_SLIP_LOCATION = "printSlipLocation";
    @SerializedName(SERIALIZED_NAME_PRINT_SLIP_LOCATION)
    private List<String> printSlipLocation;

    @ApiModelProperty("")
    public GratuityState getGratuityState() {
        return gratuityState;
    }

    @ApiModelProperty("")
    public Gratuity getGratuity() {
        return gratuity;
    }

    @ApiModelProperty("")
    public List<String> getOperators() {
        return operators;
    }

    @ApiModelProperty("")
    public List<String> getPrintSlipLocation() {
        return printSlipLocation;
    }
}
