/*
 * Abstract result holding mutable code, description and ConnectionMode status fields. toString
 * returns the description, which ExtendedMeasure extends with its own details.
 */
package app.event;

import app.client.ConnectionMode;

public abstract class Result {

   public static final Companion companion = new Companion();
   public String code;
   public String description;
   public ConnectionMode status;

   public final String getCode() {
      return this.code;
   }

   public final String getDescription() {
      return this.description;
   }

   public final ConnectionMode getStatus() {
      return this.status;
   }

   public String toString() {
      return this.description;
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
