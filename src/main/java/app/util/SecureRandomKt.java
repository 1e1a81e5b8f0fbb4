/*
 * Fills arrays with random data from one shared SecureRandom, and copies arrays while optionally
 * overwriting the originals with random data. The fill methods work in place, return the same
 * array and pass null through. The copy methods take their copy before any overwrite, so the copy
 * holds the original content.
 */
package app.util;

import android.os.Build;

import java.security.SecureRandom;
import java.util.Arrays;

public final class SecureRandomKt {
   public static final SecureRandom RANDOM;

   static {
      try {
         // From API 26 this uses the platform's strong instance, and before that the default
         // constructor. getInstanceStrong declares a checked exception, which sneakyThrow lets
         // escape the static initializer without being declared.
         RANDOM = Build.VERSION.SDK_INT >= 26 ? SecureRandom.getInstanceStrong() : new SecureRandom();
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   public static final byte[] fillRandomBytes(byte[] bytes) {
      if (bytes != null) {
         RANDOM.nextBytes(bytes);
      }

      return bytes;
   }

   // returns a copy and, if asked, overwrites the original with random data
   public static final byte[] copyRandomBytes(byte[] bytes, boolean wipe) {
      // Unlike fillRandomBytes, a null array fails here on bytes.length.
      byte[] copy = Arrays.copyOf(bytes, bytes.length);
      if (wipe) {
         fillRandomBytes(bytes);
      }

      return copy;
   }

   public static final char[] fillRandomChars(char[] chars) {
      if (chars != null) {
         for (int index = 0; index < chars.length; index++) {
            // nextInt(65535) yields 0 through 65534, so the char value 65535 is never written.
            chars[index] = (char)RANDOM.nextInt(65535);
         }
      }

      return chars;
   }

   public static final char[] copyRandomChars(char[] chars, boolean wipe) {
      // The array must not be null here, because its length is read before anything else.
      char[] copy = Arrays.copyOf(chars, chars.length);
      if (wipe) {
         fillRandomChars(chars);
      }

      return copy;
   }

   public static final int[] fillRandomInts(int[] ints) {
      if (ints != null) {
         for (int index = 0; index < ints.length; index++) {
            ints[index] = RANDOM.nextInt();
         }
      }

      return ints;
   }

   public static final int[] copyRandomInts(int[] ints, boolean wipe) {
      // The copy is taken first, so wiping the original cannot affect it.
      int[] copy = Arrays.copyOf(ints, ints.length);
      if (wipe) {
         fillRandomInts(ints);
      }

      return copy;
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Erasure makes this cast unchecked, so the original throwable is rethrown unchanged. The
      // declared return type only lets callers write "throw sneakyThrow(...)".
      throw (T) thrown;
   }
}
