/*
 * Builds ConfigurationService from six providers. get() resolves each provider and passes the
 * results to AppModule.providePaymentService through proxyProvidePaymentService, which rejects a
 * null result with NullPointerException. The factory holds only provider references, so every
 * get() fetches its dependencies again unless a provider caches them itself.
 */
package app.di;

import app.repository.CurrencyRepository;
import app.repository.MerchantRepository;
import app.repository.PaymentMethodRepository;
import app.service.ConfigurationService;
import app.service.RemoteService;
import app.store.SettingsStore;
import pos.SystemSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigurationServiceFactory implements Factory<ConfigurationService> {
  private final Provider<SettingsStore> settingsStoreProvider;

  private final Provider<RemoteService> remoteServiceProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  private final Provider<MerchantRepository> merchantRepositoryProvider;

  private final Provider<PaymentMethodRepository> paymentMethodRepositoryProvider;

  /**
   * This can resolve to null on devices without a usable Neptune, because SystemSettingsFactory
   * skips the null check. That null is then passed on to ConfigurationService.
   */
  private final Provider<SystemSettings> printerServiceProvider;

  public ConfigurationServiceFactory(Provider<SettingsStore> settingsStoreProvider,
      Provider<RemoteService> remoteServiceProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<MerchantRepository> merchantRepositoryProvider,
      Provider<PaymentMethodRepository> paymentMethodRepositoryProvider,
      Provider<SystemSettings> printerServiceProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.remoteServiceProvider = remoteServiceProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.merchantRepositoryProvider = merchantRepositoryProvider;
    this.paymentMethodRepositoryProvider = paymentMethodRepositoryProvider;
    this.printerServiceProvider = printerServiceProvider;
  }

  @Override
  public ConfigurationService get() {
    // Java evaluates the arguments left to right, so the settings store is resolved first and
    // SystemSettings last. All six are resolved before the service is built.
    return proxyProvidePaymentService(settingsStoreProvider.get(), remoteServiceProvider.get(), currencyRepositoryProvider.get(), merchantRepositoryProvider.get(), paymentMethodRepositoryProvider.get(), printerServiceProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the providers in the same order.
   */
  public static ConfigurationServiceFactory create(
      Provider<SettingsStore> settingsStoreProvider,
      Provider<RemoteService> remoteServiceProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<MerchantRepository> merchantRepositoryProvider,
      Provider<PaymentMethodRepository> paymentMethodRepositoryProvider,
      Provider<SystemSettings> printerServiceProvider) {
    return new ConfigurationServiceFactory(settingsStoreProvider, remoteServiceProvider, currencyRepositoryProvider, merchantRepositoryProvider, paymentMethodRepositoryProvider, printerServiceProvider);
  }

  public static ConfigurationService proxyProvidePaymentService(SettingsStore settingsStore,
      RemoteService remoteService, CurrencyRepository currencyRepository,
      MerchantRepository merchantRepository, PaymentMethodRepository paymentMethodRepository,
      SystemSettings printerService) {
    // Only the returned ConfigurationService is checked for null; null arguments, such as a
    // missing SystemSettings, pass through unchecked.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePaymentService(settingsStore, remoteService, currencyRepository, merchantRepository, paymentMethodRepository, printerService));
  }
}
