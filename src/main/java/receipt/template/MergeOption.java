/*
 * Merge style, a StyleBase built with name merge and 150, shared as MERGE.
 */
package receipt.template;

public final class MergeOption extends StyleBase {
  public MergeOption() {
    super("merge", 150);
  }

  static {
    MergeOption mergeOption = new MergeOption();
    MERGE = mergeOption;
  }

  public static final MergeOption MERGE;
 }
