package receipt.template;

import app.format.Evaluator;
import java.util.ArrayList;

public final class Functions extends Option {
  public final String[] parts;

  public Functions(Iterable<String> parts) {
    super("fun", 800, false, 4, null);
    // Each part passes through X2.m_2.G0 before it is stored.
    ArrayList<String> trimmed = new ArrayList<>(C2.m_2.o(parts, 10));
    for (String part : parts) {
      trimmed.add(X2.m_2.G0(part).toString());
    }
    this.parts = trimmed.toArray(new String[0]);
    // An empty list of parts is rejected, and so is any part for which X2.m_2.u holds. The message
    // is the option name.
    if (this.getParts().length == 0) {
      throw new IllegalArgumentException(getName());
    }
    for (String part : this.getParts()) {
      if (X2.m_2.u(part)) {
        throw new IllegalArgumentException(getName());
      }
    }
  }

  public final String[] getParts() {
    return this.parts;
  }

  @Override
  public String toString() {
    return super.toString() + "=" + this.parts + ".";
  }

  /**
   * Returns the new text from the evaluation context, the canvas and the current text.
   */
  public static interface Mapper<O> {
    String apply(Evaluator.EvalContext<O> ctx, String canvas, String currentText);
  }
}
