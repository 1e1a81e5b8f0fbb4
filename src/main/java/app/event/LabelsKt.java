package app.event;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import kotlin.collections.SetsKt;

final class LabelsKt {

   /**
    * Collects each item's value; a null merchant or null item set falls through to the SetsKt.emptySet()
    * result instead.
    */
   public static final Set<String> labelsOf(Merchant2 merchant) {
      Set<String> set;
      if (merchant != null) {
         Iterable iterable = merchant.getItems();
         if (iterable != null) {
            Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (LineItem item : (Iterable<LineItem>) iterable) {
               collection.add(item.getValue());
            }
            set = CollectionsKt.toSet(collection);
            if (set != null) {
               return set;
            }
         }
      }
      set = SetsKt.emptySet();
      return set;
   }
}
