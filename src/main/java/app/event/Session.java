package app.event;

import app.client.Invocable;

import java.util.Set;

/**
 * Iterable over its cards; the helpers reach the merchant for currency.
 */
public interface Session extends PropertySource, Invocable, Iterable<CardEntry>, P2.a_2 {

   Set<CardEntry> getCards();

   Merchant2 getMerchant();
}
