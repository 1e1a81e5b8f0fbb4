/*
 * Packs a row of boolean flags into an int, with the first flag in the highest used bit, and can
 * render the result as a zero-padded binary string after a prefix.
 */
package app.util;

import kotlin.text.StringsKt;

import java.util.Arrays;

public final class BitPackingKt {
   public static final int packBits(boolean... flags) {
      int length = flags.length;
      int bits = 0;

      // The value is shifted before the current flag is set, so flags true, false, true build 1,
      // 10, 101 and return 5. Beyond 32 flags the earliest flags are shifted out.
      for(int index = 0; index < length; ++index) {
         int shifted = bits;
         if (index > 0) {
            shifted = bits << 1;
         }

         bits = shifted;
         if (flags[index]) {
            bits = shifted | 1;
         }
      }

      return bits;
   }

   public static final String packBitsToString(String prefix, boolean... flags) {
      boolean[] copy = Arrays.copyOf(flags, flags.length);
      int length = flags.length;
      // Padding to the flag count keeps leading false flags visible: flags false, true pack to 1
      // and print as "01".
      return prefix + StringsKt.padStart(Integer.toBinaryString(packBits(copy)), length, '0');
   }
}
