package app.di;

import pos.Neptune;
import pos.PiccReader;

/**
 * Supplies PiccReader, or null without U1.e_2.d when the Neptune provider yields null.
 */
public final class CardReaderFactory implements U1.c_2<PiccReader> {
  private final A2.a_2<Neptune> provider;

  public CardReaderFactory(A2.a_2<Neptune> provider) {
    this.provider = provider;
  }

  @Override
  public PiccReader get() {
    return proxyProvideCardReader(provider.get());
  }

  public static CardReaderFactory create(A2.a_2<Neptune> provider) {
    return new CardReaderFactory(provider);
  }

  public static PiccReader proxyProvideCardReader(Neptune deviceInfoHolder) {
    return AppModule.INSTANCE.provideCardReader(deviceInfoHolder);
  }
}
