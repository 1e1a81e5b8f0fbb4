package app.event;

import C2.m_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

final class LabelsKt {

   /**
    * Collects each item's value; a null merchant or null item set falls through to the K_2.b()
    * result instead.
    */
   public static final Set<String> labelsOf(Merchant2 merchant) {
      Set<String> set;
      if (merchant != null) {
         Iterable iterable = merchant.getItems();
         if (iterable != null) {
            Collection collection = new ArrayList(m_2.o(iterable, 10));
            for (LineItem item : (Iterable<LineItem>) iterable) {
               collection.add(item.getValue());
            }
            set = m_2.p0(collection);
            if (set != null) {
               return set;
            }
         }
      }
      set = C2.K_2.b();
      return set;
   }
}
