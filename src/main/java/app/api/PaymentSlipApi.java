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

import java.io.File;

/**
 * Payment slips.
 */
public class PaymentSlipApi {
   private ApiClient apiClient;

   public PaymentSlipApi(ApiClient apiClient) {
      this.apiClient = apiClient;
   }

   /**
    * The slip of a payment in the language, as an image (format IMAGE) or as text (format TEXT), written to a temporary file; duplicate marks it as a copy.
    */
   private okhttp3.Call validateGetPaymentSlip(String transactionId, String language, Boolean duplicate, String format, ApiCallback callback) {
      if (transactionId == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'transactionId' when calling getPaymentSlip(Async)"));
      }

      if (language == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'language' when calling getPaymentSlip(Async)"));
      }

      return this.getPaymentSlipCall(transactionId, language, duplicate, format, callback);
   }

   public File getPaymentSlip2(String transactionId, String language, Boolean duplicate, String format) {
      return (File)this.getPaymentSlipWithHttpInfo(transactionId, language, duplicate, format).getData();
   }

   public okhttp3.Call getPaymentSlipCall(String transactionId, String language, Boolean duplicate, String format, final ApiCallback callback) {
      String path = "/payment/{transactionId}/slip".replaceAll("\\{transactionId\\}", this.apiClient.escapePathValue(transactionId.toString()));
      List<ParameterPair> params = new ArrayList<>();
      ArrayList<ParameterPair> collectionParams = new ArrayList<>();
      if (language != null) {
         params.addAll(this.apiClient.toParameters("language", language));
      }

      if (duplicate != null) {
         params.addAll(this.apiClient.toParameters("duplicate", duplicate));
      }

      if (format != null) {
         params.addAll(this.apiClient.toParameters("format", format));
      }

      Map<String, String> headers = new HashMap<>();
      HashMap<String, String> stringParams = new HashMap<>();
      HashMap<String, Object> objectParams = new HashMap<>();
      String[] accepts = new String[]{"image/png", "text/plain"};
      String accept = this.apiClient.selectAccept(accepts);
      if (accept != null) {
         headers.put("Accept", accept);
      }

      String[] contentTypes = new String[0];
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall(path, "GET", params, collectionParams, null, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<File> getPaymentSlipWithHttpInfo(String transactionId, String language, Boolean duplicate, String format) {
      okhttp3.Call call = this.validateGetPaymentSlip(transactionId, language, duplicate, format, null);
      Type returnType = new TypeToken<File>() {}.getType();
      return this.apiClient.executeForType(call, returnType);
   }

   // Throws the exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
