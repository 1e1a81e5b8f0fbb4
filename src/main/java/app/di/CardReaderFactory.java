/*
 * Connects a Neptune provider to AppModule.provideCardReader: get() asks the provider on every
 * call and hands the result straight through, so no PiccReader is cached.
 */
package app.di;

import pos.Neptune;
import pos.PiccReader;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies PiccReader, or null without Preconditions.checkNotNullFromProvides when the Neptune provider yields null.
 */
public final class CardReaderFactory implements Factory<PiccReader> {
  private final Provider<Neptune> provider;

  public CardReaderFactory(Provider<Neptune> provider) {
    this.provider = provider;
  }

  @Override
  public PiccReader get() {
    return proxyProvideCardReader(provider.get());
  }

  public static CardReaderFactory create(Provider<Neptune> provider) {
    return new CardReaderFactory(provider);
  }

  /**
   * Static, so it can be called with an already resolved Neptune without a factory instance.
   */
  public static PiccReader proxyProvideCardReader(Neptune deviceInfoHolder) {
    return AppModule.INSTANCE.provideCardReader(deviceInfoHolder);
  }
}
