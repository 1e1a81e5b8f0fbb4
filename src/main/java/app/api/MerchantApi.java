/*
 * Retrieves merchant details with a GET on /merchant, sending the caller's language as the
 * Accept-Language header; the request methods and their validator are marked deprecated.
 * getMerchant3 goes through getMerchantWithHttpInfo, which checks the argument, builds the call
 * with getMerchantCall and has executeForType deserialize a Merchant.
 */
package app.api;

import client.ApiCallback;
import client.ApiClient;
import client.ApiResponse;
import client.ParameterPair;
import client.PaymentConnector;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import si.raldetor.client.pos.model.Merchant;

public class MerchantApi {
   private ApiClient apiClient;

   public MerchantApi(ApiClient apiClient) {
      this.apiClient = apiClient;
   }

   @Deprecated
   private okhttp3.Call validateGetMerchant(String acceptLanguage, ApiCallback callback) {
      if (acceptLanguage == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'acceptLanguage' when calling getMerchant(Async)"));
      } else {
         return this.getMerchantCall(acceptLanguage, callback);
      }
   }

   @Deprecated
   public Merchant getMerchant3(String acceptLanguage) {
      // Returns only the deserialized body from the ApiResponse.
      return (Merchant)this.getMerchantWithHttpInfo(acceptLanguage).getData();
   }

   @Deprecated
   public okhttp3.Call getMerchantCall(String acceptLanguage, ApiCallback callback) {
      ArrayList<ParameterPair> params = new ArrayList<>();
      ArrayList<ParameterPair> collectionParams = new ArrayList<>();
      Map<String, String> headers = new HashMap<>();
      if (acceptLanguage != null) {
         // The language goes in a header rather than in params, converted by toHeaderValue; a
         // direct call with null simply omits the header.
         headers.put("Accept-Language", this.apiClient.toHeaderValue(acceptLanguage));
      }

      HashMap<String, String> stringParams = new HashMap<>();
      HashMap<String, Object> objectParams = new HashMap<>();
      String[] accepts = new String[]{"application/json"};
      String accept = this.apiClient.selectAccept(accepts);
      if (accept != null) {
         headers.put("Accept", accept);
      }

      String[] contentTypes = new String[0];
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall("/merchant", "GET", params, collectionParams, null, headers, stringParams, objectParams, authNames, callback);
   }

   @Deprecated
   public ApiResponse<Merchant> getMerchantWithHttpInfo(String acceptLanguage) {
      okhttp3.Call call = this.validateGetMerchant(acceptLanguage, null);
      // The TypeToken keeps Merchant as the target type for executeForType.
      Type returnType = new TypeToken<Merchant>() {}.getType();
      return this.apiClient.executeForType(call, returnType);
   }

   // Throws the exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
