/*
 * Non-negated, non-style option mandatory at priority 100, tied with optional; shared as
 * MANDATORY.
 */
package receipt.template;

public final class MandatoryOption extends Option {
  public MandatoryOption() {
    super("mandatory", 100, false, 4, null);
  }

  static {
    MandatoryOption mandatoryOption = new MandatoryOption();
    MANDATORY = mandatoryOption;
  }

  public static final MandatoryOption MANDATORY;
 }
