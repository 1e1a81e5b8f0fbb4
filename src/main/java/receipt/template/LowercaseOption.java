/*
 * Non-negated, non-style option lowercase at priority 410, the same priority as uppercase; shared
 * as LOWERCASE.
 */
package receipt.template;

public final class LowercaseOption extends Option {
  public LowercaseOption() {
    super("lowercase", 410, false, 4, null);
  }

  static {
    LowercaseOption lowercaseOption = new LowercaseOption();
    LOWERCASE = lowercaseOption;
  }

  public static final LowercaseOption LOWERCASE;
 }
