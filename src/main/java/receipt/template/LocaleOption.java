package receipt.template;

import java.util.Locale;
import kotlin.text.StringsKt;

public final class LocaleOption extends Option {
  public Locale getLocale() {
    return this.locale;
  }

  public LocaleOption(String tag) {
    super("locale", 5, false, 4, null);
    if (StringsKt.isBlank(tag)) {
      throw new IllegalArgumentException();
    } else {
      // The tag goes through StringsKt.replace with "_" and "-". Locale.forLanguageTag then yields a locale
      // even for an ill-formed tag rather than throwing.
      String languageTag = StringsKt.replace(tag, "_", "-", false);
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
