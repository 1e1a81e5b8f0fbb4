package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The merchant of the terminal
 */
@ApiModel(description = "The merchant of the terminal")
public class Merchant {
    public static final String SERIALIZED_NAME_ID = "id";
    @SerializedName(SERIALIZED_NAME_ID)
    private String id;

    public static final String SERIALIZED_NAME_NAME = "name";
    @SerializedName(SERIALIZED_NAME_NAME)
    private String name;

    public static final String SERIALIZED_NAME_LOGOTYPE = "logotype";
    @SerializedName(SERIALIZED_NAME_LOGOTYPE)
    private Logotype logotype;

    public static final String SERIALIZED_NAME_CONTACT_PERSON = "contactPerson";
    @SerializedName(SERIALIZED_NAME_CONTACT_PERSON)
    private String contactPerson;

    public static final String SERIALIZED_NAME_CONTACT_PHONE = "contactPhone";
    @SerializedName(SERIALIZED_NAME_CONTACT_PHONE)
    private String contactPhone;

    public static final String SERIALIZED_NAME_CONTACT_EMAIL = "contactEmail";
    @SerializedName(SERIALIZED_NAME_CONTACT_EMAIL)
    private String contactEmail;

    public static final String SERIALIZED_NAME_DEFAULT_CURRENCY = "defaultCurrency";
    @SerializedName(SERIALIZED_NAME_DEFAULT_CURRENCY)
    private Currency defaultCurrency;

    public static final String SERIALIZED_NAME_DEFAULT_LOCALE = "defaultLocale";
    @SerializedName(SERIALIZED_NAME_DEFAULT_LOCALE)
    private String defaultLocale;

    public static final String SERIALIZED_NAME_OFFICE_HOURS_TEXT = "officeHoursText";
    @SerializedName(SERIALIZED_NAME_OFFICE_HOURS_TEXT)
    private String officeHoursText;

    public static final String SERIALIZED_NAME_SLIP_FOOTER_TEXT = "slipFooterText";
    @SerializedName(SERIALIZED_NAME_SLIP_FOOTER_TEXT)
    private String slipFooterText;

    public static final String SERIALIZED_NAME_TIME_ZONE = "timeZone";
    @SerializedName(SERIALIZED_NAME_TIME_ZONE)
    private String timeZone;

    @ApiModelProperty("")
    public String getId() {
        return id;
    }

    @ApiModelProperty("")
    public String getName() {
        return name;
    }

    @ApiModelProperty("")
    public Logotype getLogotype() {
        return logotype;
    }

    @ApiModelProperty("")
    public String getContactPerson() {
        return contactPerson;
    }

    @ApiModelProperty("")
    public String getContactPhone() {
        return contactPhone;
    }

    @ApiModelProperty("")
    public String getContactEmail() {
        return contactEmail;
    }

    @ApiModelProperty("")
    public Currency getDefaultCurrency() {
        return defaultCurrency;
    }

    @ApiModelProperty("")
    public String getDefaultLocale() {
        return defaultLocale;
    }

    @ApiModelProperty("")
    public String getOfficeHoursText() {
        return officeHoursText;
    }

    @ApiModelProperty("")
    public String getSlipFooterText() {
        return slipFooterText;
    }

    @ApiModelProperty("")
    public String getTimeZone() {
        return timeZone;
    }
}
