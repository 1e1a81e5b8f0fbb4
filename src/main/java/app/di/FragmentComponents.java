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
import app.service.LanguageManager;
import app.service.RemoteService;
import app.store.SettingsStore;
import client.ApiClient;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Collections;
import java.util.Map;
import services.Coordinator;
import si.raldetor.pos.android.RaldeTorApplication;
import si.raldetor.pos.android.provider.ContentProvider;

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

    private AppComponentImpl(Context contextParam) {
      initialize(contextParam);
    }

    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(1)
          .put(ContentProvider.class, (Provider) contentProviderInjectableFactoryProvider)
          .build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>emptyMap();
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
    }

    @Override
    public void inject(RaldeTorApplication arg0) {
      injectRaldeTorApplication(arg0);
    }

    private RaldeTorApplication injectRaldeTorApplication(RaldeTorApplication instance) {
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      instance.settingsStore = settingsStoreProvider.get();
      return instance;
    }
  }
}
