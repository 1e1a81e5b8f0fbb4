/*
 * Contract for a merchant: its identity, name and codes, address, region, country, currency and
 * time zone, plus the set of line items it iterates over. It is invocable and ordered against
 * other merchants through compareTo.
 */
package app.event;

import app.client.Callable;
import app.client.Invocable;

import java.util.Set;
import java.util.TimeZone;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface Merchant2 extends Invocable, Comparable<Merchant2>, Iterable<LineItem>, KMappedMarker {

   String getAddress();

   int compareTo(Merchant2 other);

   String getChannel();

   String getCode();

   String getCountryCode();

   String getCurrencyName();

   long getId();

   Country getLocation();

   String getMerchantId();

   String getName();

   Set<LineItem> getItems();

   String getRegion();

   TimeZone getTimeZone();

   @Override
   <T> T invokeFull(Callable<T> callable, boolean z, Integer num, Integer num2, String str);
}
