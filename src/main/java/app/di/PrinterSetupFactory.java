package app.di;

import android.content.Context;

import app.repository.MerchantRepository;
import pos.Neptune;
import pos.PrinterSetup;

/**
 * Supplies PrinterSetup, which provideNetworkPrinter builds only when the Neptune provider yields
 * a device.
 */
public final class PrinterSetupFactory implements U1.c_2<PrinterSetup> {
  private final A2.a_2<Context> contextProvider;

  private final A2.a_2<MerchantRepository> merchantRepositoryProvider;

  private final A2.a_2<Neptune> neptuneProvider;

  public PrinterSetupFactory(A2.a_2<Context> contextProvider,
      A2.a_2<MerchantRepository> merchantRepositoryProvider,
      A2.a_2<Neptune> neptuneProvider) {
    this.contextProvider = contextProvider;
    this.merchantRepositoryProvider = merchantRepositoryProvider;
    this.neptuneProvider = neptuneProvider;
  }

  @Override
  public PrinterSetup get() {
    return proxyProvideNetworkPrinter(contextProvider.get(), merchantRepositoryProvider.get(), neptuneProvider.get());
  }

  public static PrinterSetupFactory create(A2.a_2<Context> contextProvider,
      A2.a_2<MerchantRepository> merchantRepositoryProvider,
      A2.a_2<Neptune> neptuneProvider) {
    return new PrinterSetupFactory(contextProvider, merchantRepositoryProvider, neptuneProvider);
  }

  public static PrinterSetup proxyProvideNetworkPrinter(Context context,
      MerchantRepository merchantRepository, Neptune deviceInfoHolder) {
    // Unlike most factories here, the result skips U1.e_2.d, so a null reaches the caller
    // unchanged when there is no Neptune.
    return AppModule.INSTANCE.provideNetworkPrinter(context, merchantRepository, deviceInfoHolder);
  }
}
