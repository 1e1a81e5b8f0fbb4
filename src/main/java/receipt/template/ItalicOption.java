/*
 * Italic style, a StyleBase built with name italic and 401, shared as ITALIC.
 */
package receipt.template;

public final class ItalicOption extends StyleBase {
  public ItalicOption() {
    super("italic", 401);
  }

  static {
    ItalicOption italicOption = new ItalicOption();
    ITALIC = italicOption;
  }

  public static final ItalicOption ITALIC;
 }
