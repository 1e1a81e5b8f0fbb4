/*
 * Supplies CsPrinterWrapper through AppModule and has no dependencies. create() hands out one
 * shared factory, held lazily in InstanceHolder, while get() still builds a new wrapper on each
 * call.
 */
package app.di;

import pos.CsPrinterWrapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CsPrinterWrapperFactory implements Factory<CsPrinterWrapper> {
  @Override
  public CsPrinterWrapper get() {
    return proxyProvideCalmefenPrinter();
  }

  public static CsPrinterWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CsPrinterWrapper proxyProvideCalmefenPrinter() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCalmefenPrinter());
  }

  private static final class InstanceHolder {
    private static final CsPrinterWrapperFactory INSTANCE = new CsPrinterWrapperFactory();
  }
}
