package client;

/**
 * The failure of a call to the merchant backend. code is the HTTP status of the answer, or 0 when
 * no answer came (the server could not be reached); responseBody is the body of a failed answer.
 * It is checked, yet the API classes and ApiClient throw it without declaring it (sneakyThrow).
 */
public class PaymentConnector extends Exception {
   private int code = 0;
   private String responseBody = null;

   public PaymentConnector(String message) {
      super(message);
   }

   public PaymentConnector(Throwable cause) {
      super(cause);
   }

   public PaymentConnector(String message, int code, String responseBody) {
      super(message);
      this.code = code;
      this.responseBody = responseBody;
   }

   public int getCode() {
      return this.code;
   }

   public String getResponseBody() {
      return this.responseBody;
   }
}
