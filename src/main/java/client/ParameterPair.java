package client;

/**
 * One query parameter: a name and its value as text.
 */
public class ParameterPair {
   private final String name;
   private final String value;

   public ParameterPair(String name, String value) {
      this.name = name;
      this.value = value;
   }

   public String getName() {
      return this.name;
   }

   public String getValue() {
      return this.value;
   }
}
