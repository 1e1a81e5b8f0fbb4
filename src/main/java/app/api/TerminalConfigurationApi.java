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

import si.raldetor.client.pos.model.PaymentMethod;
import si.raldetor.client.pos.model.TerminalConfiguration;
import si.raldetor.client.pos.model.TerminalConfigurationPartial;
import si.raldetor.client.pos.model.TerminalPaymentMethodConfigurationRequest;

/**
 * Configuration of the terminal and its payment methods.
 */
public class TerminalConfigurationApi {
   private ApiClient apiClient;

   public TerminalConfigurationApi(ApiClient apiClient) {
      this.apiClient = apiClient;
   }

   private okhttp3.Call validateConfigureTerminalForPaymentMethod(TerminalPaymentMethodConfigurationRequest request, ApiCallback callback) {
      if (request == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'request' when calling configureTerminalForPaymentMethod(Async)"));
      }

      return this.configureTerminalForPaymentMethodCall(request, callback);
   }

   public void configureTerminalForPaymentMethod2(TerminalPaymentMethodConfigurationRequest request) {
      this.configureTerminalForPaymentMethodWithHttpInfo(request);
   }

   public okhttp3.Call configureTerminalForPaymentMethodCall(TerminalPaymentMethodConfigurationRequest request, final ApiCallback callback) {
      List<ParameterPair> params = new ArrayList<>();
      ArrayList<ParameterPair> collectionParams = new ArrayList<>();
      Map<String, String> headers = new HashMap<>();
      HashMap<String, String> stringParams = new HashMap<>();
      HashMap<String, Object> objectParams = new HashMap<>();
      String[] accepts = new String[0];
      String accept = this.apiClient.selectAccept(accepts);
      if (accept != null) {
         headers.put("Accept", accept);
      }

      String[] contentTypes = new String[]{"application/json"};
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall("/terminal/payment-method-configuration", "PUT", params, collectionParams, request, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<Void> configureTerminalForPaymentMethodWithHttpInfo(TerminalPaymentMethodConfigurationRequest request) {
      okhttp3.Call call = this.validateConfigureTerminalForPaymentMethod(request, null);
      return this.apiClient.execute(call);
   }

   /**
    * The payment methods of the terminal that can do the operation (Charge, Refund, Void, PrintSlip).
    */
   private okhttp3.Call validateGetPaymentMethods(String operation, ApiCallback callback) {
      if (operation == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'operation' when calling getPaymentMethods(Async)"));
      }

      return this.getPaymentMethodsCall(operation, callback);
   }

   public List<PaymentMethod> getPaymentMethods2(String operation) {
      return (List<PaymentMethod>)this.getPaymentMethodsWithHttpInfo(operation).getData();
   }

   public okhttp3.Call getPaymentMethodsCall(String operation, final ApiCallback callback) {
      List<ParameterPair> params = new ArrayList<>();
      ArrayList<ParameterPair> collectionParams = new ArrayList<>();
      if (operation != null) {
         params.addAll(this.apiClient.toParameters("operation", operation));
      }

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
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall("/terminal/payment-methods", "GET", params, collectionParams, null, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<List<PaymentMethod>> getPaymentMethodsWithHttpInfo(String operation) {
      okhttp3.Call call = this.validateGetPaymentMethods(operation, null);
      Type returnType = new TypeToken<List<PaymentMethod>>() {}.getType();
      return this.apiClient.executeForType(call, returnType);
   }

   private okhttp3.Call validateGetTerminalConfiguration(String acceptLanguage, ApiCallback callback) {
      if (acceptLanguage == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'acceptLanguage' when calling getTerminalConfiguration(Async)"));
      }

      return this.getTerminalConfigurationCall(acceptLanguage, callback);
   }

   public TerminalConfiguration getTerminalConfiguration2(String acceptLanguage) {
      return (TerminalConfiguration)this.getTerminalConfigurationWithHttpInfo(acceptLanguage).getData();
   }

   public okhttp3.Call getTerminalConfigurationCall(String acceptLanguage, final ApiCallback callback) {
      List<ParameterPair> params = new ArrayList<>();
      ArrayList<ParameterPair> collectionParams = new ArrayList<>();
      Map<String, String> headers = new HashMap<>();
      if (acceptLanguage != null) {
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
      return this.apiClient.buildCall("/terminal/configuration", "GET", params, collectionParams, null, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<TerminalConfiguration> getTerminalConfigurationWithHttpInfo(String acceptLanguage) {
      okhttp3.Call call = this.validateGetTerminalConfiguration(acceptLanguage, null);
      Type returnType = new TypeToken<TerminalConfiguration>() {}.getType();
      return this.apiClient.executeForType(call, returnType);
   }

   /**
    * Changes the fields of the configuration that partial sets; the others stay.
    */
   private okhttp3.Call validateUpdateTerminalConfiguration(TerminalConfigurationPartial partial, ApiCallback callback) {
      if (partial == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'partial' when calling updateTerminalConfiguration(Async)"));
      }

      return this.updateTerminalConfigurationCall(partial, callback);
   }

   public void updateTerminalConfiguration(TerminalConfigurationPartial partial) {
      this.updateTerminalConfigurationWithHttpInfo(partial);
   }

   public okhttp3.Call updateTerminalConfigurationCall(TerminalConfigurationPartial partial, final ApiCallback callback) {
      List<ParameterPair> params = new ArrayList<>();
      ArrayList<ParameterPair> collectionParams = new ArrayList<>();
      Map<String, String> headers = new HashMap<>();
      HashMap<String, String> stringParams = new HashMap<>();
      HashMap<String, Object> objectParams = new HashMap<>();
      String[] accepts = new String[0];
      String accept = this.apiClient.selectAccept(accepts);
      if (accept != null) {
         headers.put("Accept", accept);
      }

      String[] contentTypes = new String[]{"application/json"};
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall("/terminal/configuration", "PATCH", params, collectionParams, partial, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<Void> updateTerminalConfigurationWithHttpInfo(TerminalConfigurationPartial partial) {
      okhttp3.Call call = this.validateUpdateTerminalConfiguration(partial, null);
      return this.apiClient.execute(call);
   }

   // Throws the exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
