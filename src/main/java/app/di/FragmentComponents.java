package app.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.database.AppDatabase;
import app.pos.remote.CustomAuthClient;
import app.pos.remote.CustomPosClient;
import app.repository.CurrencyRepository;
import app.repository.MerchantRepository;
import app.repository.PaymentMethodRepository;
import app.repository.TransactionRepository;
import app.service.ConfigurationService;
import app.service.EcrPaymentService;
import app.service.LanguageManager;
import app.service.PrinterService;
import app.service.PusherCallbackService;
import app.service.RemoteService;
import app.service.SanitationService;
import app.service.TransactionNotifier;
import app.store.SettingsStore;
import client.ApiClient;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Collections;
import java.util.Map;
import pos.BluetoothPrinter;
import pos.Neptune;
import pos.SystemSettings;
import services.Coordinator;
import si.raldetor.pos.android.AlarmReceiver;
import si.raldetor.pos.android.RaldeTorApplication;
import si.raldetor.pos.android.RaldeTorService;
import si.raldetor.pos.android.service.OnBootBroadcastReceiver;
import si.raldetor.pos.android.provider.ContentProvider;

import app.advert.AdvertFragmentInjector;
import app.advert.AdvertViewModel;
import app.binding.TransactionReportViewModel;
import app.contact.ContactViewModel;
import app.help.HelpViewModel;
import app.service.AssetReader;
import app.transactions.TransactionSlipViewModel;
import di.RefundPresenterFactory;
import loading.LoadingViewModel;
import pin.nav.PinAttemptState;
import refunds.RefundViewModel;
import si.raldetor.pos.android.MainActivity;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import si.raldetor.pos.android.contact.ContactFragment;
import si.raldetor.pos.android.help.HelpFragment;
import si.raldetor.pos.android.loading.LoadingFragment;
import si.raldetor.pos.android.onboarding.OnboardingFragment;
import si.raldetor.pos.android.onboarding.OnboardingViewModel;
import si.raldetor.pos.android.pin.PinFragment;
import si.raldetor.pos.android.pin.PinViewModel;
import payment.FragmentSetters;
import payment.PaymentViewModel;
import paymentmethods.PaymentMethodsViewModel;
import paymentmethods.ViewModelFactoryBinder;
import si.raldetor.pos.android.payment.PaymentFragment;
import si.raldetor.pos.android.paymentmethods.PaymentMethodsFragment;
import si.raldetor.pos.android.posinfo.LicensesViewModel;
import si.raldetor.pos.android.posinfo.PosInfoFragment;
import si.raldetor.pos.android.refund.RefundFragment;
import si.raldetor.pos.android.tormetra.TormeTraFragment;
import app.tormetra.TormeTraViewModel;
import si.raldetor.pos.android.transactionreport.TransactionReportFragment;
import si.raldetor.pos.android.transactionslip.TransactionSlipFragment;
import amount.AmountViewModel;
import app.gratuity.GratuityFragmentInjector;
import app.gratuity.GratuityViewModel;
import app.gratuity.GratuityViewModelFactory;
import si.raldetor.pos.android.amount.AmountFragment;
import si.raldetor.pos.android.gratuity.GratuityFragment;
import si.raldetor.pos.android.gratuityamount.GratuityAmountFragment;
import si.raldetor.pos.android.advert.AdvertFragment;
import si.raldetor.pos.android.status.StatusFragment;
import statusui.StatusFragmentBinder;
import statusui.StatusViewModel;
import app.kyc.KycViewModel;
import app.wallet.ServiceFactory;
import app.wallet.WalletSelectorFragmentInjector;
import app.wallet.WalletSelectorViewModel;
import network.NetworkViewModel;
import networkselector.NetworkSelectorViewModel;
import payment.PaymentViewModel;
import si.raldetor.pos.android.kyc.KycFragment;
import si.raldetor.pos.android.networkselector.NetworkSelectorFragment;
import si.raldetor.pos.android.networkwarning.NetworkWarningFragment;
import si.raldetor.pos.android.walletselector.WalletSelectorFragment;
import si.raldetor.pos.android.settings.SettingsFragment;
import settings.SettingsViewModel;
import si.raldetor.pos.android.language.LanguageFragment;
import app.language.LanguageViewModel;
import app.coupon.CouponViewModel;
import couponstatus.CouponStatusFragmentInjector;
import couponstatus.CouponStatusViewModel;
import couponstatus.CouponStatusViewModel_Factory;
import si.raldetor.pos.android.coupon.CouponFragment;
import si.raldetor.pos.android.couponstatus.CouponStatusFragment;
/**
 * The app component, written by hand the way Dagger generates it from AppComponent: the
 * factories of this package make the objects, and the injectors set the fields that lost their
 * {@code @Inject} annotations. SettingsStore, the database, LanguageManager, MerchantRepository
 * and RemoteService are made once per component; every other binding is made anew for each
 * injection.
 *
 * <p>Classes injected through AndroidInjection find their injector in
 * {@link AppComponentImpl#mapOfClassOfAndProviderOfAndroidInjectorFactoryOf()}, and view models
 * their provider in {@link AppComponentImpl#mapOfClassOfAndProviderOfViewModel()}: one entry
 * each.
 */
public final class FragmentComponents {
  private FragmentComponents() {
  }

  public static AppComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Context context) {
      Preconditions.checkNotNull(context);
      return new AppComponentImpl(context);
    }
  }

  private static final class ContentProviderInjectableFactory implements ContentProviderInjectable.Factory {
    private final AppComponentImpl appComponentImpl;

    private ContentProviderInjectableFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ContentProviderInjectable create(ContentProvider arg0) {
      Preconditions.checkNotNull(arg0);
      return new ContentProviderInjectableImpl(appComponentImpl, arg0);
    }
  }

  private static final class ContentProviderInjectableImpl implements ContentProviderInjectable {
    private final AppComponentImpl appComponentImpl;

    private ContentProviderInjectableImpl(AppComponentImpl appComponentImpl,
        ContentProvider arg0) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ContentProvider arg0) {
      injectContentProvider(arg0);
    }

    private ContentProvider injectContentProvider(ContentProvider instance) {
      instance.settingsStore = appComponentImpl.settingsStoreProvider.get();
      instance.merchantRepository = appComponentImpl.merchantRepositoryProvider.get();
      instance.paymentMethodRepository = appComponentImpl.paymentMethodRepositoryProvider.get();
      instance.transactionRepository = appComponentImpl.transactionRepositoryProvider.get();
      return instance;
    }
  }

  private static final class AlarmReceiverInjectorFactory implements AndroidInjector.Factory<AlarmReceiver> {
    private final AppComponentImpl appComponentImpl;

    private AlarmReceiverInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<AlarmReceiver> create(AlarmReceiver arg0) {
      Preconditions.checkNotNull(arg0);
      return new AlarmReceiverInjector(appComponentImpl);
    }
  }

  private static final class AlarmReceiverInjector implements AndroidInjector<AlarmReceiver> {
    private final AppComponentImpl appComponentImpl;

    private AlarmReceiverInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(AlarmReceiver instance) {
      instance.setRemoteService(appComponentImpl.remoteServiceProvider.get());
      instance.setSettings(appComponentImpl.settingsStoreProvider.get());
      instance.setPrinterService(appComponentImpl.printerServiceProvider.get());
    }
  }

  private static final class RaldeTorServiceInjector implements AndroidInjector<RaldeTorService> {
    private final AppComponentImpl appComponentImpl;

    private RaldeTorServiceInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(RaldeTorService instance) {
      instance.setSanitationService(appComponentImpl.sanitationServiceProvider.get());
      instance.setCallbackService(appComponentImpl.pusherCallbackServiceProvider.get());
    }
  }

  private static final class OnBootBroadcastReceiverInjector implements AndroidInjector<OnBootBroadcastReceiver> {
    private final AppComponentImpl appComponentImpl;

    private OnBootBroadcastReceiverInjector(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(OnBootBroadcastReceiver instance) {
      instance.settingsStore = appComponentImpl.settingsStoreProvider.get();
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    private Provider<ContentProviderInjectable.Factory> contentProviderInjectableFactoryProvider;

    private Provider<Context> contextProvider;

    private Provider<AppDatabase> appDatabaseProvider;

    private Provider<SettingsStore> settingsStoreProvider;

    private Provider<CurrencyRepository> currencyRepositoryProvider;

    private Provider<MerchantRepository> merchantRepositoryProvider;

    private Provider<PaymentMethodRepository> paymentMethodRepositoryProvider;

    private Provider<TransactionRepository> transactionRepositoryProvider;

    private Provider<LanguageManager> languageManagerProvider;

    private Provider<ApiClient> apiClientProvider;

    private Provider<CustomAuthClient> customAuthClientProvider;

    private Provider<CustomPosClient> customPosClientProvider;

    private Provider<RemoteService> remoteServiceProvider;

    private Provider<Coordinator> coordinatorProvider;

    private Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

    private Provider<AndroidInjector.Factory<AlarmReceiver>> alarmReceiverInjectorFactoryProvider;

    private Provider<Neptune> neptuneProvider;

    private Provider<SystemSettings> systemSettingsProvider;

    private Provider<PrinterService> printerServiceProvider;

    private Provider<AndroidInjector.Factory<RaldeTorService>> raldeTorServiceInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<OnBootBroadcastReceiver>> onBootBroadcastReceiverInjectorFactoryProvider;

    private Provider<ConfigurationService> configurationServiceProvider;

    private Provider<EcrPaymentService> ecrPaymentServiceProvider;

    private Provider<SanitationService> sanitationServiceProvider;

    private Provider<PusherCallbackService> pusherCallbackServiceProvider;

    private AppComponentImpl(Context contextParam) {
      initialize(contextParam);
    }

    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(14)
          .put(ContentProvider.class, (Provider) contentProviderInjectableFactoryProvider)
          .put(AlarmReceiver.class, (Provider) alarmReceiverInjectorFactoryProvider)
          .put(RaldeTorService.class, (Provider) raldeTorServiceInjectorFactoryProvider)
          .put(OnBootBroadcastReceiver.class, (Provider) onBootBroadcastReceiverInjectorFactoryProvider)
          .put(MainActivity.class, (Provider) injectorFactoryOf((MainActivity instance) -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            instance.viewModelFactory = viewModelProviderFactoryProvider.get();
            instance.printerService = printerServiceProvider.get();
            instance.coordinator = coordinatorProvider.get();
          }))
          .put(LoadingFragment.class, (Provider) injectorFactoryOf((LoadingFragment instance) -> instance.viewModelFactory = viewModelProviderFactoryProvider.get()))
          .put(PinFragment.class, (Provider) injectorFactoryOf((PinFragment instance) -> instance.viewModelFactory = viewModelProviderFactoryProvider.get()))
          .put(PaymentMethodsFragment.class, (Provider) injectorFactoryOf((PaymentMethodsFragment instance) -> ViewModelFactoryBinder.setViewModelFactory(instance, viewModelProviderFactoryProvider.get())))
          .put(PaymentFragment.class, (Provider) injectorFactoryOf((PaymentFragment instance) -> {
            FragmentSetters.setViewModelFactory(instance, viewModelProviderFactoryProvider.get());
            FragmentSetters.setDelegate(instance, handle -> new PaymentViewModel(settingsStoreProvider.get(), handle, remoteServiceProvider.get(), transactionRepositoryProvider.get(), systemSettingsProvider.get()));
          }))
          .put(OnboardingFragment.class, (Provider) injectorFactoryOf((OnboardingFragment instance) -> {
            instance.viewModelFactory = viewModelProviderFactoryProvider.get();
            instance.onboardingViewModelFactory = handle -> new OnboardingViewModel(contextProvider.get(), configurationServiceProvider.get(), customAuthClientProvider.get(), handle);
          }))
          .put(ContactFragment.class, (Provider) injectorFactoryOf((ContactFragment instance) -> instance.viewModelFactory = viewModelProviderFactoryProvider.get()))
          .put(HelpFragment.class, (Provider) injectorFactoryOf((HelpFragment instance) -> instance.viewModelFactory = viewModelProviderFactoryProvider.get()))
          .put(PosInfoFragment.class, (Provider) injectorFactoryOf((PosInfoFragment instance) -> instance.viewModelFactory = viewModelProviderFactoryProvider.get()))
          .put(TransactionReportFragment.class, (Provider) injectorFactoryOf((TransactionReportFragment instance) -> instance.viewModelFactory = viewModelProviderFactoryProvider.get()))
          .put(TransactionSlipFragment.class, (Provider) injectorFactoryOf((TransactionSlipFragment instance) -> instance.viewModelFactory = viewModelProviderFactoryProvider.get()))
          .put(RefundFragment.class, (Provider) injectorFactoryOf((RefundFragment instance) -> {
            instance.viewModelFactory = viewModelProviderFactoryProvider.get();
            instance.ViewModelFactory = refundPresenterFactory();
          }))
          .put(AmountFragment.class, (Provider) injectorFactoryOf((AmountFragment instance) -> instance.viewModelFactory = viewModelProviderFactoryProvider.get()))
          .put(GratuityFragment.class, (Provider) injectorFactoryOf((GratuityFragment instance) -> GratuityFragmentInjector.injectViewModelFactory(instance, viewModelProviderFactoryProvider.get())))
          .put(GratuityAmountFragment.class, (Provider) injectorFactoryOf((GratuityAmountFragment instance) -> instance.viewModelFactory = viewModelProviderFactoryProvider.get()))
          .put(AdvertFragment.class, (Provider) injectorFactoryOf((AdvertFragment instance) -> AdvertFragmentInjector.injectFactory(instance, viewModelProviderFactoryProvider.get())))
          .put(StatusFragment.class, (Provider) injectorFactoryOf((StatusFragment instance) -> StatusFragmentBinder.injectFactory(instance, viewModelProviderFactoryProvider.get())))
          .put(WalletSelectorFragment.class, (Provider) injectorFactoryOf((WalletSelectorFragment instance) -> WalletSelectorFragmentInjector.injectFactory(instance, viewModelProviderFactoryProvider.get())))
          .put(NetworkSelectorFragment.class, (Provider) injectorFactoryOf((NetworkSelectorFragment instance) -> instance.viewModelFactory = viewModelProviderFactoryProvider.get()))
          .put(NetworkWarningFragment.class, (Provider) injectorFactoryOf((NetworkWarningFragment instance) -> instance.viewModelFactory = viewModelProviderFactoryProvider.get()))
          .put(KycFragment.class, (Provider) injectorFactoryOf((KycFragment instance) -> {
            instance.viewModelFactory = viewModelProviderFactoryProvider.get();
            instance.kycRouter = handle -> new PaymentViewModel(settingsStoreProvider.get(), handle, remoteServiceProvider.get(), transactionRepositoryProvider.get(), systemSettingsProvider.get());
          }))
          .put(TormeTraFragment.class, (Provider) injectorFactoryOf((TormeTraFragment instance) -> {
            instance.viewModelFactory = viewModelProviderFactoryProvider.get();
            instance.ViewModelFactory = handle -> new TormeTraViewModel(systemSettingsProvider.get(), settingsStoreProvider.get(), handle, transactionRepositoryProvider.get(), remoteServiceProvider.get(), paymentMethodRepositoryProvider.get(), printerServiceProvider.get());
          }))
          .put(SettingsFragment.class, (Provider) injectorFactoryOf((SettingsFragment instance) -> instance.viewModelFactory = viewModelProviderFactoryProvider.get()))
          .put(LanguageFragment.class, (Provider) injectorFactoryOf((LanguageFragment instance) -> instance.viewModelFactory = viewModelProviderFactoryProvider.get()))
          .put(CouponFragment.class, (Provider) (Provider<CouponSubcomponent.Factory>) () -> fragment -> (CouponSubcomponent) instance -> instance.viewModelFactory = viewModelProviderFactoryProvider.get())
          .put(CouponStatusFragment.class, (Provider) (Provider<CouponStatusSubcomponent.Factory>) () -> fragment -> (CouponStatusSubcomponent) instance -> CouponStatusFragmentInjector.injectViewModelFactory(instance, viewModelProviderFactoryProvider.get()))
          .build();
    }

    /** The injector of a class whose members are set by {@code injector}. */
    private static <T> Provider<AndroidInjector.Factory<T>> injectorFactoryOf(AndroidInjector<T> injector) {
      return () -> instance -> injector;
    }

    /** RefundViewModel's assisted factory: the screen's saved state, the rest from the component. */
    private RefundPresenterFactory refundPresenterFactory() {
      return handle -> new RefundViewModel(handle, transactionRepositoryProvider.get(), remoteServiceProvider.get(), paymentMethodRepositoryProvider.get(), settingsStoreProvider.get());
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>newMapBuilder(9)
          .put(MainActivityViewModel.class, () -> new MainActivityViewModel(languageManagerProvider.get(), ecrPaymentServiceProvider.get(), paymentMethodRepositoryProvider.get(), systemSettingsProvider.get(), merchantRepositoryProvider.get(), settingsStoreProvider.get()))
          .put(LoadingViewModel.class, () -> new LoadingViewModel(settingsStoreProvider.get(), sanitationServiceProvider.get(), configurationServiceProvider.get(), ecrPaymentServiceProvider.get(), printerServiceProvider.get()))
          .put(PinViewModel.class, () -> new PinViewModel())
          .put(PinAttemptState.class, () -> new PinAttemptState())
          .put(PaymentMethodsViewModel.class, () -> new PaymentMethodsViewModel(systemSettingsProvider.get(), settingsStoreProvider.get(), remoteServiceProvider.get(), transactionRepositoryProvider.get(), paymentMethodRepositoryProvider.get(), PosTerminalLauncherFactory.create(contextProvider).get()))
          .put(ContactViewModel.class, () -> new ContactViewModel(merchantRepositoryProvider.get()))
          .put(HelpViewModel.class, () -> new HelpViewModel(remoteServiceProvider.get()))
          .put(LicensesViewModel.class, () -> new LicensesViewModel(new AssetReader(contextProvider.get())))
          .put(TransactionReportViewModel.class, () -> new TransactionReportViewModel(remoteServiceProvider.get(), printerServiceProvider.get(), sanitationServiceProvider.get(), merchantRepositoryProvider.get(), settingsStoreProvider.get()))
          .put(TransactionSlipViewModel.class, () -> new TransactionSlipViewModel(printerServiceProvider.get(), remoteServiceProvider.get(), transactionRepositoryProvider.get()))
          .put(AmountViewModel.class, () -> new AmountViewModel(printerServiceProvider.get(), settingsStoreProvider.get(), systemSettingsProvider.get()))
          .put(GratuityViewModel.class, () -> GratuityViewModelFactory.newInstance(remoteServiceProvider.get(), settingsStoreProvider.get(), systemSettingsProvider.get()))
          .put(gratuity.AmountViewModel.class, () -> new gratuity.AmountViewModel())
          .put(AdvertViewModel.class, () -> new AdvertViewModel(settingsStoreProvider.get()))
          .put(StatusViewModel.class, () -> new StatusViewModel(settingsStoreProvider.get(), printerServiceProvider.get(), remoteServiceProvider.get(), transactionRepositoryProvider.get(), AppModule.INSTANCE.provideStoreService(contextProvider.get())))
          .put(WalletSelectorViewModel.class, ServiceFactory.create(settingsStoreProvider, transactionRepositoryProvider, remoteServiceProvider)::get)
          .put(NetworkSelectorViewModel.class, () -> new NetworkSelectorViewModel(settingsStoreProvider.get(), remoteServiceProvider.get()))
          .put(NetworkViewModel.class, () -> new NetworkViewModel(settingsStoreProvider.get(), transactionRepositoryProvider.get(), remoteServiceProvider.get()))
          .put(KycViewModel.class, () -> new KycViewModel(settingsStoreProvider.get(), remoteServiceProvider.get(), transactionRepositoryProvider.get()))
          .put(SettingsViewModel.class, () -> new SettingsViewModel(systemSettingsProvider.get(), remoteServiceProvider.get(), customAuthClientProvider.get(), configurationServiceProvider.get(), PosTerminalLauncherFactory.create(contextProvider).get()))
          .put(LanguageViewModel.class, () -> new LanguageViewModel(languageManagerProvider.get()))
          .put(CouponViewModel.class, () -> new CouponViewModel(settingsStoreProvider.get(), remoteServiceProvider.get(), transactionRepositoryProvider.get(), printerServiceProvider.get(), CardReaderFactory.proxyProvideCardReader(neptuneProvider.get())))
          .put(CouponStatusViewModel.class, (javax.inject.Provider) CouponStatusViewModel_Factory.create(settingsStoreProvider, remoteServiceProvider, CardReaderFactory.create(neptuneProvider)))
          .build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context contextParam) {
      this.contentProviderInjectableFactoryProvider = new Provider<ContentProviderInjectable.Factory>() {
        @Override
        public ContentProviderInjectable.Factory get() {
          return new ContentProviderInjectableFactory(appComponentImpl);
        }
      };
      this.contextProvider = InstanceFactory.create(contextParam);
      this.appDatabaseProvider = DoubleCheck.provider(FragmentComponent.create(contextProvider));
      this.settingsStoreProvider = DoubleCheck.provider(SettingsStoreFactory.create(contextProvider));
      this.currencyRepositoryProvider = CurrencyRepositoryFactory.create(appDatabaseProvider);
      this.merchantRepositoryProvider = DoubleCheck.provider(MerchantRepositoryFactory.create(appDatabaseProvider));
      this.paymentMethodRepositoryProvider = PaymentMethodRepositoryFactory.create(appDatabaseProvider);
      this.transactionRepositoryProvider = TransactionRepositoryFactory.create(appDatabaseProvider);
      this.languageManagerProvider = DoubleCheck.provider(StoreServiceFactory.create(contextProvider, settingsStoreProvider));
      this.apiClientProvider = ApiClientFactory.create();
      this.customAuthClientProvider = CustomAuthClientFactory.create(apiClientProvider, settingsStoreProvider);
      this.customPosClientProvider = CustomPosClientFactory.create(apiClientProvider, customAuthClientProvider);
      this.remoteServiceProvider = DoubleCheck.provider(RemoteServiceFactory.create(customPosClientProvider, paymentMethodRepositoryProvider, transactionRepositoryProvider));
      this.coordinatorProvider = CoordinatorFactory.create();
      this.viewModelProviderFactoryProvider = new Provider<ViewModelProvider.Factory>() {
        @Override
        public ViewModelProvider.Factory get() {
          return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
        }
      };
      this.alarmReceiverInjectorFactoryProvider = new Provider<AndroidInjector.Factory<AlarmReceiver>>() {
        @Override
        public AndroidInjector.Factory<AlarmReceiver> get() {
          return new AlarmReceiverInjectorFactory(appComponentImpl);
        }
      };
      this.neptuneProvider = new Provider<Neptune>() {
        @Override
        public Neptune get() {
          return AppModule.INSTANCE.provideDeviceInfoHolder(contextParam);
        }
      };
      this.systemSettingsProvider = new Provider<SystemSettings>() {
        @Override
        public SystemSettings get() {
          return AppModule.INSTANCE.providePrinterService(neptuneProvider.get());
        }
      };
      this.printerServiceProvider = new Provider<PrinterService>() {
        @Override
        public PrinterService get() {
          SettingsStore settingsStore = settingsStoreProvider.get();
          Neptune neptune = neptuneProvider.get();
          AppModule module = AppModule.INSTANCE;
          return module.providePrinterManager(settingsStore,
              module.provideNetworkPrinter(contextParam, merchantRepositoryProvider.get(), neptune),
              module.provideDeviceService(contextParam, neptune),
              module.provideBluetoothPrinter(settingsStore),
              module.provideCalmefenPrinter());
        }
      };
      this.raldeTorServiceInjectorFactoryProvider = new Provider<AndroidInjector.Factory<RaldeTorService>>() {
        @Override
        public AndroidInjector.Factory<RaldeTorService> get() {
          return instance -> new RaldeTorServiceInjector(appComponentImpl);
        }
      };
      this.onBootBroadcastReceiverInjectorFactoryProvider = new Provider<AndroidInjector.Factory<OnBootBroadcastReceiver>>() {
        @Override
        public AndroidInjector.Factory<OnBootBroadcastReceiver> get() {
          return instance -> new OnBootBroadcastReceiverInjector(appComponentImpl);
        }
      };
      this.configurationServiceProvider = new Provider<ConfigurationService>() {
        @Override
        public ConfigurationService get() {
          return new ConfigurationService(settingsStoreProvider.get(), remoteServiceProvider.get(), currencyRepositoryProvider.get(), merchantRepositoryProvider.get(), paymentMethodRepositoryProvider.get(), systemSettingsProvider.get());
        }
      };
      this.ecrPaymentServiceProvider = new Provider<EcrPaymentService>() {
        @Override
        public EcrPaymentService get() {
          return new EcrPaymentService(remoteServiceProvider.get(), transactionRepositoryProvider.get(), merchantRepositoryProvider.get(), settingsStoreProvider.get());
        }
      };
      this.sanitationServiceProvider = new Provider<SanitationService>() {
        @Override
        public SanitationService get() {
          return new SanitationService(contextParam, transactionRepositoryProvider.get(), remoteServiceProvider.get(), settingsStoreProvider.get(), ecrPaymentServiceProvider.get());
        }
      };
      this.pusherCallbackServiceProvider = new Provider<PusherCallbackService>() {
        @Override
        public PusherCallbackService get() {
          return new PusherCallbackService(contextParam, merchantRepositoryProvider.get(), configurationServiceProvider.get(), new TransactionNotifier(contextParam));
        }
      };
    }

    @Override
    public void inject(RaldeTorApplication arg0) {
      injectRaldeTorApplication(arg0);
    }

    private RaldeTorApplication injectRaldeTorApplication(RaldeTorApplication instance) {
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      instance.settingsStore = settingsStoreProvider.get();
      instance.setRebootScheduler(systemSettingsProvider.get());
      return instance;
    }
  }
}
