/*
 * Option var at priority 900 carrying a variable name, which must be non-blank and must not be a
 * known block tag.
 */
package receipt.template;

import app.format.BlockTags;
import kotlin.text.StringsKt;

public final class VariableOption extends Option {

  public VariableOption(String variableName) {
    super("var", 900, false, 4, null);
    this.variableName = variableName;
    if (StringsKt.isBlank(getVariableName())) {
      throw new IllegalArgumentException(getName());
    }
    // Known block tags are rejected; the message includes the string form of BlockTags.INSTANCE.
    if (BlockTags.isKnownTag(getVariableName())) {
      throw new IllegalArgumentException(getName() + ": " + getVariableName() + " in " + BlockTags.INSTANCE);
    }
  }

  public String getVariableName() {
    return this.variableName;
  }

  @Override
  public String toString() {
    return super.toString() + '=' + this.variableName;
  }

  public final String variableName;
 }
