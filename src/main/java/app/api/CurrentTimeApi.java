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
import java.util.List;
import java.util.Map;

import org.threeten.bp.OffsetDateTime;

/**
 * The backend's current time.
 */
public class CurrentTimeApi {
   private ApiClient apiClient;

   public CurrentTimeApi(ApiClient apiClient) {
      this.apiClient = apiClient;
   }

   /**
    * Needs no authentication.
    */
   private okhttp3.Call validateGetCurrentTime(ApiCallback callback) {
      return this.getCurrentTimeCall(callback);
   }

   public OffsetDateTime getCurrentTime() {
      return (OffsetDateTime)this.getCurrentTimeWithHttpInfo().getData();
   }

   public okhttp3.Call getCurrentTimeCall(final ApiCallback callback) {
      List<ParameterPair> params = new ArrayList<>();
      ArrayList<ParameterPair> collectionParams = new ArrayList<>();
      Map<String, String> headers = new HashMap<>();
      HashMap<String, String> stringParams = new HashMap<>();
      HashMap<String, Object> objectParams = new HashMap<>();
      String[] accepts = new String[]{"application/json"};
      String accept = this.apiClient.selectAccept(accepts);
      if (accept != null) {
         headers.put("Accept", accept);
      }

      String[] contentTypes = new String[0];
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      String[] authNames = new String[0];
      return this.apiClient.buildCall("/time", "GET", params, collectionParams, null, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<OffsetDateTime> getCurrentTimeWithHttpInfo() {
      okhttp3.Call call = this.validateGetCurrentTime(null);
      Type returnType = new TypeToken<OffsetDateTime>() {}.getType();
      return this.apiClient.executeForType(call, returnType);
   }

   // Throws the exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
