package app.di;

import app.repository.CurrencyRepository;
import app.repository.MerchantRepository;
import app.repository.PaymentMethodRepository;
import app.service.ConfigurationService;
import app.service.RemoteService;
import app.store.SettingsStore;
import pos.SystemSettings;

/**
 * Supplies ConfigurationService from six providers, all read again on every get(). The field and
 * parameter named printerService hold a SystemSettings.
 */
public final class ConfigurationServiceFactory implements U1.c_2<ConfigurationService> {
  private final A2.a_2<SettingsStore> settingsStoreProvider;

  private final A2.a_2<RemoteService> remoteServiceProvider;

  private final A2.a_2<CurrencyRepository> currencyRepositoryProvider;

  private final A2.a_2<MerchantRepository> merchantRepositoryProvider;

  private final A2.a_2<PaymentMethodRepository> paymentMethodRepositoryProvider;

  /**
   * This holds SystemSettings despite its name. Its value can be null when no Neptune is
   * available, because providePrinterService returns null in that case.
   */
  private final A2.a_2<SystemSettings> printerServiceProvider;

  public ConfigurationServiceFactory(A2.a_2<SettingsStore> settingsStoreProvider,
      A2.a_2<RemoteService> remoteServiceProvider,
      A2.a_2<CurrencyRepository> currencyRepositoryProvider,
      A2.a_2<MerchantRepository> merchantRepositoryProvider,
      A2.a_2<PaymentMethodRepository> paymentMethodRepositoryProvider,
      A2.a_2<SystemSettings> printerServiceProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.remoteServiceProvider = remoteServiceProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.merchantRepositoryProvider = merchantRepositoryProvider;
    this.paymentMethodRepositoryProvider = paymentMethodRepositoryProvider;
    this.printerServiceProvider = printerServiceProvider;
  }

  @Override
  public ConfigurationService get() {
    return proxyProvidePaymentService(settingsStoreProvider.get(), remoteServiceProvider.get(), currencyRepositoryProvider.get(), merchantRepositoryProvider.get(), paymentMethodRepositoryProvider.get(), printerServiceProvider.get());
  }

  public static ConfigurationServiceFactory create(
      A2.a_2<SettingsStore> settingsStoreProvider,
      A2.a_2<RemoteService> remoteServiceProvider,
      A2.a_2<CurrencyRepository> currencyRepositoryProvider,
      A2.a_2<MerchantRepository> merchantRepositoryProvider,
      A2.a_2<PaymentMethodRepository> paymentMethodRepositoryProvider,
      A2.a_2<SystemSettings> printerServiceProvider) {
    return new ConfigurationServiceFactory(settingsStoreProvider, remoteServiceProvider, currencyRepositoryProvider, merchantRepositoryProvider, paymentMethodRepositoryProvider, printerServiceProvider);
  }

  public static ConfigurationService proxyProvidePaymentService(SettingsStore settingsStore,
      RemoteService remoteService, CurrencyRepository currencyRepository,
      MerchantRepository merchantRepository, PaymentMethodRepository paymentMethodRepository,
      SystemSettings printerService) {
    // All six arguments keep this order into providePaymentService and from there into the
    // ConfigurationService constructor.
    return U1.e_2.d(AppModule.INSTANCE.providePaymentService(settingsStore, remoteService, currencyRepository, merchantRepository, paymentMethodRepository, printerService));
  }
}
