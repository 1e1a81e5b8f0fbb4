package app.event;

import app.client.Invocable;

public interface CardEntry extends PropertySource, Item2, Invocable, Iterable<Property>, P2.a_2 {

   /**
    * Cards report invalid unless an implementation overrides this.
    */
   @Override
   default boolean isValid() {
      return false;
   }

   @Override
   Named getTag();
}
