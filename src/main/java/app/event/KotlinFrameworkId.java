package app.event;

final class KotlinFrameworkId extends O2.n_2<String> implements N2.a_2<String> {

   public static final KotlinFrameworkId INSTANCE = new KotlinFrameworkId();

   public KotlinFrameworkId() {
      super(0);
   }

   /**
    * Default identifier for KotlinFramework when none is given.
    */
   @Override
   public final String a() {
      return "kotlin";
   }
}
