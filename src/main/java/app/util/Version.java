/*
 * Holds a version as major and minor numbers, a free-text patch and a build number, and can be
 * compared, hashed and written to an Android Parcel. The numeric patch and the display name are
 * computed lazily on first use. Ordering uses major, minor and the parsed patch number, while
 * equality uses major, minor and the patch text, and build takes part in neither. As a result,
 * patches "3" and "3-beta" compare as 0 yet are not equal.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.math.Sign;
import kotlin.text.StringsKt;

import java.util.Objects;

public final class Version implements Comparable<Version>, Parcelable {
   public static final Version.VersionCreator CREATOR = new Version.VersionCreator();
   public final int major;
   public final int minor;
   public final String patch;
   public final int build;
   public final Lazy patchNumber;
   public final Lazy versionName;

   public Version(int major, int minor, String patch, int build) {
      this.major = major;
      this.minor = minor;
      this.patch = patch;
      this.build = build;
      // NONE uses no locking, so the lazy values assume they are read from one thread at a time.
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
      final class PatchNumberFunction extends Lambda<Integer> implements Function0<Integer> {
         PatchNumberFunction() {
            super(0);
         }

         @Override
         public final Integer invoke() {
            // Parsing tries decimal, then the text before a dash, then hex: "7" gives 7, "7-rc"
            // gives 7, "1a" gives 26, and unparseable text gives 0.
            return VersionParserKt.parseIntOrZero(Version.this.patch);
         }
      }

      this.patchNumber = LazyKt.lazy(mode, new PatchNumberFunction());
      final class VersionNameFunction extends Lambda<String> implements Function0<String> {
         VersionNameFunction() {
            super(0);
         }

         @Override
         public final String invoke() {
            String text;
            // Version(2, 5, "7-rc", 0) shows as "2.5.7-rc", and a blank patch shows as "2.5".
            if (!StringsKt.isBlank(Version.this.getPatch())) {
               text = Version.this.getMajor() + "." + Version.this.getMinor() + "." + Version.this.getPatch();
            } else {
               text = Version.this.getMajor() + "." + Version.this.getMinor();
            }

            return text;
         }
      }

      this.versionName = LazyKt.lazy(mode, new VersionNameFunction());
   }

   @Override
   public int compareTo(Version other) {
      // The first difference among major, minor and patch number decides the order.
      int result = Sign.of(this.major - other.major);
      if (result != 0) {
         return result;
      } else {
         result = Sign.of(this.minor - other.minor);
         if (result != 0) {
            return result;
         } else {
            result = Sign.of(this.getPatchNumber() - other.getPatchNumber());
            return result;
         }
      }
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final int getBuild() {
      return this.build;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other instanceof Version) {
         if (other == this) {
            result = true;
         } else if (this.major == ((Version)other).major && this.minor == ((Version)other).minor && Intrinsics.areEqual(this.patch, ((Version)other).patch)) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   public final int getMajor() {
      return this.major;
   }

   @Override
   public int hashCode() {
      // Uses exactly the fields equals compares, so equal versions hash alike.
      return Objects.hash(this.major, this.minor, this.patch);
   }

   public final int getMinor() {
      return this.minor;
   }

   public final String getPatch() {
      return this.patch;
   }

   public final int getPatchNumber() {
      return ((Number)this.patchNumber.getValue()).intValue();
   }

   public final String getVersionName() {
      return (String)this.versionName.getValue();
   }

   @Override
   public String toString() {
      return this.getVersionName();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.major);
      parcel.writeInt(this.minor);
      parcel.writeString(this.patch);
      parcel.writeInt(this.build);
   }

   public static final class VersionCreator implements Parcelable.Creator {
      @Override
      public Version createFromParcel(Parcel parcel) {
         int major = parcel.readInt();
         int minor = parcel.readInt();
         String patch = parcel.readString();
         // A null patch is read back as empty text, so that version shows as "major.minor" and has
         // patch number 0.
         if (patch == null) {
            patch = "";
         }

         return new Version(major, minor, patch, parcel.readInt());
      }

      @Override
      public Object[] newArray(int size) {
         return new Version[size];
      }
   }
}
