package receipt.template;

import java.util.Locale;

public final class LocaleOption extends Option {
  public Locale getLocale() {
    return this.locale;
  }

  public LocaleOption(String tag) {
    super("locale", 5, false, 4, null);
    if (X2.m_2.u(tag)) {
      throw new IllegalArgumentException();
    } else {
      // The tag goes through X2.m_2.z with "_" and "-". Locale.forLanguageTag then yields a locale
      // even for an ill-formed tag rather than throwing.
      String languageTag = X2.m_2.z(tag, "_", "-", false, 4, null);
      Locale locale = Locale.forLanguageTag(languageTag);
      this.locale = locale;
    }
  }

  @Override
  public String toString() {
    return super.toString() + '=' + this.locale;
  }

  public final Locale locale;
 }
