package app.event;

final class JavaFrameworkId extends O2.n_2<String> implements N2.a_2<String> {

   public static final JavaFrameworkId INSTANCE = new JavaFrameworkId();

   public JavaFrameworkId() {
      super(0);
   }

   /**
    * Default identifier for JavaFramework when none is given.
    */
   @Override
   public final String a() {
      return "java";
   }
}
