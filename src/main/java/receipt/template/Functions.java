package receipt.template;

import app.format.Evaluator;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class Functions extends Option {
  public final String[] parts;

  public Functions(Iterable<String> parts) {
    super("fun", 800, false, 4, null);
    // Each part passes through StringsKt.trim before it is stored.
    ArrayList<String> trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
    for (String part : parts) {
      trimmed.add(StringsKt.trim(part).toString());
    }
    this.parts = trimmed.toArray(new String[0]);
    // An empty list of parts is rejected, and so is any part for which StringsKt.isBlank holds. The message
    // is the option name.
    if (this.getParts().length == 0) {
      throw new IllegalArgumentException(getName());
    }
    for (String part : this.getParts()) {
      if (StringsKt.isBlank(part)) {
        throw new IllegalArgumentException(getName());
      }
    }
  }

  public final String[] getParts() {
    return this.parts;
  }

  @Override
  public String toString() {
    return super.toString() + "=" + Arrays.toString(this.parts) + ".";
  }

  /**
   * Returns the new text from the evaluation context, the canvas and the current text.
   */
  public static interface Mapper<O> {
    String apply(Evaluator.EvalContext<O> ctx, String canvas, String currentText);
  }
}
