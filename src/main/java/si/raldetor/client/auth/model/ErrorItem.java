/*
 * Gson data model for one error entry with an optional code and an optional description, both
 * strings. Fluent methods set a field and return this, and equals, hashCode and toString all use
 * both fields.
 */
package si.raldetor.client.auth.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Contains one error item
 */
@ApiModel(description = "Contains one error item")

public class ErrorItem {
  /**
   * These constants hold the JSON keys that Gson uses for the annotated fields.
   */
  public static final String SERIALIZED_NAME_CODE = "code";
  @SerializedName(SERIALIZED_NAME_CODE)
  private String code;

  public static final String SERIALIZED_NAME_DESCRIPTION = "description";
  @SerializedName(SERIALIZED_NAME_DESCRIPTION)
  private String description;

  public ErrorItem code(String code) {
    // Returns the same instance so that code(...) and description(...) can be chained.
    this.code = code;
    return this;
  }

   /**
   * Get code
   * @return code
  **/
  @ApiModelProperty(value = "")

  public String getCode() {
    // No required flag is set and nothing here enforces a value, so either field can be null.
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public ErrorItem description(String description) {
    this.description = description;
    return this;
  }

   /**
   * Get description
   * @return description
  **/
  @ApiModelProperty(value = "")

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ErrorItem errorItem = (ErrorItem) o;
    // Objects.equals treats two null fields as equal, so two items with nothing set are equal.
    return Objects.equals(this.code, errorItem.code) &&
        Objects.equals(this.description, errorItem.description);
  }

  @Override
  public int hashCode() {
    // Objects.hash accepts null fields, so an item with nothing set hashes without error.
    return Objects.hash(code, description);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ErrorItem {\n");
    // A null field is printed as the text "null" by toIndentedString.
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
