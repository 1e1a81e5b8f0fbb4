/*
 * Loads FAQ text for a language with a GET on /faq/{language}, placing the language in the URL
 * path. loadFaq2 calls loadFaqWithHttpInfo, which checks the argument in validateLoadFaq, builds
 * the call with loadFaqCall and has executeForType read the HTML response as a String.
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

public class FaqApi {
   private ApiClient apiClient;

   public FaqApi(ApiClient apiClient) {
      this.apiClient = apiClient;
   }

   /**
    * Rejects a null language before loadFaqCall dereferences it with toString.
    */
   private okhttp3.Call validateLoadFaq(String language, ApiCallback callback) {
      if (language == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'language' when calling loadFaq(Async)"));
      } else {
         return this.loadFaqCall(language, callback);
      }
   }

   public String loadFaq2(String language) {
      return (String)this.loadFaqWithHttpInfo(language).getData();
   }

   public okhttp3.Call loadFaqCall(String language, ApiCallback callback) {
      // The value goes through escapePathValue before it replaces the {language} placeholder; for
      // example, "en" gives "/faq/en".
      String path = "/faq/{language}".replaceAll("\\{language\\}", this.apiClient.escapePathValue(language.toString()));
      ArrayList<ParameterPair> params = new ArrayList<>();
      ArrayList<ParameterPair> collectionParams = new ArrayList<>();
      Map<String, String> headers = new HashMap<>();
      HashMap<String, String> stringParams = new HashMap<>();
      HashMap<String, Object> objectParams = new HashMap<>();
      // Only text/html is accepted, so the result comes back as a raw String, not a parsed model.
      String[] accepts = new String[]{"text/html"};
      String accept = this.apiClient.selectAccept(accepts);
      if (accept != null) {
         headers.put("Accept", accept);
      }

      String[] contentTypes = new String[0];
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall(path, "GET", params, collectionParams, null, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<String> loadFaqWithHttpInfo(String language) {
      okhttp3.Call call = this.validateLoadFaq(language, null);
      // TypeToken<String> asks executeForType for the body as text.
      Type returnType = new TypeToken<String>() {}.getType();
      return this.apiClient.executeForType(call, returnType);
   }

   // Throws the exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
