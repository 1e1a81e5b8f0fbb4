package app.event;

final class XamarinFrameworkId extends O2.n_2<String> implements N2.a_2<String> {

   public static final XamarinFrameworkId INSTANCE = new XamarinFrameworkId();

   public XamarinFrameworkId() {
      super(0);
   }

   /**
    * Default identifier for XamarinFramework when none is given.
    */
   @Override
   public final String a() {
      return "xamarin";
   }
}
