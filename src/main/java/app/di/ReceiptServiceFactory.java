/*
 * Supplies AssetReader by passing a Context from its provider to AppModule.provideReceiptService
 * on each get(). A null result fails checkNotNullFromProvides with NullPointerException, and
 * nothing is cached.
 */
package app.di;

import android.content.Context;

import app.service.AssetReader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReceiptServiceFactory implements Factory<AssetReader> {
  private final Provider<Context> provider;

  public ReceiptServiceFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public AssetReader get() {
    return proxyProvideReceiptService(provider.get());
  }

  public static ReceiptServiceFactory create(Provider<Context> provider) {
    return new ReceiptServiceFactory(provider);
  }

  public static AssetReader proxyProvideReceiptService(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideReceiptService(context));
  }
}
