/*
 * Public facade whose three methods forward unchanged to SessionHelpersKt for currency, acquirer
 * and card-tag lookup.
 */
package app.event;

import java.util.Currency;
import java.util.List;
import app.util.Named;

public final class SessionKt {

   public static final Currency currencyOf(Session session) {
      return SessionHelpersKt.currencyOf(session);
   }

   public static final Network acquirerOf(String name) {
      return SessionHelpersKt.acquirerOf(name);
   }

   public static final List<Named> labelNames(Session session) {
      return SessionHelpersKt.labelNames(session);
   }
}
