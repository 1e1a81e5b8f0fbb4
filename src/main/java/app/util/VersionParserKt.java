/*
 * Parses numbers and version strings leniently and builds short version labels. Integer parsing
 * tries base 10 and then base 16, and in each base retries on the text before the first dash, so
 * failures become null or 0 rather than exceptions. parse reads four parts of a delimited string
 * into a Version, and create joins a patch with an optional label. buildVersionLabel adds
 * one-letter flags for build type, internal and snapshot builds.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Locale;

public final class VersionParserKt {
   /**
    * Gives 0 for null or unparseable text: "12-rc" gives 12, "ff" gives 255 and "x" gives 0.
    */
   public static final int parseIntOrZero(String text) {
      Integer value = parseDecimalOrHex(text);
      int result;
      if (value != null) {
         result = value.intValue();
      } else {
         result = 0;
      }

      return result;
   }

   /**
    * Every failure returns null, including a radix outside what checkRadix accepts, because that
    * exception is caught too. A leading minus parses as a sign, so "-5" gives -5.
    */
   public static final Integer parseIntOrNull(String text, int radix) {
      if (text != null) {
         try {
            return Integer.parseInt(text, CharsKt.checkRadix(radix));
         } catch (Exception e) {
            try {
               // fall back to the part before the first dash
               List parts = StringsKt.split(text, new String[]{"-"}, false, 0);
               return Integer.parseInt((String)parts.get(0), CharsKt.checkRadix(radix));
            } catch (Exception ignored) {
            }
         }
      }

      return null;
   }

   /**
    * Builds the suffix from the first letter of a non-release build type, then "i" for internal,
    * then "s" for snapshot. A snapshot build also has "-snapshot" removed from the version,
    * ignoring case. For example, "1.2-SNAPSHOT" with "Debug", true and true gives "1.2-dis". A
    * release or null build type with no flags leaves the version bare, and a blank version becomes
    * "0".
    */
   public static final String buildVersionLabel(String version, String buildType, Boolean internal, boolean snapshot) {
      if (version == null || StringsKt.isBlank(version)) {
         version = "0";
      }

      String suffix;
      if (buildType != null && !StringsKt.equals(buildType, "release", true)) {
         suffix = "" + String.valueOf(buildType.charAt(0)).toLowerCase(Locale.ROOT);
      } else {
         suffix = "";
      }

      if (Intrinsics.areEqual(internal, Boolean.TRUE)) {
         suffix = suffix + "i";
      }

      if (snapshot) {
         suffix = suffix + "s";
         version = new Regex("-snapshot", RegexOption.IGNORE_CASE).replace(version, "");
      }

      return !StringsKt.isBlank(suffix) ? version + "-" + suffix : version;
   }

   /**
    * Omitting internal makes it false. Omitting snapshot infers it from whether the version
    * contains "snapshot", ignoring case.
    */
   public static String buildVersionLabel$default(String version, String buildType, Boolean internal, boolean snapshot, int mask, Object marker) {
      if ((mask & 4) != 0) {
         internal = Boolean.FALSE;
      }

      if ((mask & 8) != 0) {
         if (version != null && StringsKt.contains(version, "snapshot", true)) {
            snapshot = true;
         } else {
            snapshot = false;
         }
      }

      return buildVersionLabel(version, buildType, internal, snapshot);
   }

   /**
    * The numeric patch is turned into text. Bits 8 and 16 default the label to none and the build
    * to 0.
    */
   public static Version createVersion$default(int major, int minor, int patch, String label, int build, int mask, Object marker) {
      if ((mask & 8) != 0) {
         label = null;
      }

      if ((mask & 16) != 0) {
         build = 0;
      }

      return create(major, minor, String.valueOf(patch), label, build);
   }

   /**
    * A non-blank label is joined with a dash: patch "3" and label "beta" give "3-beta", whose
    * patch number is still 3 through the dash fallback.
    */
   public static final Version create(int major, int minor, String patch, String label, int build) {
      if (label != null && !StringsKt.isBlank(label)) {
         patch = patch + "-" + label;
      }

      return new Version(major, minor, patch, build);
   }

   /**
    * Omitting the text patch makes it empty, so the result shows as "major.minor".
    */
   public static Version createVersionFromText$default(int major, int minor, String patch, String label, int build, int mask, Object marker) {
      if ((mask & 4) != 0) {
         patch = "";
      }

      if ((mask & 8) != 0) {
         label = null;
      }

      if ((mask & 16) != 0) {
         build = 0;
      }

      return create(major, minor, patch, label, build);
   }

   /**
    * Returns null unless both the major and minor parts parse, in decimal or hex. A null patch
    * part becomes "0", and the build part goes through parseIntOrZero, so a missing build is 0.
    */
   public static final Version parse(String text, String delimiter) {
      List parts = ObjectDescriptionsKt.splitPadded$default(text, 4, delimiter, false, 4, null);
      String majorText = (String)parts.get(0);
      String minorText = (String)parts.get(1);
      String patch = (String)parts.get(2);
      String buildText = (String)parts.get(3);
      Integer major = parseDecimalOrHex(majorText);
      Integer minor = parseDecimalOrHex(minorText);
      Version version;
      if (major != null && minor != null) {
         version = new Version(major.intValue(), minor.intValue(), patch == null ? "0" : patch, parseIntOrZero(buildText));
      } else {
         version = null;
      }

      return version;
   }

   /**
    * The delimiter defaults to ".".
    */
   public static Version parse$default(String text, String delimiter, int mask, Object marker) {
      if ((mask & 2) != 0) {
         delimiter = ".";
      }

      return parse(text, delimiter);
   }

   /**
    * Decimal is tried first, so "10" gives 10 and never 16. Hex is used only when decimal fails,
    * so "1f" gives 31.
    */
   public static final Integer parseDecimalOrHex(String text) {
      Integer value = parseIntOrNull(text, 10);
      if (value == null) {
         value = parseIntOrNull(text, 16);
      }

      return value;
   }
}
