/*
 * Holds a template element's options keyed by option name in a TreeMap, so entries iterate in
 * sorted name order; get and contains look an option up by that name.
 */
package receipt.template;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class Attributes {
  public final SortedMap<String, Option> entries;

  public Attributes(Option... options) {
    TreeMap<String, Option> sorted = new TreeMap<>();
    int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(options.length), 16);
    Map<String, Option> byName = new LinkedHashMap<>(capacity);
    // A later option with a repeated name replaces the earlier one, so each name maps to one
    // Option.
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

  /**
   * Marker overload that only calls the varargs constructor.
   */
  public Attributes(Option[] options, DefaultConstructorMarker marker) {
    this(options);
  }
}
