/*
 * Null-tolerant helpers over a session: the currency of the merchant's location, the network whose
 * code prefixes a name, and the tags of all cards.
 */
package app.event;

import kotlin.text.StringsKt;

import app.client.PackageUtilsKt;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.Named;

final class SessionHelpersKt {

   public static final Currency currencyOf(Session session) {
      Country location;
      Merchant2 merchant = session != null ? session.getMerchant() : null;
      // Any missing link, whether session, merchant or location, gives null rather than throwing.
      if (merchant != null && (location = merchant.getLocation()) != null) {
         return location.currency();
      }
      return null;
   }

   public static final Network acquirerOf(String name) {
      if (name == null) {
         return null;
      }
      // Networks are tried in declaration order, and the first match wins.
      for (Network network : Network.values()) {
         final class AcquirerMatcher extends Lambda<Boolean> implements Function1<String, Boolean> {

            AcquirerMatcher() {
               super(1);
            }

            @Override
            public final Boolean invoke(String str) {
               // Case-insensitive prefix test, so with code ELVN a name such as elvn01 matches.
               return StringsKt.startsWith(name, str, true);
            }
         }
         // Only a non-null true result selects the network; a null from validateWith skips it.
         Boolean bool = (Boolean) PackageUtilsKt.validateWith(network.getCode(), new AcquirerMatcher());
         if (bool != null && bool.booleanValue()) {
            return network;
         }
      }
      return null;
   }

   /**
    * Keeps each card's tag in set iteration order; a null session or card set falls back to the
    * CollectionsKt.emptyList() result.
    */
   public static final List<Named> labelNames(Session session) {
      List<Named> list;
      if (session != null) {
         Set<? extends CardEntry> cards = session.getCards();
         if (cards != null) {
            // Sized to the card count. Tags are added exactly as returned, so the list can hold
            // repeated tags.
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cards, 10));
            for (CardEntry card : cards) {
               list.add(card.getTag());
            }
            return list;
         }
      }
      list = CollectionsKt.emptyList();
      return list;
   }
}
