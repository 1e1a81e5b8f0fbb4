package receipt.template;

import java.util.Iterator;
import java.util.SortedMap;

public final class Validations {

  public static final boolean isAllDigits(CharSequence cs) {
    // Steps by code point, so a supplementary-plane digit counts once. An empty sequence returns
    // true.
    for (int i = 0, length = cs.length(); i < length; i += Character.charCount(Character.codePointAt(cs, i))) {
      if (!Character.isDigit(Character.codePointAt(cs, i))) {
        return false;
      }
    }
    return true;
  }

  // True when the map is empty or holds at least one option that is not negated
  public static final boolean containsNegated(SortedMap<String, Option> sortedMap) {
    if (sortedMap.isEmpty()) {
      return true;
    }
    Iterator<Option> iterator = sortedMap.values().iterator();
    while (iterator.hasNext()) {
      if (!iterator.next().isNegated()) {
        return true;
      }
    }
    // Reached only when every option is negated.
    return false;
  }
}
