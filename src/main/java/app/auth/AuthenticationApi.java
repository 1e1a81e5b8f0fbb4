/*
 * Sends an authenticate POST for one terminal through the ApiClient given to the constructor and
 * returns the decoded AuthenticationResponse. authenticate2 calls authenticateAsync, which calls
 * prepareAuthenticateCall. That method rejects a null terminalId and then calls
 * buildAuthenticateCall, which fills in the path and headers and asks the client for an okhttp
 * Call. The finished Call goes to apiClient.executeForType together with a TypeToken-captured
 * response type. The client reference is the only state, and every request shares it.
 */
package app.auth;

import client.ApiCallback;
import client.ApiClient;
import client.ApiResponse;
import client.ParameterPair;
import client.PaymentConnector;

import com.google.gson.reflect.TypeToken;

import okhttp3.Call;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import si.raldetor.client.auth.model.AuthenticationRequest;
import si.raldetor.client.auth.model.AuthenticationResponse;

public class AuthenticationApi {
    /**
     * Does path escaping, header selection, call building and execution for each request. It is
     * set only by the constructor.
     */
    private ApiClient apiClient;

    public AuthenticationApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

     /**
      * Rejects a null terminalId before building the call. Any exception from building, including
      * the checked PaymentConnector, is rethrown unchanged without being wrapped.
      */
     private Call prepareAuthenticateCall(String terminalId,AuthenticationRequest requestBody,ApiCallback callback){
         try {
             if(terminalId==null)throw new PaymentConnector("Missing the required parameter 'terminalId' when calling authenticate(Async)");
             return buildAuthenticateCall(terminalId,requestBody,callback);
         }catch(Throwable th){
             // rethrow never returns normally; its throws clause is inferred as an unchecked type
             // here, so the checked exception leaves without a throws clause.
             throw rethrow(th);
         }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e)throws T{
        throw (T)e;
    }

    public AuthenticationResponse authenticate2(String terminalId, AuthenticationRequest requestBody) {
        // Unwraps the body with getData(); a missing terminalId surfaces here as the
        // unchecked-thrown PaymentConnector.
        return authenticateAsync(terminalId, requestBody).getData();}

    public Call buildAuthenticateCall(String terminalId,AuthenticationRequest requestBody,ApiCallback callback) throws  PaymentConnector {
        // replaceAll takes a regex, so the braces are escaped. If escapePathValue returns "T1",
        // the path becomes "/terminal/T1/authenticate".
        String path = "/terminal/{terminalId}/authenticate".replaceAll("\\{terminalId\\}",apiClient.escapePathValue(terminalId.toString()));
        // Query, form and file collections stay empty; they are passed only because buildCall
        // takes them all.
        ArrayList<ParameterPair> queryParams = new ArrayList<>();
        ArrayList<ParameterPair> collectionQueryParams = new ArrayList<>();
        Map<String,String> headers = new HashMap <>();
        HashMap<String,String> formParams = new HashMap<>();
        HashMap<String,Object> fileParams = new HashMap <>();
        String[] accepts = {"application/json"};
        // The Accept header is added only when selectAccept returns non-null.
        String accept = apiClient.selectAccept(accepts);
        if(accept!=null){
            headers.put("Accept",accept);
        }
        String[] contentTypes = {"application/json"};
        String contentType = apiClient.selectContentType(contentTypes);
        headers.put("Content-Type",contentType);
        // An empty array, so buildCall receives no auth names for this request.
        String[] authNames = new String[]{};
        // requestBody becomes the POST body, and the callback is passed through unchanged.
        return apiClient.buildCall(path,"POST",queryParams,collectionQueryParams,requestBody,headers,formParams,fileParams,authNames,callback);
    }

    public ApiResponse<AuthenticationResponse> authenticateAsync(String terminalId, AuthenticationRequest requestBody) {
        // A null callback, because the call is handed straight to executeForType instead of being
        // enqueued here.
        Call call = prepareAuthenticateCall(terminalId, requestBody, null);
        // The anonymous TypeToken subclass keeps the generic type at runtime so the body can be
        // decoded as AuthenticationResponse.
        Type type = new TypeToken<AuthenticationResponse>() {}.getType();
        return apiClient.executeForType(call, type);
    }
}
