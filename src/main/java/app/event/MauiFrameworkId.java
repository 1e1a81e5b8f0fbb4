package app.event;

final class MauiFrameworkId extends O2.n_2<String> implements N2.a_2<String> {

   public static final MauiFrameworkId INSTANCE = new MauiFrameworkId();

   public MauiFrameworkId() {
      super(0);
   }

   /**
    * Default identifier for MauiFramework when none is given.
    */
   @Override
   public final String a() {
      return "maui";
   }
}
