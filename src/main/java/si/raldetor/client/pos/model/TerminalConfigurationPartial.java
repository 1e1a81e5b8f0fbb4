package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.List;

/**
 * Changes to the configuration of the terminal; unset fields stay as they are
 */
@ApiModel(description = "Changes to the configuration of the terminal; unset fields stay as they are")
public class TerminalConfigurationPartial {
    public static final String SERIALIZED_NAME_GRATUITY_STATE = "gratuityState";
    @SerializedName(SERIALIZED_NAME_GRATUITY_STATE)
    private GratuityState gratuityState;

    public static final String SERIALIZED_NAME_GRATUITY = "gratuity";
    @SerializedName(SERIALIZED_NAME_GRATUITY)
    private Gratuity gratuity;

    public static final String SERIALIZED_NAME_OPERATORS = "operators";
    @SerializedName(SERIALIZED_NAME_OPERATORS)
    private List<String> operators;

    public static final String SERIALIZED_NAME_DAILY_REPORT_TIME = "dailyReportTime";
    @SerializedName(SERIALIZED_NAME_DAILY_REPORT_TIME)
    private String dailyReportTime;

    public static final String SERIALIZED_NAME_CONFIGURATION_LEVEL = "configurationLevel";
    @SerializedName(SERIALIZED_NAME_CONFIGURATION_LEVEL)
    private ConfigurationLevel configurationLevel;

    public static final String SERIALIZED_NAME_VERSION = "version";
    @SerializedName(SERIALIZED_NAME_VERSION)
    private String version;

    public static final String SERIALIZED_NAME_DEVICE_CONFIGURATION = "deviceConfiguration";
    @SerializedName(SERIALIZED_NAME_DEVICE_CONFIGURATION)
    private List<String> deviceConfiguration;

    @ApiModelProperty("")
    public GratuityState getGratuityState() {
        return gratuityState;
    }

    public void setGratuityState(GratuityState gratuityState) {
        this.gratuityState = gratuityState;
    }

    @ApiModelProperty("")
    public Gratuity getGratuity() {
        return gratuity;
    }

    public void setGratuity(Gratuity gratuity) {
        this.gratuity = gratuity;
    }

    @ApiModelProperty("")
    public List<String> getOperators() {
        return operators;
    }

    public void setOperators(List<String> operators) {
        this.operators = operators;
    }

    @ApiModelProperty("")
    public String getDailyReportTime() {
        return dailyReportTime;
    }

    public void setDailyReportTime(String dailyReportTime) {
        this.dailyReportTime = dailyReportTime;
    }

    @ApiModelProperty("")
    public ConfigurationLevel getConfigurationLevel() {
        return configurationLevel;
    }

    public void setConfigurationLevel(ConfigurationLevel configurationLevel) {
        this.configurationLevel = configurationLevel;
    }

    @ApiModelProperty("")
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @ApiModelProperty("")
    public List<String> getDeviceConfiguration() {
        return deviceConfiguration;
    }

    public void setDeviceConfiguration(List<String> deviceConfiguration) {
        this.deviceConfiguration = deviceConfiguration;
    }
}
