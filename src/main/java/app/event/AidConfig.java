/*
 * Describes one AID entry: its text, name, packed int form, framework, optional target apps,
 * environment kind and label. The main constructor checks the target apps, derives the kind and
 * builds or checks the label. The other constructors convert chars to packed ints or fill
 * defaults, then delegate to it. equals compares all seven fields, arrays by content, while
 * hashCode uses five of them, so configs that are equal still hash alike.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

import app.client.Environment2;
import app.client.PackageId;
import app.client.PackageUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class AidConfig {

   public final String aid;
   public final String name;
   public final int[] aidBytes;
   public final Framework framework;
   public final List<PackageId> targetApps;
   public final Environment2 kind;
   public final String label;

   public AidConfig(String aid2, String name2, char[] aidChars, Framework framework, Environment2 kind, Collection<PackageId> collection, String str) {
      // Chars are packed into the int form with packCharsDefault's default flags before the main
      // constructor runs.
      this(aid2, name2, PackageUtilsKt.packCharsDefault(aidChars, false, 2, null), framework, kind, collection, str);
   }

   public final Framework getFramework() {
      return this.framework;
   }

   public final String getAid() {
      return this.aid;
   }

   public final String getLabel() {
      return this.label;
   }

   public final String getName() {
      return this.name;
   }

   public final int[] getAidBytes() {
      return this.aidBytes;
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof AidConfig)) {
         return false;
      }
      if (this == other) {
         return true;
      }
      String str = this.aid;
      AidConfig aidConfig = (AidConfig) other;
      if (!Intrinsics.areEqual(str, aidConfig.aid) || !Intrinsics.areEqual(this.name, aidConfig.name) || this.kind != aidConfig.kind || !Intrinsics.areEqual(this.framework, aidConfig.framework) || !Intrinsics.areEqual(this.targetApps, aidConfig.targetApps) || !Intrinsics.areEqual(this.label, aidConfig.label) || !Arrays.equals(this.aidBytes, aidConfig.aidBytes)) {
         return false;
      }
      return true;
   }

   public final Environment2 getKind() {
      return this.kind;
   }

   public final List<PackageId> getTargetApps() {
      return this.targetApps;
   }

   public int hashCode() {
      // targetApps and aidBytes are left out of the hash; equals checks them as well, so this only
      // makes collisions likelier and never lets equal configs hash apart.
      return Objects.hash(this.aid, this.name, this.framework, this.kind, this.label);
   }

   @Override
   public String toString() {
      String sb;
      // Example: an aid and name that are both X print as X:framework, while differing ones print
      // as aid-name:framework.
      if (Intrinsics.areEqual(this.aid, this.name)) {
         sb = this.name + ":" + this.framework;
      } else {
         sb = this.aid + "-" + this.name + ":" + this.framework;
      }
      Object obj = this.targetApps;
      // The kind appears only when it is not ANY. With apps it gives =>kind:apps, without apps it
      // gives =>kind, and ANY with apps gives just =>apps.
      if (obj != null) {
         Environment2 environment2 = this.kind;
         if (environment2 != Environment2.ANY) {
            sb = sb + "=>" + environment2 + ":" + obj;
         } else {
            sb = sb + "=>" + obj;
         }
      } else {
         obj = this.kind;
         if (obj != Environment2.ANY) {
            sb = sb + "=>" + obj;
         }
      }
      String str = this.label;
      if (str != null) {
         sb = sb + ":" + str;
      }
      return sb;
   }

   public AidConfig(String aid2, String name2, char[] aidChars, Framework framework, Collection<PackageId> collection, String str) {
      // Passing null for the kind lets the main constructor derive it from the target apps.
      this(aid2, name2, aidChars, framework, null, collection, str);
   }

   // Bits of i select defaults: 2 name, 8 framework, 16 target apps, 32 label.
   public AidConfig(String aid2, String name2, char[] aidChars, Framework framework, Collection collection, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
      this(aid2, (i & 2) != 0 ? aid2 : name2, aidChars, (i & 8) != 0 ? new Framework.KotlinFramework(null, 1, null) : framework, (i & 16) != 0 ? null : collection, (i & 32) != 0 ? null : str);
   }

   public AidConfig(String aid2, String name2, int[] aidBytes2, Framework framework, Environment2 environment2, Collection<PackageId> collection, String str) {
      this.aid = aid2;
      this.name = name2;
      this.aidBytes = aidBytes2;
      this.framework = framework;
      // targetApps stays null when no collection is given; otherwise it becomes the list made by
      // toList, checked before it is assigned.
      List list = null;
      if (collection != null) {
         list = CollectionsKt.toList(collection);
         if (list.contains(null)) {
            throw new IllegalArgumentException("target apps cannot contain null");
         }
         int size = list.size();
         // Groups the apps by full name, so fewer groups than elements means two apps share a
         // name. For example, two entries named a.b give size 2 but one key, and the constructor
         // throws.
         Map linkedHashMap = new LinkedHashMap();
         for (Object obj : list) {
            PackageId packageId = (PackageId) obj;
            Object str2 = packageId != null ? packageId.getFullName() : null;
            List list2 = (List) linkedHashMap.get(str2);
            if (list2 == null) {
               list2 = new ArrayList();
               linkedHashMap.put(str2, list2);
            }
            list2.add(obj);
         }
         if (size != linkedHashMap.keySet().size()) {
            throw new IllegalArgumentException("duplicate package name: " + list);
         }
      }
      this.targetApps = list;
      // An explicit kind wins. Otherwise exactly one target app lends its environment, and zero
      // apps, several apps or a null list yield ANY.
      if (null == environment2) {
         if (this.targetApps == null || this.targetApps.size() != 1) {
            environment2 = Environment2.ANY;
         } else {
            environment2 = ((PackageId) CollectionsKt.first(this.targetApps)).getEnvironment();
         }
      }
      this.kind = environment2;
      // Normalizes the label and rejects it when any target app's variant equals the normalized
      // text. It reads targetApps through the outer instance, so that field must be assigned
      // before the label step below.
      final class VariantChecker extends Lambda<String> implements Function1<String, String> {

         VariantChecker() {
            super(1);
         }

         @Override
         public final String invoke(String it) {
            String normalize = PackageUtilsKt.normalize(it);
            Iterable iterable = AidConfig.this.getTargetApps();
            if (iterable != null) {
               for (Object obj : iterable) {
                  if (Intrinsics.areEqual(((PackageId) obj).getVariant(), normalize)) {
                     throw new IllegalArgumentException("target app variant and label overlap: " + obj + " !~ " + normalize);
                  }
               }
            }
            return normalize;
         }
      }
      // A null label, or a null result from validateWith, falls back to describePackages over the
      // target apps.
      this.label = (str == null || (str = PackageUtilsKt.validateWith(str, new VariantChecker())) == null) ? PackageUtilsKt.describePackages(this.targetApps) : str;
   }
}
