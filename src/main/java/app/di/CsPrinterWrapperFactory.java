package app.di;

import pos.CsPrinterWrapper;

public final class CsPrinterWrapperFactory implements U1.c_2<CsPrinterWrapper> {
  @Override
  public CsPrinterWrapper get() {
    return proxyProvideCalmefenPrinter();
  }

  /**
   * The factory has no state, so every caller gets one shared instance; get() still builds a new
   * wrapper.
   */
  public static CsPrinterWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CsPrinterWrapper proxyProvideCalmefenPrinter() {
    return U1.e_2.d(AppModule.INSTANCE.provideCalmefenPrinter());
  }

  private static final class InstanceHolder {
    private static final CsPrinterWrapperFactory INSTANCE = new CsPrinterWrapperFactory();
  }
}
