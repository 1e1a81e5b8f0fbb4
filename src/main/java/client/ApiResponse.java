package client;

/**
 * The HTTP status code of an answer and its body, parsed into the type the API class asked for.
 */
public class ApiResponse<T> {
   private final int statusCode;
   private final T data;

   public ApiResponse(int statusCode, T data) {
      this.statusCode = statusCode;
      this.data = data;
   }

   public int getStatusCode() {
      return this.statusCode;
   }

   public T getData() {
      return this.data;
   }
}
