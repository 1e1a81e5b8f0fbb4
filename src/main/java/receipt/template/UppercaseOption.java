/*
 * Non-negated, non-style option uppercase at priority 410, tied with lowercase; shared as
 * UPPERCASE.
 */
package receipt.template;

public final class UppercaseOption extends Option {
  public UppercaseOption() {
    super("uppercase", 410, false, 4, null);
  }

  static {
    UppercaseOption uppercaseOption = new UppercaseOption();
    UPPERCASE = uppercaseOption;
  }

  public static final UppercaseOption UPPERCASE;
 }
