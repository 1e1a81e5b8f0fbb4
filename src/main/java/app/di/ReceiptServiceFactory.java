package app.di;

import android.content.Context;

import app.service.AssetReader;

/**
 * Each get() reads the Context provider again and builds a new AssetReader through
 * provideReceiptService.
 */
public final class ReceiptServiceFactory implements U1.c_2<AssetReader> {
  private final A2.a_2<Context> provider;

  public ReceiptServiceFactory(A2.a_2<Context> provider) {
    this.provider = provider;
  }

  @Override
  public AssetReader get() {
    return proxyProvideReceiptService(provider.get());
  }

  public static ReceiptServiceFactory create(A2.a_2<Context> provider) {
    return new ReceiptServiceFactory(provider);
  }

  public static AssetReader proxyProvideReceiptService(Context context) {
    return U1.e_2.d(AppModule.INSTANCE.provideReceiptService(context));
  }
}
