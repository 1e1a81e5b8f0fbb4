/*
 * Non-negated, non-style option optional at priority 100, tied with mandatory; shared as OPTIONAL.
 */
package receipt.template;

public final class OptionalOption extends Option {
  public OptionalOption() {
    super("optional", 100, false, 4, null);
  }

  static {
    OptionalOption optionalOption = new OptionalOption();
    OPTIONAL = optionalOption;
  }

  public static final OptionalOption OPTIONAL;
 }
