/*
 * Public entry points that forward each call unchanged to BuilderImpl. The exceptions are
 * isEmptySequence and isEmptyMap, which forward to Validations. CharPosition.parse calls
 * isEmptySequence here, and BuilderImpl.without calls back into select.
 */
package receipt.template;

import java.util.Set;
import java.util.SortedMap;

public final class Builders {
   public static final Section.Tagged criterion(String name, boolean negated) {
      return BuilderImpl.criterion(name, negated);
   }

   public static final Section selector(String key, Option... options) {
      return BuilderImpl.selector(key, options);
   }

   public static final Section select(Section section, Set<? extends Section.Tagged> criteria) {
      return BuilderImpl.select(section, criteria);
   }

   /**
    * Arguments map in order to BuilderImpl.group's selector, source, options and bare: suffix
    * holds the extra children and prefix is the bare flag.
    */
   public static final Compound group(Section section, Attributes into, Attributes[] suffix, boolean prefix) {
      return BuilderImpl.group(section, into, suffix, prefix);
   }

   /**
    * mask and marker pass through as they are, so bit 8 still defaults the bare flag to true.
    */
   public static Compound group$default(Section section, Attributes into, Attributes[] suffix, boolean prefix, int mask, Object marker) {
      return BuilderImpl.group$default(section, into, suffix, prefix, mask, marker);
   }

   public static final ListElement chainOfFive(Attributes first, Attributes second, Attributes third, Attributes fourth, Attributes fifth, Option... options) {
      return BuilderImpl.chainOfFive(first, second, third, fourth, fifth, options);
   }

   public static final ListElement chainOfThree(Attributes first, Attributes second, Attributes third, Option... options) {
      return BuilderImpl.chainOfThree(first, second, third, options);
   }

   public static final ListElement chainOfTwo(Attributes first, Attributes second, Option... options) {
      return BuilderImpl.chainOfTwo(first, second, options);
   }

   /**
    * The third argument is BuilderImpl.term's mandatory flag; true adds MandatoryOption.MANDATORY
    * to the term.
    */
   public static final TextElement term(char value, Option opt, boolean negated) {
      return BuilderImpl.term(value, opt, negated);
   }

   /**
    * Bit 2 of mask makes the flag default to true.
    */
   public static TextElement charTerm$default(char value, boolean negated, int mask, Object marker) {
      return BuilderImpl.charTerm$default(value, negated, mask, marker);
   }

   /**
    * Bit 4 of mask makes mandatory default to true.
    */
   public static TextElement text$default(CharSequence element, Option[] options, boolean mandatory, int mask, Object marker) {
      return BuilderImpl.text$default(element, options, mandatory, mask, marker);
   }

   /**
    * Returns Validations.isAllDigits for the text; CharPosition.parse uses the result to choose
    * between a bare index and a character-prefixed one.
    */
   public static final boolean isEmptySequence(CharSequence it) {
      return Validations.isAllDigits(it);
   }

   /**
    * Returns Validations.containsNegated for the option map.
    */
   public static final boolean isEmptyMap(SortedMap<String, Option> fields) {
      return Validations.containsNegated(fields);
   }

   public static final Section without(Section section, Section.Tagged criterion) {
      return BuilderImpl.without(section, criterion);
   }

   public static final FieldRef field(String name, Option... options) {
      return BuilderImpl.field(name, options);
   }

   public static final FieldRef fieldValue(String name, Option... options) {
      return BuilderImpl.fieldValue(name, options);
   }
}
