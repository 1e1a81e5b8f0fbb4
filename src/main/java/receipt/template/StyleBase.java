/*
 * Base for style options; it passes name and order to Option with the third argument false.
 */
package receipt.template;

public class StyleBase extends Option {
  public StyleBase(String name, int order) {
    super(name, order, false, null);
  }
}
