/*
 * Immutable holder pairing an id and name with a Locale and description; toString prints "id -
 * name".
 */
package app.request;

import java.util.Locale;
import java.util.Objects;

public final class LocaleTag {
   public final String id;
   public final String name;
   public final Locale locale;
   public final String description;

   public LocaleTag(String id, String name, Locale locale, String description) {
      this.id = id;
      this.name = name;
      this.locale = locale;
      this.description = description;
   }

   /**
    * Hashes the id alone, giving 0 when it is null.
    */
   public final int idHash() {
      return Objects.hashCode(this.id);
   }

   public final Locale getLocale() {
      return this.locale;
   }

   public final String getName() {
      return this.name;
   }

   public final String getId() {
      return this.id;
   }

   @Override
   public String toString() {
      return this.id + " - " + this.name;
   }
}
