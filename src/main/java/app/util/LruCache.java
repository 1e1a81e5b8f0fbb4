/*
 * Keeps a bounded map from keys to a timestamp and an optional value, evicting the
 * earliest-inserted entry once the size passes the capacity. put and describe both lock on the
 * instance. The LinkedHashMap keeps insertion order, and putting an existing key again does not
 * move it, so eviction follows first insertion rather than last update or access.
 */
package app.util;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache<K> {
   public final int capacity;
   /**
    * A single shared pair with time 0 and no value, returned for every key that was not present
    * before.
    */
   public final Pair emptyEntry;
   public final LinkedHashMap<K, Pair<Long, Object>> entries;

   public LruCache(int capacity) {
      this.capacity = capacity;
      this.emptyEntry = new Pair<>(0L, null);
      this.entries = new LinkedHashMap<>();
   }

   /**
    * Bit 1 of the mask selects the default capacity of 64.
    */
   public LruCache(int capacity, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 64 : capacity);
   }

   /**
    * Bit 2 stores a null value, so the key records only its timestamp.
    */
   public static Pair put$default(LruCache cache, Object key, Object value, int mask, Object marker) {
      if ((mask & 2) != 0) {
         value = null;
      }

      return cache.put(key, value);
   }

   /**
    * Returns the replaced timestamp and value, or emptyEntry when the key is new. With capacity 2,
    * putting a, b, a, c evicts a, because the second put of a refreshes its time but leaves it
    * first in line.
    */
   public final Pair<Long, Object> put(K key, Object value) {
      Pair previous;
      synchronized (this) {
         previous = this.entries.put(key, new Pair<>(System.currentTimeMillis(), value));
         // drop the eldest entry once the capacity is exceeded
         if (this.entries.size() > this.capacity) {
            Iterator<Map.Entry<K, Pair<Long, Object>>> iterator = this.entries.entrySet().iterator();
            // The first entry in iteration order is the earliest inserted, so one removal brings
            // the size back to the capacity.
            iterator.next();
            iterator.remove();
         }
      }

      // A previous null value is still wrapped in a Pair, so emptyEntry means only that the key
      // was absent.
      if (previous == null) {
         previous = this.emptyEntry;
      }

      return previous;
   }

   /**
    * With times, it produces text such as "2=[a:100=x, b:200]", untruncated because the limit is
    * -1. Without times, it produces "2=[a, b]".
    */
   public final String describe(boolean withTimes) {
      String text;
      synchronized (this) {
         text = withTimes
               ? CollectionsKt.joinToString(this.entries.entrySet(), ", ", this.entries.size() + "=[", "]", -1, "...", EntryFormatter.INSTANCE)
               : this.entries.size() + "=" + this.entries.keySet();
      }

      return text;
   }

   @Override
   public String toString() {
      return this.describe(true);
   }

   public static final class EntryFormatter extends Lambda implements Function1 {
      public static final EntryFormatter INSTANCE = new EntryFormatter();

      public EntryFormatter() {
         super(1);
      }

      /**
       * The "=value" part is left out when the stored value is null, as it is for put$default with
       * bit 2.
       */
      public final CharSequence format(Map.Entry entry) {
         Pair value = (Pair) entry.getValue();
         long time = ((Number) value.getFirst()).longValue();
         Object data = value.getSecond();
         String suffix = data != null ? "=" + data : "";
         return entry.getKey() + ":" + time + suffix;
      }

      @Override
      public Object invoke(Object entry) {
         return format((Map.Entry) entry);
      }
   }
}
