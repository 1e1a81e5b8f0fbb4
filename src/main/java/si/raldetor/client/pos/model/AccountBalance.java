package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Map;

/**
 * Balance of an account (a coupon), per currency
 */
@ApiModel(description = "Balance of an account (a coupon), per currency")
public class AccountBalance {
    public static final String SERIALIZED_NAME_BALANCE = "balance";
    @SerializedName(SERIALIZED_NAME_BALANCE)
    private Map<String, String> balance;

    @ApiModelProperty("")
    public Map<String, String> getBalance() {
        return balance;
    }
}
