package app.log;

import kotlin.jvm.internal.StringCompanionObject;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Arrays;

public final class JsonStrings {
   /**
    * Indexed by ASCII code from 0 to 127. A null entry means the character needs no escape.
    */
   public static final String[] ESCAPES;

   // Text wrapped in braces is treated as an already encoded JSON object
   public static final boolean isJsonObject(Object value) {
      CharSequence charSeq;
      if (value instanceof CharSequence) {
         charSeq = (CharSequence)value;
      } else {
         charSeq = null;
      }

      boolean result = false;
      if (charSeq != null) {
         if (charSeq.length() > 0) {
            // The length check above keeps charAt in range for empty text. A single "{" fails,
            // because its last character is also '{'.
            if (((CharSequence)value).charAt(0) == '{' && ((CharSequence)value).charAt(((CharSequence)value).length() - 1) == '}') {
               result = true;
            }

            if (result) {
               return true;
            }
         }
      }

      return false;
   }

   public static final String quote(CharSequence str) {
      // For example, "{\"a\":1}" is returned unchanged, not wrapped in quotes.
      if (isJsonObject(str)) {
         return str.toString();
      }
      else {
         int length = str.length();
         StringBuilder sb = new StringBuilder("\"");
         int start = 0;

         for(int index = 0; index < length; ++index) {
            char currentChar = str.charAt(index);
            String replacement;
            if (currentChar < 128) {
               // The index is below 128 here, so the lookup stays inside the 128-entry table.
               replacement = ESCAPES[currentChar];
               if (replacement == null) {
                  continue;
               }
            } else if (currentChar == 8232) {
               replacement = "\\u2028";
            } else {
               if (currentChar != 8233) {
                  continue;
               }

               replacement = "\\u2029";
            }

            // Copies the pending unescaped run before the replacement. For example, with a"b the
            // quote at index 1 appends "a", then \", and sets start to 2. The tail "b" is added
            // after the loop, giving "a\"b" wrapped in quotes.
            if (start < index) {
               sb.append(str, start, index);
            }

            sb.append(replacement);
            start = index + 1;
         }

         // Appends whatever follows the last escaped character. When nothing was escaped, this is
         // the whole input.
         if (start < length) {
            sb.append(str, start, length);
         }

         sb.append('"');
         return sb.toString();
      }
   }

   public static final void writeQuoted(String str, BufferedWriter out) throws IOException {
      int length = str.length();
      if (isJsonObject(str)) {
         // Writes the object text unquoted, the same way quote does.
         out.write(str, 0, length);
      } else {
         out.write('"');
         int start = 0;
         int index = 0;

         for(int strLen = str.length(); index < strLen; ++index) {
            char currentChar = str.charAt(index);
            String replacement;
            if (currentChar < 128) {
               replacement = ESCAPES[currentChar];
               if (replacement == null) {
                  continue;
               }
            } else if (currentChar == 8232) {
               replacement = "\\u2028";
            } else {
               if (currentChar != 8233) {
                  continue;
               }

               replacement = "\\u2029";
            }

            if (start < index) {
               // Writer.write takes an offset and a length, hence index - start.
               // StringBuilder.append in quote takes an end index instead.
               out.write(str, start, index - start);
            }

            out.write(replacement);
            start = index + 1;
         }

         if (start < length) {
            out.write(str, start, length - start);
         }

         out.write('"');
      }
   }

   static {
      // Built once at class initialization, before ESCAPES can be read.
      String[] escapes = new String[128];

      int index;
      for(index = 0; index < 32; ++index) {
         StringCompanionObject formatHelper = StringCompanionObject.INSTANCE;
         Object[] data = new Object[]{index};
         escapes[index] = String.format("\\u%04x", Arrays.copyOf(data, data.length));
      }

      escapes[34] = "\\\"";
      escapes[92] = "\\\\";
      escapes[9] = "\\t";
      escapes[8] = "\\b";
      escapes[10] = "\\n";
      escapes[13] = "\\r";
      ESCAPES = escapes;
   }
}
