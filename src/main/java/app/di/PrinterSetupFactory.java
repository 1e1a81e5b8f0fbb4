/*
 * Supplies PrinterSetup from a Context, MerchantRepository and Neptune. get() resolves all three
 * on each call and passes them to AppModule.provideNetworkPrinter, which builds the setup only
 * when Neptune is non-null.
 */
package app.di;

import android.content.Context;

import app.repository.MerchantRepository;
import pos.Neptune;
import pos.PrinterSetup;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrinterSetupFactory implements Factory<PrinterSetup> {
  private final Provider<Context> contextProvider;

  private final Provider<MerchantRepository> merchantRepositoryProvider;

  /**
   * Used only as a presence gate; this Neptune is not handed to PrinterSetup.
   */
  private final Provider<Neptune> neptuneProvider;

  public PrinterSetupFactory(Provider<Context> contextProvider,
      Provider<MerchantRepository> merchantRepositoryProvider,
      Provider<Neptune> neptuneProvider) {
    this.contextProvider = contextProvider;
    this.merchantRepositoryProvider = merchantRepositoryProvider;
    this.neptuneProvider = neptuneProvider;
  }

  @Override
  public PrinterSetup get() {
    // MerchantRepository is resolved even when Neptune is null, because all arguments are
    // evaluated before the gate in provideNetworkPrinter.
    return proxyProvideNetworkPrinter(contextProvider.get(), merchantRepositoryProvider.get(), neptuneProvider.get());
  }

  public static PrinterSetupFactory create(Provider<Context> contextProvider,
      Provider<MerchantRepository> merchantRepositoryProvider,
      Provider<Neptune> neptuneProvider) {
    return new PrinterSetupFactory(contextProvider, merchantRepositoryProvider, neptuneProvider);
  }

  public static PrinterSetup proxyProvideNetworkPrinter(Context context,
      MerchantRepository merchantRepository, Neptune deviceInfoHolder) {
    // Unlike most factories here, the result skips Preconditions.checkNotNullFromProvides, so a null reaches the caller
    // unchanged when there is no Neptune.
    return AppModule.INSTANCE.provideNetworkPrinter(context, merchantRepository, deviceInfoHolder);
  }
}
