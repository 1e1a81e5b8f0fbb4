package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * An image
 */
@ApiModel(description = "An image")
public class Logotype {
    public static final String SERIALIZED_NAME_IMAGE = "image";
    @SerializedName(SERIALIZED_NAME_IMAGE)
    private byte[] image;

    @ApiModelProperty("")
    public byte[] getImage() {
        return image;
    }
}
