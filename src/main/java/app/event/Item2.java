package app.event;

import app.util.Named;

/**
 * Base for tagged items; CardEntry reports isValid false unless overridden.
 */
public interface Item2 {

   Named getTag();

   boolean isValid();

   /**
    * An item is derived when it has no tag of its own.
    */
   default boolean isDerived() {
      return getTag() == null;
   }
}
