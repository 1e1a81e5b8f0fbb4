package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The transaction report, an image in Base64
 */
@ApiModel(description = "The transaction report, an image in Base64")
public class TransactionReportResponse {
    public static final String SERIALIZED_NAME_REPORT_IMAGE = "reportImage";
    @SerializedName(SERIALIZED_NAME_REPORT_IMAGE)
    private String reportImage;

    @ApiModelProperty("")
    public String getReportImage() {
        return reportImage;
    }
}
