package app.event;

/** A payment token and its payment service provider. */
public interface PaymentToken {
   String getToken();

   Object getProvider();
}
