/*
 * Sends two monitoring requests through the shared ApiClient: log posts a LogEntry as a JSON body
 * to /application-monitor/log, and ping issues a GET with no body to /application-monitor/ping.
 * Each blocking method builds its call through a private create*Call helper and passes it to
 * apiClient.execute, which yields an ApiResponse<Void>. No argument is checked here, so a null
 * entry reaches buildCall as it is.
 */
package app.api;

import client.ApiCallback;
import client.ApiClient;
import client.ApiResponse;
import client.ParameterPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import si.raldetor.client.pos.model.LogEntry;

public class ApplicationMonitorApi {
   private ApiClient apiClient;

   public ApplicationMonitorApi(ApiClient apiClient) {
      this.apiClient = apiClient;
   }

   /**
    * A plain delegate with no parameter checks, unlike the validate helpers in the other API
    * classes.
    */
   private okhttp3.Call createLogCall(LogEntry entry, ApiCallback callback) {
      return this.logCall(entry, callback);
   }

   private okhttp3.Call createPingCall(ApiCallback callback) {
      return this.pingCall(callback);
   }

   /**
    * Discards the ApiResponse, so a failure shows up only as whatever execute throws.
    */
   public void log(LogEntry entry) {
      this.logWithHttpInfo(entry);
   }

   public okhttp3.Call logCall(LogEntry entry, ApiCallback callback) {
      ArrayList<ParameterPair> params = new ArrayList<>();
      ArrayList<ParameterPair> collectionParams = new ArrayList<>();
      Map<String, String> headers = new HashMap<>();
      HashMap<String, String> stringParams = new HashMap<>();
      HashMap<String, Object> objectParams = new HashMap<>();
      String[] accepts = new String[]{"application/json"};
      String accept = this.apiClient.selectAccept(accepts);
      if (accept != null) {
         headers.put("Accept", accept);
      }

      // The entry is the request body, so a JSON Content-Type is chosen.
      String[] contentTypes = new String[]{"application/json"};
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall("/application-monitor/log", "POST", params, collectionParams, entry, headers, stringParams, objectParams, authNames, callback);
   }

   public ApiResponse<Void> logWithHttpInfo(LogEntry entry) {
      return this.apiClient.execute(this.createLogCall(entry, null));
   }

   public void ping() {
      this.pingWithHttpInfo();
   }

   public okhttp3.Call pingCall(ApiCallback callback) {
      ArrayList<ParameterPair> params = new ArrayList<>();
      ArrayList<ParameterPair> collectionParams = new ArrayList<>();
      Map<String, String> headers = new HashMap<>();
      HashMap<String, String> stringParams = new HashMap<>();
      HashMap<String, Object> objectParams = new HashMap<>();
      // The accept list is empty, so the Accept header is set only if selectAccept still returns a
      // non-null value.
      String[] accepts = new String[0];
      String accept = this.apiClient.selectAccept(accepts);
      if (accept != null) {
         headers.put("Accept", accept);
      }

      String[] contentTypes = new String[0];
      headers.put("Content-Type", this.apiClient.selectContentType(contentTypes));
      String[] authNames = new String[]{"bearer"};
      return this.apiClient.buildCall("/application-monitor/ping", "GET", params, collectionParams, null, headers, stringParams, objectParams, authNames, callback);
   }

   /**
    * execute gets no return type, so the response body is not read into an object.
    */
   public ApiResponse<Void> pingWithHttpInfo() {
      return this.apiClient.execute(this.createPingCall(null));
   }
}
