package app.di;

import android.content.Context;

import pos.Neptune;

public final class NeptuneFactory implements U1.c_2<Neptune> {
  private final A2.a_2<Context> provider;

  public NeptuneFactory(A2.a_2<Context> provider) {
    this.provider = provider;
  }

  @Override
  public Neptune get() {
    return proxyProvideDeviceInfoHolder(provider.get());
  }

  public static NeptuneFactory create(A2.a_2<Context> provider) {
    return new NeptuneFactory(provider);
  }

  public static Neptune proxyProvideDeviceInfoHolder(Context context) {
    // Returned without U1.e_2.d, so a null meaning no usable device reaches callers unchanged.
    return AppModule.INSTANCE.provideDeviceInfoHolder(context);
  }
}
