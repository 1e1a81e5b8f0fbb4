/*
 * Static factories that turn plain arguments into template elements (Section, Compound,
 * ListElement, TextElement, FieldRef), and that parse and test the criteria a Section selects on.
 * Builders forwards its calls here unchanged, and without goes back through Builders.select. A
 * criterion is either a TransactionStatus constant or a NameCriterion, and matchesCriterion checks
 * each kind against a different set of the section.
 */
package receipt.template;

import app.format.TransactionStatus;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public final class BuilderImpl {
  /**
   * The value is trimmed and upper-cased in Locale.US, and a blank value throws. A term naming a
   * TransactionStatus constant yields that constant, or NameCriterion(name, true) when negated.
   * Any other term, e.g. " refund " becoming REFUND with no such constant, yields
   * NameCriterion(term, negated).
   */
  public static final Section.Tagged criterion(String value, boolean negated) {
    String term = StringsKt.trim(value).toString().toUpperCase(Locale.US);
    if (term.length() == 0) {
      throw new IllegalArgumentException("!state");
    } else {
      Section.Tagged result;
      // valueOf throws for a name that is not a constant, and the catch turns that case into a
      // NameCriterion.
      try {
        TransactionStatus status = TransactionStatus.valueOf(term);
        result = negated
            ? (Section.Tagged)(new NameCriterion(status.name(), true))
            : (Section.Tagged)status;
      } catch (Exception ignore) {
        result = new NameCriterion(term, negated);
      }

      return result;
    }
  }

  public static final Section selector(String name, Option... options) {
    return new Section(name, Arrays.copyOf(options, options.length));
  }

  /**
   * Keeps the section's name and options but uses the given criteria set; the options are read
   * from the sorted entries, so they arrive in name order.
   */
  public static final Section select(Section section, Set<? extends Section.Tagged> set) {
    Option[] options = section.entries.values().toArray(new Option[0]);
    return new Section(section.name, set, Arrays.copyOf(options, options.length));
  }

  /**
   * Children are listed as selector, source, then options, in that order. Mask 4 keeps bare and
   * children from the call and sets suffix to null.
   */
  public static final Compound group(Section selector, Attributes source, Attributes[] options, boolean bare) {
    return new Compound(bare, CollectionsKt.plus(CollectionsKt.listOf(new Attributes[]{selector, source}), ArraysKt.toList(options)), null, 4, null);
  }

  /**
   * Mask bit 8 means bare was omitted, and it then defaults to true.
   */
  public static Compound group$default(Section selector, Attributes source, Attributes[] options, boolean bare, int mask, Object marker) {
    return group(selector, source, options, (mask & 8) != 0 ? true : bare);
  }

  /**
   * Collects the five attributes into the ListElement's list in argument order, with a copy of the
   * options; the shorter chain methods do the same for fewer attributes.
   */
  public static final ListElement chainOfFive(Attributes first, Attributes second, Attributes third, Attributes fourth, Attributes fifth, Option... options) {
    return new ListElement(CollectionsKt.listOf(new Attributes[]{first, second, third, fourth, fifth}), Arrays.copyOf(options, options.length));
  }

  public static final ListElement chainOfFour(Attributes first, Attributes second, Attributes third, Attributes fourth, Option... options) {
    return new ListElement(CollectionsKt.listOf(new Attributes[]{first, second, third, fourth}), Arrays.copyOf(options, options.length));
  }

  public static final ListElement chainOfThree(Attributes first, Attributes second, Attributes third, Option... options) {
    return new ListElement(CollectionsKt.listOf(new Attributes[]{first, second, third}), Arrays.copyOf(options, options.length));
  }

  public static final ListElement chainOfTwo(Attributes first, Attributes second, Option... options) {
    return new ListElement(CollectionsKt.listOf(new Attributes[]{first, second}), Arrays.copyOf(options, options.length));
  }

  /**
   * The char becomes a one-character string; when mandatory, MandatoryOption.MANDATORY is passed
   * ahead of option.
   */
  public static final TextElement term(char value, Option option, boolean mandatory) {
    TextElement element = mandatory
        ? new TextElement(String.valueOf(value), MandatoryOption.MANDATORY, option)
        : new TextElement(String.valueOf(value), option);

    return element;
  }

  public static final TextElement charTerm(char value, boolean mandatory) {
    TextElement element = mandatory
        ? new TextElement(String.valueOf(value), MandatoryOption.MANDATORY)
        : new TextElement(String.valueOf(value));

    return element;
  }

  /**
   * Mask bit 2 means mandatory was omitted, and it then defaults to true.
   */
  public static TextElement charTerm$default(char value, boolean mandatory, int mask, Object marker) {
    return charTerm(value, (mask & 2) != 0 ? true : mandatory);
  }

  /**
   * opt is copied with Arrays.copyOf in every branch, so later writes to the caller's array do not
   * reach the element.
   */
  public static final TextElement textTerm(CharSequence text, Option[] opt, boolean mandatory) {
    TextElement element;
    if (mandatory) {
      MandatoryOption required = MandatoryOption.MANDATORY;
      // When ArraysKt.contains holds for MANDATORY, opt is used unchanged. Otherwise MANDATORY is joined
      // with opt through ArraysKt.plus.
      if (ArraysKt.contains(opt, required)) {
        element = new TextElement(text, Arrays.copyOf(opt, opt.length));
      } else {
        Option[] withRequired = (Option[])ArraysKt.plus(new Option[]{required}, opt);
        element = new TextElement(text, Arrays.copyOf(withRequired, withRequired.length));
      }
    } else {
      element = new TextElement(text, Arrays.copyOf(opt, opt.length));
    }

    return element;
  }

  /**
   * Mask bit 4 means mandatory was omitted, and it then defaults to true.
   */
  public static TextElement text$default(CharSequence text, Option[] opt, boolean mandatory, int mask, Object marker) {
    return textTerm(text, opt, (mask & 4) != 0 ? true : mandatory);
  }

  /**
   * A null selector gives false. A TransactionStatus is checked against selector.rules and any
   * other criterion against selector.others. When that set is empty, or the criterion is null, the
   * result is true. Example: a status with empty rules gives true; with rules {S}, the result is
   * whether S equals it.
   */
  public static final boolean matchesCriterion(Section selector, Section.Tagged criterion) {
    if (selector != null) {
      boolean isStatus = criterion instanceof TransactionStatus;
      if ((!isStatus || !selector.rules.isEmpty())
          && (isStatus || !selector.others.isEmpty())
          && criterion != null) {

        Set<?> criteria;
        if (criterion instanceof TransactionStatus) {
          criteria = selector.rules;
        } else {
          boolean tag = criterion.isTag();
          criteria = selector.others;
          // a tagged criterion matches when it is absent
          if (tag) {
            return !criteria.contains(criterion);
          }
        }
        return criteria.contains(criterion);
      }
      return true;
    }
    return false;
  }

  public static final Section without(Section selector, Section.Tagged criterion) {
    // Rebuilds the selector through select, with the set from SetsKt.setOf(criterion) as its new
    // criteria.
    return Builders.select(selector, SetsKt.setOf(criterion));
  }

  /**
   * Builds a reference with useValue false, printed as name.name; fieldValue sets it true, printed
   * as name.value.
   */
  public static final FieldRef field(String name, Option... options) {
    return new FieldRef(name, false, Arrays.copyOf(options, options.length));
  }

  public static final FieldRef fieldValue(String name, Option... options) {
    return new FieldRef(name, true, Arrays.copyOf(options, options.length));
  }
}
