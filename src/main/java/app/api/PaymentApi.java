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
import org.threeten.bp.LocalDate;
import si.raldetor.client.pos.model.PaymentRequest;
import si.raldetor.client.pos.model.PaymentResponse;
import si.raldetor.client.pos.model.StoreRequest;
import si.raldetor.client.pos.model.TransactionReportResponse;
import si.raldetor.client.pos.model.UpdatePaymentRequest;
import si.raldetor.client.pos.model.UpdateStoredRequest;

/**
 * Payments: create, read, select the method, store, cancel, void, accept; KYC QR code and the transaction report.
 */
public class PaymentApi {
   private ApiClient apiClient;

   public PaymentApi(ApiClient apiClient) {
      this.apiClient = apiClient;
   }

   /**
    * Tells the backend that the terminal took over a payment that was started remotely.
    */
   private okhttp3.Call validateAcceptTransaction(String transactionId, ApiCallback callback) {
      if (transactionId == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'transactionId' when calling acceptTransaction(Async)"));
      }

      return this.acceptTransactionCall(transactionId, callback);
   }

   public void acceptTransaction2(String transactionId) {
      this.acceptTransactionWithHttpInfo(transactionId);
   }

   public okhttp3.Call acceptTransactionCall(String transactionId, final ApiCallback callback) {
      String path = "/payment/{transactionId}/accept".replaceAll("\\{transactionId\\}", this.apiClient.escapePathValue(transactionId.toString()));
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

      String[] contentTypes = new String[0];
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall(path, "POST", params, collectionParams, null, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<Void> acceptTransactionWithHttpInfo(String transactionId) {
      okhttp3.Call call = this.validateAcceptTransaction(transactionId, null);
      return this.apiClient.execute(call);
   }

   private okhttp3.Call validateCancelPayment(String transactionId, String reason, ApiCallback callback) {
      if (transactionId == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'transactionId' when calling cancelPayment(Async)"));
      }

      if (reason == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'reason' when calling cancelPayment(Async)"));
      }

      return this.cancelPaymentCall(transactionId, reason, callback);
   }

   public void cancelPayment2(String transactionId, String reason) {
      this.cancelPaymentWithHttpInfo(transactionId, reason);
   }

   public okhttp3.Call cancelPaymentCall(String transactionId, String reason, final ApiCallback callback) {
      String path = "/payment/{transactionId}/cancel".replaceAll("\\{transactionId\\}", this.apiClient.escapePathValue(transactionId.toString()));
      List<ParameterPair> params = new ArrayList<>();
      ArrayList<ParameterPair> collectionParams = new ArrayList<>();
      if (reason != null) {
         params.addAll(this.apiClient.toParameters("reason", reason));
      }

      Map<String, String> headers = new HashMap<>();
      HashMap<String, String> stringParams = new HashMap<>();
      HashMap<String, Object> objectParams = new HashMap<>();
      String[] accepts = new String[0];
      String accept = this.apiClient.selectAccept(accepts);
      if (accept != null) {
         headers.put("Accept", accept);
      }

      String[] contentTypes = new String[0];
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall(path, "POST", params, collectionParams, null, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<Void> cancelPaymentWithHttpInfo(String transactionId, String reason) {
      okhttp3.Call call = this.validateCancelPayment(transactionId, reason, null);
      return this.apiClient.execute(call);
   }

   private okhttp3.Call validateCreatePayment(PaymentRequest paymentRequest, ApiCallback callback) {
      if (paymentRequest == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'paymentRequest' when calling createPayment(Async)"));
      }

      return this.createPaymentCall(paymentRequest, callback);
   }

   public PaymentResponse createPayment(PaymentRequest paymentRequest) {
      return (PaymentResponse)this.createPaymentWithHttpInfo(paymentRequest).getData();
   }

   public okhttp3.Call createPaymentCall(PaymentRequest paymentRequest, final ApiCallback callback) {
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

      String[] contentTypes = new String[]{"application/json"};
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall("/payment", "POST", params, collectionParams, paymentRequest, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<PaymentResponse> createPaymentWithHttpInfo(PaymentRequest paymentRequest) {
      okhttp3.Call call = this.validateCreatePayment(paymentRequest, null);
      Type returnType = new TypeToken<PaymentResponse>() {}.getType();
      return this.apiClient.executeForType(call, returnType);
   }

   /**
    * The QR code image that the customer scans for the KYC check of a payment, written to a temporary file.
    */
   private okhttp3.Call validateGetKycQrCode(String transactionId, ApiCallback callback) {
      if (transactionId == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'transactionId' when calling getKycQrCode(Async)"));
      }

      return this.getKycQrCodeCall(transactionId, callback);
   }

   public File getKycQrCode2(String transactionId) {
      return (File)this.getKycQrCodeWithHttpInfo(transactionId).getData();
   }

   public okhttp3.Call getKycQrCodeCall(String transactionId, final ApiCallback callback) {
      String path = "/payment/{transactionId}/kyc-qr-code".replaceAll("\\{transactionId\\}", this.apiClient.escapePathValue(transactionId.toString()));
      List<ParameterPair> params = new ArrayList<>();
      ArrayList<ParameterPair> collectionParams = new ArrayList<>();
      Map<String, String> headers = new HashMap<>();
      HashMap<String, String> stringParams = new HashMap<>();
      HashMap<String, Object> objectParams = new HashMap<>();
      String[] accepts = new String[]{"image/png"};
      String accept = this.apiClient.selectAccept(accepts);
      if (accept != null) {
         headers.put("Accept", accept);
      }

      String[] contentTypes = new String[0];
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall(path, "GET", params, collectionParams, null, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<File> getKycQrCodeWithHttpInfo(String transactionId) {
      okhttp3.Call call = this.validateGetKycQrCode(transactionId, null);
      Type returnType = new TypeToken<File>() {}.getType();
      return this.apiClient.executeForType(call, returnType);
   }

   private okhttp3.Call validateGetPayment(String transactionId, ApiCallback callback) {
      if (transactionId == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'transactionId' when calling getPayment(Async)"));
      }

      return this.getPaymentCall(transactionId, callback);
   }

   public PaymentResponse getPayment3(String transactionId) {
      return (PaymentResponse)this.getPaymentWithHttpInfo(transactionId).getData();
   }

   public okhttp3.Call getPaymentCall(String transactionId, final ApiCallback callback) {
      String path = "/payment/{transactionId}".replaceAll("\\{transactionId\\}", this.apiClient.escapePathValue(transactionId.toString()));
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
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall(path, "GET", params, collectionParams, null, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<PaymentResponse> getPaymentWithHttpInfo(String transactionId) {
      okhttp3.Call call = this.validateGetPayment(transactionId, null);
      Type returnType = new TypeToken<PaymentResponse>() {}.getType();
      return this.apiClient.executeForType(call, returnType);
   }

   /**
    * The report of the transactions from the day from to the day to (both included; a null to means the day from only).
    */
   private okhttp3.Call validateGetTransactionReport(String acceptLanguage, LocalDate from, LocalDate to, ApiCallback callback) {
      if (acceptLanguage == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'acceptLanguage' when calling getTransactionReport(Async)"));
      }

      if (from == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'from' when calling getTransactionReport(Async)"));
      }

      return this.getTransactionReportCall(acceptLanguage, from, to, callback);
   }

   public TransactionReportResponse getTransactionReport2(String acceptLanguage, LocalDate from, LocalDate to) {
      return (TransactionReportResponse)this.getTransactionReportWithHttpInfo(acceptLanguage, from, to).getData();
   }

   public okhttp3.Call getTransactionReportCall(String acceptLanguage, LocalDate from, LocalDate to, final ApiCallback callback) {
      List<ParameterPair> params = new ArrayList<>();
      ArrayList<ParameterPair> collectionParams = new ArrayList<>();
      if (from != null) {
         params.addAll(this.apiClient.toParameters("from", from));
      }

      if (to != null) {
         params.addAll(this.apiClient.toParameters("to", to));
      }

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
      return this.apiClient.buildCall("/payment/report", "GET", params, collectionParams, null, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<TransactionReportResponse> getTransactionReportWithHttpInfo(String acceptLanguage, LocalDate from, LocalDate to) {
      okhttp3.Call call = this.validateGetTransactionReport(acceptLanguage, from, to, null);
      Type returnType = new TypeToken<TransactionReportResponse>() {}.getType();
      return this.apiClient.executeForType(call, returnType);
   }

   /**
    * Sets the card payment method of a payment and the result of the card payment done on the terminal.
    */
   private okhttp3.Call validateSelectCardPaymentMethod(String transactionId, String paymentMethodId, UpdateStoredRequest updateStoredRequest, ApiCallback callback) {
      if (transactionId == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'transactionId' when calling selectCardPaymentMethod(Async)"));
      }

      if (paymentMethodId == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'paymentMethodId' when calling selectCardPaymentMethod(Async)"));
      }

      if (updateStoredRequest == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'updateStoredRequest' when calling selectCardPaymentMethod(Async)"));
      }

      return this.selectCardPaymentMethodCall(transactionId, paymentMethodId, updateStoredRequest, callback);
   }

   public PaymentResponse selectCardPaymentMethod2(String transactionId, String paymentMethodId, UpdateStoredRequest updateStoredRequest) {
      return (PaymentResponse)this.selectCardPaymentMethodWithHttpInfo(transactionId, paymentMethodId, updateStoredRequest).getData();
   }

   public okhttp3.Call selectCardPaymentMethodCall(String transactionId, String paymentMethodId, UpdateStoredRequest updateStoredRequest, final ApiCallback callback) {
      String path = "/payment/{transactionId}/card/{paymentMethodId}".replaceAll("\\{transactionId\\}", this.apiClient.escapePathValue(transactionId.toString())).replaceAll("\\{paymentMethodId\\}", this.apiClient.escapePathValue(paymentMethodId.toString()));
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

      String[] contentTypes = new String[]{"application/json"};
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall(path, "PUT", params, collectionParams, updateStoredRequest, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<PaymentResponse> selectCardPaymentMethodWithHttpInfo(String transactionId, String paymentMethodId, UpdateStoredRequest updateStoredRequest) {
      okhttp3.Call call = this.validateSelectCardPaymentMethod(transactionId, paymentMethodId, updateStoredRequest, null);
      Type returnType = new TypeToken<PaymentResponse>() {}.getType();
      return this.apiClient.executeForType(call, returnType);
   }

   private okhttp3.Call validateSelectPaymentMethod(String transactionId, String paymentMethodId, UpdatePaymentRequest updatePaymentRequest, ApiCallback callback) {
      if (transactionId == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'transactionId' when calling selectPaymentMethod(Async)"));
      }

      if (paymentMethodId == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'paymentMethodId' when calling selectPaymentMethod(Async)"));
      }

      if (updatePaymentRequest == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'updatePaymentRequest' when calling selectPaymentMethod(Async)"));
      }

      return this.selectPaymentMethodCall(transactionId, paymentMethodId, updatePaymentRequest, callback);
   }

   public PaymentResponse selectPaymentMethod2(String transactionId, String paymentMethodId, UpdatePaymentRequest updatePaymentRequest) {
      return (PaymentResponse)this.selectPaymentMethodWithHttpInfo(transactionId, paymentMethodId, updatePaymentRequest).getData();
   }

   public okhttp3.Call selectPaymentMethodCall(String transactionId, String paymentMethodId, UpdatePaymentRequest updatePaymentRequest, final ApiCallback callback) {
      String path = "/payment/{transactionId}/method/{paymentMethodId}".replaceAll("\\{transactionId\\}", this.apiClient.escapePathValue(transactionId.toString())).replaceAll("\\{paymentMethodId\\}", this.apiClient.escapePathValue(paymentMethodId.toString()));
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

      String[] contentTypes = new String[]{"application/json"};
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall(path, "PUT", params, collectionParams, updatePaymentRequest, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<PaymentResponse> selectPaymentMethodWithHttpInfo(String transactionId, String paymentMethodId, UpdatePaymentRequest updatePaymentRequest) {
      okhttp3.Call call = this.validateSelectPaymentMethod(transactionId, paymentMethodId, updatePaymentRequest, null);
      Type returnType = new TypeToken<PaymentResponse>() {}.getType();
      return this.apiClient.executeForType(call, returnType);
   }

   /**
    * Stores a payment that a local provider (a card app, cash) has done.
    */
   private okhttp3.Call validateStorePayment(StoreRequest storeRequest, ApiCallback callback) {
      if (storeRequest == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'storeRequest' when calling storePayment(Async)"));
      }

      return this.storePaymentCall(storeRequest, callback);
   }

   public PaymentResponse storePayment(StoreRequest storeRequest) {
      return (PaymentResponse)this.storePaymentWithHttpInfo(storeRequest).getData();
   }

   public okhttp3.Call storePaymentCall(StoreRequest storeRequest, final ApiCallback callback) {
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

      String[] contentTypes = new String[]{"application/json"};
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall("/payment/store", "POST", params, collectionParams, storeRequest, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<PaymentResponse> storePaymentWithHttpInfo(StoreRequest storeRequest) {
      okhttp3.Call call = this.validateStorePayment(storeRequest, null);
      Type returnType = new TypeToken<PaymentResponse>() {}.getType();
      return this.apiClient.executeForType(call, returnType);
   }

   private okhttp3.Call validateVoidPayment(String transactionId, ApiCallback callback) {
      if (transactionId == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'transactionId' when calling voidPayment(Async)"));
      }

      return this.voidPaymentCall(transactionId, callback);
   }

   public PaymentResponse voidPayment2(String transactionId) {
      return (PaymentResponse)this.voidPaymentWithHttpInfo(transactionId).getData();
   }

   public okhttp3.Call voidPaymentCall(String transactionId, final ApiCallback callback) {
      String path = "/payment/{transactionId}/void".replaceAll("\\{transactionId\\}", this.apiClient.escapePathValue(transactionId.toString()));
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
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall(path, "POST", params, collectionParams, null, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<PaymentResponse> voidPaymentWithHttpInfo(String transactionId) {
      okhttp3.Call call = this.validateVoidPayment(transactionId, null);
      Type returnType = new TypeToken<PaymentResponse>() {}.getType();
      return this.apiClient.executeForType(call, returnType);
   }

   // Throws the exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
