/*
 * Represents one ASCII letter or digit symbol together with a packed digit value. Companion.of
 * checks the range and keeps instances in a shared ConcurrentHashMap, so each symbol has a single
 * instance. parse reads the first character of a string through of. Equality and hash follow the
 * symbol alone.
 */
package app.event;

import kotlin.text.StringsKt;

import app.client.PackageUtilsKt;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HexDigit {

   public static final Companion companion = new Companion();
   public static final ConcurrentHashMap<Character, HexDigit> cache = new ConcurrentHashMap<>(16, 1.0f);
   public final char symbol;
   public final int digit;

   public HexDigit(char c, DefaultConstructorMarker defaultConstructorMarker) {
      this(c);
   }

   public static final ConcurrentHashMap<Character, HexDigit> getCache() {
      return cache;
   }

   public boolean equals(Object other) {
      if (!(other instanceof HexDigit)) {
         return false;
      }
      if (other == this) {
         return true;
      }
      if (this.symbol != ((HexDigit) other).symbol) {
         return false;
      }
      return true;
   }

   public int hashCode() {
      return Character.hashCode(this.symbol);
   }

   @Override
   public String toString() {
      return String.valueOf(this.symbol);
   }

   public HexDigit(char c) {
      int i;
      this.symbol = c;
      // Value packed from "0" followed by the symbol; -1 when it cannot be packed.
      try {
         i = PackageUtilsKt.packCharsDefault(new char[]{'0', c}, false, 2, null)[0];
      } catch (Throwable unused) {
         i = -1;
      }
      this.digit = i;
   }

   public static final class Companion {
      public Companion() {
      }

      public final HexDigit of(char ch) {
         // The exclusive bounds ':', '[' and '{' are the characters just after '9', 'Z' and 'z',
         // so the accepted ranges are 0-9, A-Z and a-z; anything else throws.
         if (('0' <= ch && Character.valueOf(ch) < Character.valueOf(':')) || (('A' <= ch && Character.valueOf(ch) < Character.valueOf('[')) || ('a' <= ch && Character.valueOf(ch) < Character.valueOf('{')))) {
            ConcurrentHashMap<Character, HexDigit> cache = HexDigit.getCache();
            Character valueOf = Character.valueOf(ch);
            HexDigit hexDigit = cache.get(valueOf);
            if (hexDigit == null) {
               hexDigit = new HexDigit(ch, null);
               // When two threads race, putIfAbsent keeps the first instance and the losing thread
               // returns it, so callers share one object per symbol.
               HexDigit hexDigit2 = cache.putIfAbsent(valueOf, hexDigit);
               if (hexDigit2 != null) {
                  return hexDigit2;
               }
            }
            return hexDigit;
         }
         throw new IllegalArgumentException("!" + ch);
      }

      public final HexDigit parse(String text) {
         if (text == null || StringsKt.isBlank(text)) {
            return null;
         }
         // Only the first character counts, so ab gives a. A leading space, as in ' a', is not
         // blank text but fails the range check in of and throws.
         return of(text.charAt(0));
      }
   }
}
