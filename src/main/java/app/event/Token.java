package app.event;

/** A payment token and the provider that issued it. */
public interface Token {
   String getToken();

   Object getProvider();
}
