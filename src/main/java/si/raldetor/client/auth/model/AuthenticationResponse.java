/*
 * Gson data model for an authentication reply that holds a JWT string, a public key as bytes and
 * an expiry time. Fields are filled by deserialization or by the fluent methods, each of which
 * sets one field and returns the same instance for chaining. equals, hashCode and toString cover
 * all three fields.
 */
package si.raldetor.client.auth.model;

import org.threeten.bp.OffsetDateTime;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Arrays;
import java.util.Objects;

/**
 * Authentication response
 */
@ApiModel(description = "Authentication response")

public class AuthenticationResponse {
  public static final String SERIALIZED_NAME_JWT = "jwt";
  @SerializedName(SERIALIZED_NAME_JWT)
  private String jwt;

  public static final String SERIALIZED_NAME_PUBLIC_KEY = "publicKey";
  @SerializedName(SERIALIZED_NAME_PUBLIC_KEY)
  private byte[] publicKey;

  public static final String SERIALIZED_NAME_EXPIRES_ON = "expiresOn";
  @SerializedName(SERIALIZED_NAME_EXPIRES_ON)
  private OffsetDateTime expiresOn;

  public AuthenticationResponse expiresOn(OffsetDateTime expiresOn) {
    
    // Returns this so that calls such as jwt(token).expiresOn(time) can be chained.
    this.expiresOn = expiresOn;
    return this;
  }

   /**
   * Get expiresOn
   * @return expiresOn
  **/
  @ApiModelProperty(required = true, value = "")

  public OffsetDateTime getExpiresOn() {
    // The required flag in the annotation is metadata only; nothing in this class rejects null, so
    // this may return null.
    return expiresOn;
  }

  public void setExpiresOn(OffsetDateTime expiresOn) {
    this.expiresOn = expiresOn;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthenticationResponse authenticationResponse = (AuthenticationResponse) o;
    // The key is compared with Arrays.equals, so two responses holding equal bytes in different
    // arrays are equal.
    return Objects.equals(this.jwt, authenticationResponse.jwt) &&
        Arrays.equals(this.publicKey, authenticationResponse.publicKey) &&
        Objects.equals(this.expiresOn, authenticationResponse.expiresOn);
  }

  @Override
  public int hashCode() {
    // Arrays.hashCode hashes the key's contents, which matches the content comparison in equals.
    return Objects.hash(jwt, Arrays.hashCode(publicKey), expiresOn);
  }

    public AuthenticationResponse jwt(String jwt) {
      this.jwt = jwt;
      return this;
    }

    public AuthenticationResponse publicKey(byte[] publicKey) {
        this.publicKey = publicKey;
      return this;
    }

    /**
   * Get jwt
   * @return jwt
  **/
  @ApiModelProperty(required = true, value = "")

  public String getJwt() {
    return jwt;
  }


  public void setJwt(String jwt) {
    this.jwt = jwt;
  }


    /**
     * Get publicKey
     * @return publicKey
     **/
    @ApiModelProperty(required = true, value = "")

    public byte[] getPublicKey() {
        return publicKey;
    }


    public void setPublicKey(byte[] publicKey) {
        // The caller's array is stored without copying, so later changes to it show through this
        // object.
        this.publicKey = publicKey;
    }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthenticationResponse {\n");
    sb.append("    jwt: ").append(toIndentedString(jwt)).append("\n");
    sb.append("    publicKey: ").append(toIndentedString(publicKey)).append("\n");
    sb.append("    expiresOn: ").append(toIndentedString(expiresOn)).append("\n");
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
    // Each line break gains four spaces, so "a\nb" becomes "a\n    b" and nested values line up
    // under their field name.
    return o.toString().replace("\n", "\n    ");
  }

}
