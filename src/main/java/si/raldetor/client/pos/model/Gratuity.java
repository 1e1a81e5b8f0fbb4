package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.List;

/**
 * Tip options of a terminal
 */
@ApiModel(description = "Tip options of a terminal")
public class Gratuity {
    public static final String SERIALIZED_NAME_PERCENT_VALUES = "percentValues";
    @SerializedName(SERIALIZED_NAME_PERCENT_VALUES)
    private List<GratuityPercent> percentValues;

    public Gratuity percentValues(List<GratuityPercent> percentValues) {
        this.percentValues = percentValues;
        return this;
    }

    @ApiModelProperty("")
    public List<GratuityPercent> getPercentValues() {
        return percentValues;
    }
}
