/*
 * Holds the default value formatting pieces. These are the bracket and separator strings for
 * collections, a short length-tagged summary of any value, and a registry that maps primitive
 * array classes to ObjectFormatter instances wrapping the array-to-List adapters. LoggerUtils
 * forwards to these methods.
 */
package app.log;

import kotlin.Triple;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FormatterDefaults {

   /**
    * The first, second and third strings are the opening bracket, the closing bracket and the
    * element separator. ValueFormatter returns this same instance by default.
    */
   public static final Triple<String,String,String> collectionSyntax = new Triple("[", "]", ", ");

   public static final Triple getCollectionSyntax() {
      return collectionSyntax;
   }

   public static final String summarize(Object value) {
      String result;
      if (value != null) {
         String str = value.toString();
         if (str != null) {
            int len = str.length();
            // Keeps at most the first two characters. When longer than two, it adds ".." and the
            // tail from index max(2, len-2), then ":" and the full length. For example, "[1, 2,
            // 3]" (length 9) becomes "[1..3]:9", "abc" becomes "ab..c:3", and "hi" becomes "hi:2".
            result = str.substring(0, Math.min(2, len))
                  + (len > 2 ? ".." + str.substring(Math.max(2, len - 2)) : "")
                  + ":" + len;
         } else {
            result = null;
         }
      } else {
         result = null;
      }
      return result;
   }

   public static final <M extends Map<Class<? extends Object>, ValueFormatter>> M registerFormatters(M formatters) {
      ObjectFormatter byteArrayFormatter = new ObjectFormatter(ByteArrayFormatter.INSTANCE);
      // The map is changed in place and returned. Any existing entries for these four array
      // classes are replaced.
      formatters.put(byte[].class, byteArrayFormatter);
      ObjectFormatter intArrayFormatter = new ObjectFormatter(IntArrayFormatter.INSTANCE);
      formatters.put(int[].class, intArrayFormatter);
      ObjectFormatter longArrayFormatter = new ObjectFormatter(LongArrayFormatter.INSTANCE);
      formatters.put(long[].class, longArrayFormatter);
      ObjectFormatter charArrayFormatter = new ObjectFormatter(CharArrayFormatter.INSTANCE);
      formatters.put(char[].class, charArrayFormatter);
      return formatters;
   }

   public static final LinkedHashMap<Class<? extends Object>, ValueFormatter> newFormatterMap() {
      // LinkedHashMap keeps formatters in insertion order.
      return new LinkedHashMap();
   }




}
