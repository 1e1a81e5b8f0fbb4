/*
 * Defines the matcher contract and the factory that turns option text into matchers. parse reads
 * either ':field=regex' or a bare regex. In the ':field=regex' form, a trailing '!' on the field
 * negates it, and field names may be joined by an operator name. createCombined builds one matcher
 * per field and joins several in a Combinator. createMatcher validates the field and regex and
 * wraps them in a PatternFilter. Bad input ends in IllegalArgumentException, and a null regex ends
 * in NullPointerException.
 */
package receipt.template;

import app.format.BlockTags;
import app.format.LocaleKeys;
import app.format.ValueBundle;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

public interface Matcher2 {

  final class MatcherFactory {
    public static final MatcherFactory INSTANCE = new MatcherFactory();

    public final Matcher2 createMatcher(String regex, String field, boolean negated) {
      if (regex != null) {
        Pattern pattern;
        // A field is accepted only if StringsKt.trim leaves it unchanged. Otherwise it is rejected with
        // the message !'field'.
        if (field == null || !(!Intrinsics.areEqual(StringsKt.trim(field).toString(), field))) {
          // A field starting with FIELD_ must normalize to a known block tag, else the message is
          // !field=regex. The regex this becomes a null pattern and needs a non-blank field.
          if (field != null && StringsKt.startsWith(field, "FIELD_", false) && !BlockTags.isKnownTag(LocaleKeys.normalizeKey(field))) {
            throw new IllegalArgumentException('!' + field + '=' + regex);
          } else if (Intrinsics.areEqual(regex, "this") && (field == null || StringsKt.isBlank(field))) {
            throw new IllegalArgumentException("'this' requires a name");
          } else {
            try {
              PatternFilter filter;
              if (!Intrinsics.areEqual(regex, "this")) {
                pattern = Pattern.compile(regex);
                filter = new PatternFilter(pattern, field, negated);
              } else {
                filter = new PatternFilter(null, field, negated);
              }

              return (Matcher2) filter;
            } catch (IllegalArgumentException e) {
              throw e;
            } catch (Exception e) {
              throw new IllegalArgumentException(regex, e);
            }
          }
        } else {
          throw new IllegalArgumentException("!'" + field + "'");
        }
      } else {
        throw new NullPointerException("!regex");
      }
    }

    /**
     * With no fields, one matcher with a null field is built. Otherwise the matchers go into an
     * insertion-ordered set, and a single survivor is returned without a Combinator. The first
     * invalid field throws and ends the loop.
     */
    public final Matcher2 createCombined(String regex, Combinator.Operator operator, boolean negated, String... fields) {
      if (fields.length == 0) {
        return this.createMatcher(regex, null, negated);
      } else {
        Set<Matcher2> set = new LinkedHashSet<>();

        for (String field : fields) {
          set.add(this.createMatcher(regex, field, negated));
        }

        return set.size() == 1 ? (Matcher2) CollectionsKt.first(set) : (Matcher2) (new Combinator(operator, set));
      }
    }

    // Parses ":[!]field=regex" (fields may be joined by an operator name) or a bare regex
    public final Matcher2 parse(String spec) {
      // spec must be non-empty. Example: ':amount!=\d+' splits at the first '=' into field amount!
      // and regex \d+; the trailing '!' sets negated and leaves amount. A ':' with no '=' falls
      // through, and the whole text is taken as a bare regex.
      if (spec.charAt(0) == ':') {
        int eqIndex = StringsKt.indexOf(spec, '=', 0, false);
        if (eqIndex != -1) {
          String regex = spec.substring(eqIndex + 1);
          String field = spec.substring(1, eqIndex);
          boolean negated;
          if (StringsKt.endsWith(field, "!", false)) {
            field = StringsKt.dropLast(field, 1);
            negated = true;
          } else {
            negated = false;
          }

          for (Combinator.Operator operator : Combinator.Operator.values()) {
            // Operators are tried in declaration order. The field part is split on the operator
            // name with whitespace on both sides, ignoring case, and the first split that gives
            // two or more distinct names is used.
            Set fields = CollectionsKt.toSet(new Regex("\\s+" + operator.name() + "\\s+", RegexOption.IGNORE_CASE).split(field, 0));
            if (fields.size() > 1) {
              String[] names = (String[]) fields.toArray(new String[0]);
              return this.createCombined(regex, operator, negated, Arrays.copyOf(names, names.length));
            }
          }

          return this.createMatcher(regex, field, negated);
        }
      }

      return createMatcher$default(this, spec, null, false, 4, null);
    }

    /**
     * Bit 4 of mask resets negated to false; parse relies on it so a bare regex is never negated
     * and has no field.
     */
    public static Matcher2 createMatcher$default(MatcherFactory factory, String regex, String field, boolean negated, int mask, Object marker) {
      if ((mask & 4) != 0) {
        negated = false;
      }

      return factory.createMatcher(regex, field, negated);
    }
  }

  boolean matches(ValueBundle data, String fieldName);

  boolean isLiteral();

  MatcherFactory FACTORY = MatcherFactory.INSTANCE;
}
