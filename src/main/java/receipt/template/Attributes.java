package receipt.template;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class Attributes {
  public final SortedMap<String, Option> entries;

  /**
   * Options are keyed by name, and a later option with the same name replaces an earlier one.
   * Entries iterate in name order, not argument order.
   */
  public Attributes(Option... options) {
    TreeMap<String, Option> sorted = new TreeMap<>();
    int capacity = U2.j_2.a(C2.E_2.b(options.length), 16);
    Map<String, Option> byName = new LinkedHashMap<>(capacity);
    for (Option option : options) {
      byName.put(option.getName(), option);
    }
    sorted.putAll(byName);
    this.entries = sorted;
  }

  public final boolean contains(String name) {
    return this.get(name) != null;
  }

  public final SortedMap<String, Option> getEntries() {
    return this.entries;
  }

  public final Option get(String name) {
    return this.entries.get(name);
  }

  public Attributes(Option[] options, O2.g_2 marker) {
    this(options);
  }
}
