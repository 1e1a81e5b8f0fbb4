package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import core.Lazies;
import core.LazyMode;
import core.LazyValue;
import app.func.Supplier2;
import lang.Checks;
import lang.FunctionBase;
import app.math.Sign;
import text.StringUtils;

import java.util.Objects;

/**
 * equals and hashCode use major, minor and the patch string, and ignore build. compareTo uses the
 * numeric patch. So "1.2.3" and "1.2.3-beta" compare as 0 but are not equal.
 */
public final class Version implements Comparable<Version>, Parcelable {
   public static final Version.VersionCreator CREATOR = new Version.VersionCreator();
   public final int major;
   public final int minor;
   public final String patch;
   public final int build;
   public final LazyValue patchNumber;
   public final LazyValue versionName;

   public Version(int major, int minor, String patch, int build) {
      this.major = major;
      this.minor = minor;
      this.patch = patch;
      this.build = build;
      LazyMode mode = LazyMode.NONE;
      final class PatchNumberFunction extends FunctionBase<Integer> implements Supplier2<Integer> {
         PatchNumberFunction() {
            super(0);
         }

         @Override
         public final Integer get2() {
            // Parsed as decimal, then hex, then the part before a dash, and 0 if none works. So
            // "3-beta" gives 3 and "a" gives 10.
            return VersionParserKt.parseIntOrZero(Version.this.patch);
         }
      }

      this.patchNumber = Lazies.of(mode, new PatchNumberFunction());
      final class VersionNameFunction extends FunctionBase<String> implements Supplier2<String> {
         VersionNameFunction() {
            super(0);
         }

         @Override
         public final String get2() {
            String text;
            // A blank patch drops the third part: "1.2" rather than "1.2.".
            if (!StringUtils.isBlank(Version.this.getPatch())) {
               text = Version.this.getMajor() + "." + Version.this.getMinor() + "." + Version.this.getPatch();
            } else {
               text = Version.this.getMajor() + "." + Version.this.getMinor();
            }

            return text;
         }
      }

      this.versionName = Lazies.of(mode, new VersionNameFunction());
   }

   @Override
   public int compareTo(Version other) {
      int result = Sign.of(this.major - other.major);
      if (result != 0) {
         return result;
      } else {
         result = Sign.of(this.minor - other.minor);
         if (result != 0) {
            return result;
         } else {
            // Build is not compared.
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
         } else if (this.major == ((Version)other).major && this.minor == ((Version)other).minor && Checks.areEqual(this.patch, ((Version)other).patch)) {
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
      // The write order must match the read order in createFromParcel.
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
         // A null patch is read back as "".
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
