/*
 * Compares iterables by content, treating null as empty, and compares maps through their entry
 * sets. When both are lists, or both are sets, their own equals decides. Other pairs of
 * collections are compared element by element in iteration order once their sizes match. Iterables
 * that are not collections are compared as sets, which ignores order and duplicates.
 */
package app.util;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CollectionEqualsKt {
   public static final <T> boolean contentEquals(Iterable<? extends T> first, Iterable<? extends T> second) {
      if (first == null) {
         first = CollectionsKt.emptyList();
      }

      if (second == null) {
         second = CollectionsKt.emptyList();
      }

      if (first == second) {
         return true;
      } else if ((!(first instanceof List) || !(second instanceof List))
            && (!(first instanceof Set) || !(second instanceof Set))) {
         // Reached for mixed kinds, such as a list against a set. A list [1, 2] and a set {1, 2}
         // are equal here only if the set iterates in that same order.
         if (first instanceof Collection && second instanceof Collection) {
            if (((Collection) first).size() != ((Collection) second).size()) {
               return false;
            } else {
               // same size: compare element by element in iteration order
               Iterator iterator = CollectionsKt.zip(first, second).iterator();

               while (iterator.hasNext()) {
                  Pair pair = (Pair) iterator.next();
                  if (!Intrinsics.areEqual(pair.getFirst(), pair.getSecond())) {
                     return false;
                  }
               }

               return true;
            }
         } else {
            // Order and repeats are lost here, so [1, 1, 2] and [2, 1] count as equal.
            return Intrinsics.areEqual(CollectionsKt.toSet(first), CollectionsKt.toSet(second));
         }
      } else {
         // Both are lists or both are sets, so list order matters and set order does not.
         return Intrinsics.areEqual(first, second);
      }
   }

   public static final <K, V> boolean mapsEqual(Map<K, ? extends V> first, Map<K, ? extends V> second) {
      Set firstEntries;
      if (first != null) {
         firstEntries = first.entrySet();
      } else {
         firstEntries = null;
      }

      Set secondEntries;
      if (second != null) {
         secondEntries = second.entrySet();
      } else {
         secondEntries = null;
      }

      // A null map becomes an empty list, and an empty list has the same size as an empty entry
      // set, so a null map equals an empty map.
      return contentEquals(firstEntries, secondEntries);
   }
}
