/*
 * Fetches an account balance over HTTP with a GET on /account/balance through the shared
 * ApiClient. The blocking path runs getAccountBalance2, then getAccountBalanceWithHttpInfo, then
 * validateGetAccountBalance, then getAccountBalanceCall, and finally apiClient.executeForType,
 * which turns the response into an AccountBalance. The only state is the ApiClient given to the
 * constructor.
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
import java.util.List;
import java.util.Map;

import si.raldetor.client.pos.model.AccountBalance;

public class AccountBalanceApi {
   private ApiClient apiClient;

   public AccountBalanceApi(ApiClient apiClient) {
      this.apiClient = apiClient;
   }

   /**
    * Both ids must be non-null, and the first null found is thrown as an undeclared
    * PaymentConnector before any call is built, so accountId is the one reported when both are
    * missing.
    */
   private okhttp3.Call validateGetAccountBalance(String accountId, String paymentMethodId, ApiCallback callback) {
      if (accountId == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'accountId' when calling getAccountBalance(Async)"));
      } else if (paymentMethodId == null) {
         throw sneakyThrow(new PaymentConnector("Missing the required parameter 'paymentMethodId' when calling getAccountBalance(Async)"));
      } else {
         return this.getAccountBalanceCall(accountId, paymentMethodId, callback);
      }
   }

   public AccountBalance getAccountBalance2(String accountId, String paymentMethodId) {
      // Returns only the body; status and headers stay on the ApiResponse from
      // getAccountBalanceWithHttpInfo.
      return (AccountBalance)this.getAccountBalanceWithHttpInfo(accountId, paymentMethodId).getData();
   }

   public okhttp3.Call getAccountBalanceCall(String accountId, String paymentMethodId, final ApiCallback callback) {
      List<ParameterPair> params = new ArrayList<>();
      ArrayList<ParameterPair> collectionParams = new ArrayList<>();
      // When this method is called directly, a null id is left out of params rather than rejected.
      if (accountId != null) {
         params.addAll(this.apiClient.toParameters("accountId", accountId));
      }

      if (paymentMethodId != null) {
         params.addAll(this.apiClient.toParameters("paymentMethodId", paymentMethodId));
      }

      Map<String, String> headers = new HashMap<>();
      HashMap<String, String> stringParams = new HashMap<>();
      HashMap<String, Object> objectParams = new HashMap<>();
      String[] accepts = new String[]{"application/json"};
      // selectAccept may return null, and in that case no Accept header is added.
      String accept = this.apiClient.selectAccept(accepts);
      if (accept != null) {
         headers.put("Accept", accept);
      }

      String[] contentTypes = new String[0];
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      // Names the auth scheme that buildCall applies; the body argument below is null because a
      // GET carries none.
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall("/account/balance", "GET", params, collectionParams, null, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<AccountBalance> getAccountBalanceWithHttpInfo(String accountId, String paymentMethodId) {
      okhttp3.Call call = this.validateGetAccountBalance(accountId, paymentMethodId, null);
      // The anonymous TypeToken subclass keeps the generic type at runtime, so executeForType can
      // deserialize into AccountBalance.
      Type returnType = new TypeToken<AccountBalance>() {}.getType();
      return this.apiClient.executeForType(call, returnType);
   }

   // Throws the exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
