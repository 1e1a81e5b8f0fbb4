/*
 * Property source over a merchant and its card entries, iterable over those cards.
 */
package app.event;

import app.client.Invocable;

import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface Session extends PropertySource, Invocable, Iterable<CardEntry>, KMappedMarker {

   Set<? extends CardEntry> getCards();

   Merchant2 getMerchant();
}
