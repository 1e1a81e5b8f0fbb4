/*
 * Contract for priced objects exposing a Money2 amount and a currency code.
 */
package app.event;

public interface Priced {

   Money2 getAmount();

   String getCurrencyCode();
}
