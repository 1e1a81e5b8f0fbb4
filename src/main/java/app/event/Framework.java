/*
 * Names an app framework as an identifier plus an optional version. Each subclass passes its
 * identifier and a fixed-name function to validateOrDefault, and hands the raw version to the base
 * constructor, which trims it. Equality needs the same runtime class and version, with a
 * case-insensitive identifier. hashCode lowercases the identifier to stay consistent with that.
 */
package app.event;

import kotlin.text.StringsKt;

import app.client.PackageUtilsKt;

import java.util.Locale;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Framework {

   public static final Companion companion = new Companion();
   public final String identifier;
   public final String version;

   public static final class KotlinFramework extends Framework {

      public KotlinFramework(String str) {
         // No version source is given here, so the version stays null.
         this(str, null);
      }

      public KotlinFramework(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
         // Bit 1 of i replaces the identifier with null, which is then passed on to
         // validateOrDefault.
         this((i & 1) != 0 ? null : str);
      }

      public KotlinFramework(String str, Object obj) {
         super(PackageUtilsKt.validateOrDefault(str, KotlinFrameworkId.INSTANCE), obj, null);
      }
   }

   public static final class JavaFramework extends Framework {

      public JavaFramework(String str, Object obj) {
         super(PackageUtilsKt.validateOrDefault(str, JavaFrameworkId.INSTANCE), obj, null);
      }
   }

   public static final class XamarinFramework extends Framework {

      public XamarinFramework(String str, Object obj) {
         super(PackageUtilsKt.validateOrDefault(str, XamarinFrameworkId.INSTANCE), obj, null);
      }
   }

   public static final class MauiFramework extends Framework {

      public MauiFramework(String str, Object obj) {
         super(PackageUtilsKt.validateOrDefault(str, MauiFrameworkId.INSTANCE), obj, null);
      }
   }

   public static final class Companion {

      public Companion() {
      }

      @Override
      public String toString() {
         return "androidId";
      }
   }

   public Framework(String str, Object obj, DefaultConstructorMarker defaultConstructorMarker) {
      this(str, obj);
   }

   public final String getVersion() {
      return this.version;
   }

   public final String getIdentifier() {
      return this.identifier;
   }

   public Framework(String str, Object obj) {
      // The identifier is stored exactly as the subclass passes it, without trimming.
      this.identifier = str;
      String obj2;
      String trim;
      // The version is the trimmed text of obj, or null when blank.
      if (obj == null || (obj2 = obj.toString()) == null || (trim = StringsKt.trim(obj2).toString()) == null || StringsKt.isBlank(trim)) {
         trim = null;
      }
      this.version = trim;
   }

   @Override
   public boolean equals(Object other) {
      // The getClass comparison keeps a JavaFramework and a KotlinFramework with the same fields
      // unequal.
      if (other == null || !Intrinsics.areEqual(getClass(), other.getClass())) {
         return false;
      }
      Framework framework = (Framework) other;
      if (!Intrinsics.areEqual(this.version, framework.version) || !StringsKt.equals(this.identifier, framework.identifier, true)) {
         return false;
      }
      return true;
   }

   public int hashCode() {
      Object[] objArr = new Object[3];
      objArr[0] = getClass();
      objArr[1] = this.version;
      String str = this.identifier;
      // Locale.US keeps the lowercasing independent of the default locale, so identifiers that
      // differ only in case hash alike, as equals requires.
      Locale locale = Locale.US;
      String lowerCase = str.toLowerCase(locale);
      objArr[2] = lowerCase;
      return Objects.hash(objArr);
   }

   public String toString() {
      String sb;
      String charSequence = this.version;
      // A version of 1.2 with identifier x prints as 1.2 x; without a version only the identifier
      // prints.
      if (charSequence != null && !StringsKt.isBlank(charSequence)) {
         sb = this.version + " " + this.identifier;
      } else {
         sb = this.identifier;
      }
      return sb;
   }
}
