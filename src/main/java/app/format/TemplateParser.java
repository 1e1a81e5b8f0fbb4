/*
 * Turns receipt template text into a ReceiptTemplate tree by recursive descent over each line.
 * parseLines skips blank and "##" lines, lets the first remaining line set options through
 * parseOptions, and parses every other line as a top-level Compound via parseGroup. parseGroup
 * gathers literal text and dispatches on "@(", "@{", "@<" and "@[" to itself, parseField,
 * parseText and parseBlock. Each of these returns the index of its closing character, so the
 * caller's own increment steps past it. After a header, '|' starts name=value traits read by
 * parseTrait through createTrait.
 */
package app.format;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import receipt.template.Attributes;
import receipt.template.Bold;
import receipt.template.Builders;
import receipt.template.Centre;
import receipt.template.Compound;
import receipt.template.Default;
import receipt.template.Exclude;
import receipt.template.FieldRef;
import receipt.template.Fill;
import receipt.template.Format2;
import receipt.template.Functions;
import receipt.template.IncludeOption;
import receipt.template.ItalicOption;
import receipt.template.LargeOption;
import receipt.template.LeftOption;
import receipt.template.ListElement;
import receipt.template.LocaleOption;
import receipt.template.LowercaseOption;
import receipt.template.MandatoryOption;
import receipt.template.MaskStartOption;
import receipt.template.MergeOption;
import receipt.template.Option;
import receipt.template.OptionalOption;
import receipt.template.PadEnd;
import receipt.template.PadEndOption;
import receipt.template.PadStart;
import receipt.template.ReceiptTemplate;
import receipt.template.Remove;
import receipt.template.Right;
import receipt.template.Section;
import receipt.template.Small;
import receipt.template.Split;
import receipt.template.TextElement;
import receipt.template.UnderlineOption;
import receipt.template.UnknownOption;
import receipt.template.UppercaseOption;
import receipt.template.VariableOption;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class TemplateParser {

    /**
     * Only decides whether each top-level Compound keeps the raw line text; parsing is otherwise
     * the same.
     */
    public final boolean lenient;

    public TemplateParser(boolean lenient) {
        this.lenient = lenient;
    }

    /**
     * This is the default-argument form: when bit 1 of mask is set, lenient is false whatever was
     * passed.
     */
    public TemplateParser(boolean lenient, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : lenient);
    }

    @Override
    public String toString() {
        return "Parser";
    }

    /**
     * Bit 8 of mask replaces attr with null, so parse errors raised by the escape carry no
     * element.
     */
    public static int appendEscaped$default(TemplateParser parser, CharSequence text, int index, int start, char ch,
            Attributes attr, Appendable out, int mask, Object marker) throws IOException, TemplateParseException {
        return parser.appendEscaped(text, index, start, ch, (mask & 8) != 0 ? null : attr, out);
    }

    /**
     * Bit 4 of mask replaces str with null, which means the trait has no '=' value.
     */
    public static Option createTrait$default(TemplateParser parser, String name, Locale locale, String str, int mask,
            Object marker) {
        return parser.createTrait(name, locale, (mask & 4) != 0 ? null : str);
    }

    /**
     * Copies the content of an escape such as "#[...]" verbatim to {@code out} and returns the position after it,
     * or returns {@code start} unchanged when no escape starts there.
     */
    public final int appendEscaped(CharSequence text, int index, int start, char ch, Attributes attr, Appendable out)
            throws IOException, TemplateParseException {
        int length = text.length();
        // With fewer than four characters from start, no escape is tried; "#[x]" is the shortest
        // that qualifies.
        if (start + 4 > length) {
            return start;
        }
        if (text.charAt(start) == '#') {
            int next = start + 1;
            char peers = text.charAt(next);
            Character closing;
            // An opener equal to ch, the bracket of the element being parsed, is not an escape, so
            // "#{" stays literal inside a field and "#(" inside a group.
            if (peers != ch) {
                if (peers == '[') {
                    closing = ']';
                } else if (peers == '(') {
                    closing = ')';
                } else if (peers == '{') {
                    closing = '}';
                } else if (peers != '<') {
                    closing = null;
                } else {
                    closing = '>';
                }
            } else {
                closing = null;
            }
            if (closing != null) {
                char closingChar = closing;
                int following;
                // Copies every character up to the matching closer without interpreting it:
                // "#[a|b]" at 0 appends "a|b" and returns 6. Nesting is not counted, so the first
                // closer ends the escape, and the character right after it is read by the caller
                // as ordinary syntax.
                for (; next + 1 < length; next = following) {
                    following = next + 1;
                    char charAt = text.charAt(following);
                    if (charAt == closingChar) {
                        next += 2;
                        return next;
                    }
                    out.append(charAt);
                }
                // By this point the unterminated content has already been written to out.
                throw new TemplateParseException("dangling #" + peers + " escape, missing " + closingChar, text, index,
                        start, attr, null, new char[0], 32, null);
            }
        }
        // A '#' not followed by a known opener is left to the caller as an ordinary character.
        return start;
    }

    /**
     * Reads one trait starting just after a '|' and stores it in attr's entries. It returns the
     * index before the '|' or ch that ended it, so the caller's increment lands on that character
     * and handles it next. Example: "padStart=8}" read for a field gives label "padStart" and
     * value "8", and stops at '}'.
     */
    public final int parseTrait(CharSequence text, int index, int start, char ch, Attributes attr, Locale locale) {
        try {
            int length = text.length();
            StringBuilder value = new StringBuilder();
            Pair pair;
            // The element type picks the word used in error messages and the opener whose escape
            // is disabled inside this trait.
            if (attr instanceof TextElement) {
                pair = new Pair<>("text", '<');
            } else if (attr instanceof FieldRef) {
                pair = new Pair<>("field", '{');
            } else if (attr instanceof ListElement) {
                pair = new Pair<>("group", '(');
            } else {
                pair = new Pair<>("block", '[');
            }
            String typStr = (String) pair.component1();
            char typeOpen = (Character) pair.component2();
            int found = start;
            String label = null;
            int findClosed;
            while (true) {
                if (found < length) {
                    found = appendEscaped(text, index, found, typeOpen, attr, value);
                    if (found < length) {
                        char add2 = text.charAt(found);
                        // Only the first '=' separates name from value; later ones stay in the
                        // value, so "format=a=b" has value "a=b".
                        if (add2 == '=') {
                            if (label == null) {
                                String key = value.toString();
                                StringsKt.clear(value);
                                label = key;
                            } else {
                                value.append(add2);
                            }
                        } else {
                            // A '|' starts the next trait and ch closes the element; either one
                            // ends this trait.
                            if (add2 == '|' || add2 == ch) {
                                findClosed = 1;
                                break;
                            }
                            value.append(add2);
                        }
                        found++;
                        continue;
                    }
                }
                findClosed = 0;
                break;
            }
            // Running out of text before '|' or ch is an error.
            if (findClosed == 0) {
                throw new TemplateParseException("missing " + typStr + "/trait close", text, index, start, attr, null,
                        ch, '|');
            }
            Option option;
            try {
                if (false) {
                    throw (TemplateParseException) null;
                }
                // Without '=' the collected text is the trait name and no value is passed, e.g.
                // "|bold".
                option = label == null ? createTraitDefault(value.toString(), locale)
                        : createTrait(label, locale, value.toString());
            } catch (TemplateParseException e) {
                throw e;
            } catch (Exception e2) {
                Throwable stamp = new TemplateParseException("illegal " + typStr + " trait value: " + e2, text, index,
                        start, attr, null);
                stamp.initCause(e2);
                throw stamp;
            }
            // createTrait returns null only for a known trait that needs a value and got none,
            // e.g. "|padStart" without '='.
            if (option == null) {
                throw new TemplateParseException("missing " + typStr + " trait value", text, index, start, attr, null,
                        '=');
            }
            // Entries are keyed by the option's name. A second trait with the same name is an
            // error, raised after the new option has already replaced the old one in the map.
            Option pre = (Option) attr.getEntries().put(option.getName(), option);
            if (pre != null) {
                throw new TemplateParseException("duplicate " + typStr + " trait: " + option + " == " + pre, text,
                        index, start, attr, option);
            }
            // findClosed is always 1 here, since the 0 case threw above.
            return findClosed != 0 ? found - 1 : found;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private Option createTraitDefault(String name, Locale locale) {
        return createTrait$default(this, name, locale, null, 4, null);
    }

    /**
     * Parses a block header and its traits after "@[", adds the new Section to parent, and returns
     * the index of the closing ']'. The first ':' splits the name from the states and any later
     * ':' is dropped. BlockParseTask interprets the header at the first '|' or ']'.
     */
    public final int parseBlock(CharSequence text, int index, int start, ListElement parent, Locale locale)
            throws IOException, TemplateParseException {
        O2.z_2 position = new O2.z_2();
        position.a = start;
        int length = text.length();
        ObjectRef nameHolder = new ObjectRef<>();
        ObjectRef inputEnd = new ObjectRef<>();
        StringBuilder builder = new StringBuilder();
        Object existing = null;
        Section section = new Section(null, new Option[0], 1, null);
        // A group may hold at most one Section, so a second "@[" in the same group is an error.
        Iterator<Attributes> it = parent.getChildren().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof Section) {
                existing = next;
                break;
            }
        }
        Attributes attr = (Attributes) existing;
        if (attr != null) {
            throw new TemplateParseException("duplicate block", text, index, start, attr, null, new char[0], 32, null);
        }
        // The section is attached before parsing, so it is already in parent even when an error is
        // thrown below.
        LocaleKeys.prependNode(parent, section);
        BlockParseTask closeBlock = new BlockParseTask(inputEnd, position, nameHolder, builder, text, index, start,
                section);
        while (true) {
            int current = position.a;
            if (current >= length) {
                break;
            }
            int next = appendEscaped(text, index, current, '[', section, builder);
            position.a = next;
            if (next >= length) {
                break;
            }
            char add2 = text.charAt(next);
            if (add2 == ':') {
                if (nameHolder.element == null) {
                    nameHolder.element = builder.toString();
                    StringsKt.clear(builder);
                }
            } else {
                if (add2 == ']') {
                    closeBlock.invoke();
                    break;
                }
                if (add2 == '|') {
                    closeBlock.invoke();
                    // After the trait, the loop's increment lands on the '|' or ']' that ended it.
                    // Another '|' reads another trait, and closeBlock does nothing on later calls.
                    position.a = parseTrait(text, index, position.a + 1, ']', section, locale);
                } else {
                    builder.append(add2);
                }
            }
            position.a++;
        }
        // Only closeBlock sets this, so reaching the end of text without '|' or ']' is an error.
        if (inputEnd.element == null) {
            throw new TemplateParseException("missing block close", text, index, start, section, null, ']', '|');
        }
        return position.a;
    }

    /**
     * Reads the settings of a template's first line: either a bare minimum width or
     * "::key=value|key=value" pairs. Returns null when the line holds no settings.
     */
    public final List<?> parseOptions(String text) {
        List metaOptions;
        try {
            // A bare integer is the minimum width alone: "32" gives [null, 32, null, null, null,
            // null].
            metaOptions = CollectionsKt.listOf(new Integer[]{null, Integer.parseInt(text, CharsKt.checkRadix(10)), null, null, null, null});
        } catch (Exception notNumber) {
            Integer displayCurrency = null;
            if (StringsKt.startsWith(text, "::", false)) {
                String body = StringsKt.drop(text, 2);
                // Entries are split on '|', and keys from values on the first '=', with
                // surrounding whitespace trimmed in both cases. "::locale=de-DE | minWidth = 40"
                // gives a locale and a minWidth. An entry with no '=' is dropped, and a repeated
                // key keeps its last value.
                Iterable entries = new Regex("\\s*\\|\\s*").split(body, 0);
                ArrayList pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
                for (String entry : (Iterable<String>) entries) {
                    pairs.add(new Regex("\\s*=\\s*").split(entry, 2));
                }
                ArrayList complete = new ArrayList<>();
                for (Object pair : pairs) {
                    if (((List) pair).size() == 2) {
                        complete.add(pair);
                    }
                }
                int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(complete, 10)), 16);
                LinkedHashMap map = new LinkedHashMap<>(capacity);
                for (List pair : (ArrayList<List>) complete) {
                    Pair keyValue = TuplesKt.to(pair.get(0), pair.get(1));
                    map.put(keyValue.getFirst(), keyValue.getSecond());
                }
                Locale locale;
                // Each setting is read on its own, so a bad value leaves only that setting null
                // and never fails the line.
                try {
                    String tag = (String) map.get("locale");
                    if (tag != null) {
                        locale = Locale.forLanguageTag(tag);
                    } else {
                        locale = null;
                    }
                } catch (Exception e2) {
                    locale = null;
                }
                Integer minWidth;
                try {
                    String widthText = (String) map.get("minWidth");
                    if (widthText != null) {
                        minWidth = Integer.parseInt(widthText, CharsKt.checkRadix(10));
                    } else {
                        minWidth = null;
                    }
                } catch (Exception e2) {
                    minWidth = null;
                }
                Character padChar;
                try {
                    String padText = (String) map.get("padChar");
                    if (padText != null) {
                        // Only the first character of the padChar value is used.
                        padChar = padText.charAt(0);
                    } else {
                        padChar = null;
                    }
                } catch (Exception e2) {
                    padChar = null;
                }
                // dateFormat and timeFormat hold an Integer when numeric and a String otherwise,
                // so their list entries may be of either type.
                String dateText = (String) map.get("dateFormat");
                Serializable dateFormat = dateText;
                if (dateFormat != null) {
                    try {
                        dateFormat = Integer.parseInt(dateText, CharsKt.checkRadix(10));
                    } catch (Exception e2) {
                        // not numeric: the text itself is the format
                    }
                } else {
                    dateFormat = null;
                }
                String timeText = (String) map.get("timeFormat");
                Serializable timeFormat = timeText;
                if (timeFormat != null) {
                    try {
                        timeFormat = Integer.parseInt(timeText, CharsKt.checkRadix(10));
                    } catch (Exception e2) {
                        // not numeric: the text itself is the format
                    }
                } else {
                    timeFormat = null;
                }
                try {
                    String currencyText = (String) map.get("displayCurrency");
                    if (currencyText != null) {
                        displayCurrency = Integer.parseInt(currencyText, CharsKt.checkRadix(10));
                    }
                } catch (Exception e2) {
                    // an invalid value leaves the currency unset
                }
                // The order locale, minWidth, padChar, dateFormat, timeFormat, displayCurrency is
                // fixed; parseLines reads the entries by these positions.
                metaOptions = CollectionsKt.listOf(new Serializable[]{locale, minWidth, padChar, dateFormat, timeFormat,
                        displayCurrency});
            } else {
                // Text that is neither an integer nor "::"-prefixed is not a settings line.
                metaOptions = null;
            }
        }
        return metaOptions;
    }

    /** Parses template text, one template line per text line. */
    public final ReceiptTemplate parse(CharSequence template, Locale locale) {
        return parseLines(StringsKt.split(template, new String[]{"\n"}, false, 0), locale);
    }

    /**
     * Builds the template from lines in order. The first non-blank, non-"##" line may be a
     * settings line; it is then consumed instead of parsed, and its locale applies to all later
     * lines and to the template. parseGroup receives index + 1, the line's 1-based position, which
     * the parse errors carry.
     */
    public final ReceiptTemplate parseLines(List<? extends CharSequence> lines, Locale locale) {
        LinkedList<Compound> root = new LinkedList<>();
        // Holds the displayCurrency setting and stays null unless a settings line gives one.
        ObjectRef indexHolder = new ObjectRef<>();
        int count = lines.size();
        Locale locale1 = locale;
        Integer width = null;
        Character padChar = null;
        Object dateFormat = null;
        boolean first = true;
        Object timeFormat = null;
        for (int index = 0; index < count; index++) {
            CharSequence line = lines.get(index);
            // Blank lines and lines whose first non-space characters are "##" are skipped and
            // never count as the first line.
            if (!StringsKt.isBlank(line) && !new Regex("^\\s*##").containsMatchIn(line)) {
                if (first) {
                    try {
                        List<?> options = parseOptions(StringsKt.trim(line).toString());
                        if (options != null) {
                            Object entry = options.get(0);
                            // A settings line without a locale falls back to the locale passed in
                            // rather than null.
                            if (entry instanceof Locale) {
                                locale1 = (Locale) entry;
                            } else {
                                locale1 = null;
                            }
                            if (locale1 == null) {
                                locale1 = locale;
                            }
                            Object widthEntry = options.get(1);
                            if (widthEntry instanceof Integer) {
                                width = (Integer) widthEntry;
                            } else {
                                width = null;
                            }
                            Object padEntry = options.get(2);
                            if (padEntry instanceof Character) {
                                padChar = (Character) padEntry;
                            } else {
                                padChar = null;
                            }
                            dateFormat = options.get(3);
                            timeFormat = options.get(4);
                            Object currencyEntry = options.get(5);
                            indexHolder.element = currencyEntry instanceof Integer ? (Integer) currencyEntry : null;
                            first = false;
                            continue;
                        }
                    } catch (Exception e) {
                        // a first line that is no settings line is parsed as template text
                    }
                    // Only the first content line may hold settings; a first line that is not one
                    // is still parsed below.
                    first = false;
                }
                boolean hanging;
                // A leading ':' makes the line not hanging, and parsing starts after it; any other
                // line is hanging and parsed from 0. The line is non-blank here, so charAt(0)
                // exists.
                if (line.charAt(0) != ':') {
                    hanging = true;
                } else {
                    hanging = false;
                }
                Compound text = new Compound(hanging, null, lenient ? line : null, 2, null);
                // With a Compound parent, parseGroup treats ')' and '|' as literal text and ends
                // at the line end.
                parseGroup(line, index + 1, hanging ? 0 : 1, text, locale1);
                root.add(text);
            }
        }
        LazyIndex index2;
        // A LazyIndex is made only when a display currency was set; ValueSupplier reads the holder
        // each time it is invoked.
        if ((Integer) indexHolder.element != null) {
            ValueSupplier valueSupplier = new ValueSupplier(indexHolder);
            index2 = new LazyIndex(valueSupplier);
        } else {
            index2 = null;
        }
        return new ReceiptTemplate(root, width, padChar, locale1, dateFormat, timeFormat, index2);
    }

    /**
     * Maps a trait name, compared case-insensitively, to its Option. Traits that carry text return
     * null when str is null, so parseTrait can report a missing value. Flag traits ignore any
     * value, so "bold=x" still gives Bold. Unknown names give an UnknownOption that keeps the
     * original spelling and value, and "fun" splits its value on ','.
     */
    public final Option createTrait(String name, Locale locale, String str) {
        String typeName = name.toLowerCase(Locale.US);
        switch (typeName) {
            case "centre":
                return Centre.INSTANCE;
            case "exclude":
                if (str != null) {
                    return new Exclude(str);
                }
                return null;
            case "format":
                if (str != null) {
                    return new Format2(str);
                }
                return null;
            case "italic":
                return ItalicOption.ITALIC;
            case "locale":
                if (str != null) {
                    return new LocaleOption(str);
                }
                return null;
            case "underline":
                if (str != null) {
                    return new UnderlineOption(str);
                }
                return null;
            case "padend":
                if (str != null) {
                    return new PadEnd(str);
                }
                return null;
            case "remove":
                if (str != null) {
                    return new Remove(str);
                }
                return null;
            case "lowercase":
                return LowercaseOption.LOWERCASE;
            case "mandatory":
                return MandatoryOption.MANDATORY;
            case "optional":
                return OptionalOption.OPTIONAL;
            case "maskstart":
                if (str != null) {
                    return new MaskStartOption(str);
                }
                return null;
            case "fun":
                if (str != null) {
                    return new Functions(StringsKt.split(str, new String[]{","}, false, 0));
                }
                return null;
            case "var":
                if (str != null) {
                    return new VariableOption(str);
                }
                return null;
            case "bold":
                return Bold.INSTANCE;
            case "fill":
                return Fill.INSTANCE;
            case "left":
                // in right-to-left locales "left" and "right" swap
                if (LocaleKeys.isRtl(locale)) {
                    return Right.INSTANCE;
                }
                return LeftOption.LEFT;
            case "large":
                return LargeOption.LARGE;
            case "merge":
                return MergeOption.MERGE;
            case "right":
                if (LocaleKeys.isRtl(locale)) {
                    return LeftOption.LEFT;
                }
                return Right.INSTANCE;
            case "small":
                return Small.INSTANCE;
            case "split":
                if (str != null) {
                    return new Split(str);
                }
                return null;
            case "uppercase":
                return UppercaseOption.UPPERCASE;
            case "padstart":
                if (str != null) {
                    return new PadStart(str);
                }
                return null;
            case "maskend":
                if (str != null) {
                    return new PadEndOption(str);
                }
                return null;
            case "default":
                if (str != null) {
                    return new Default(str);
                }
                return null;
            case "include":
                if (str != null) {
                    return new IncludeOption(str);
                }
                return null;
            default:
                break;
        }
        return new UnknownOption(name, str);
    }

    /**
     * Parses a field header and its traits after "@{", appends the FieldRef to parent before
     * reading, and returns the index of the closing '}'. The first ':' splits the name from the
     * specifier and any later ':' is dropped. FieldParseTask interprets the header at the first
     * '|' or '}', e.g. "total:n}" names field "total" and selects its name.
     */
    public final int parseField(CharSequence text, int index, int start, ListElement parent, Locale locale)
            throws IOException, TemplateParseException {
        O2.z_2 position = new O2.z_2();
        position.a = start;
        int length = text.length();
        ObjectRef nameHolder = new ObjectRef<>();
        ObjectRef inputEnd = new ObjectRef<>();
        StringBuilder builder = new StringBuilder();
        FieldRef field = new FieldRef(null, false, new Option[0], 3, null);
        LocaleKeys.appendNode(parent, field);
        FieldParseTask closeField = new FieldParseTask(inputEnd, position, nameHolder, field, builder, text, index,
                start);
        while (true) {
            int current = position.a;
            if (current >= length) {
                break;
            }
            int next = appendEscaped(text, index, current, '{', field, builder);
            position.a = next;
            if (next >= length) {
                break;
            }
            char add2 = text.charAt(next);
            if (add2 == ':') {
                if (nameHolder.element == null) {
                    nameHolder.element = builder.toString();
                    StringsKt.clear(builder);
                }
            } else {
                if (add2 == '}') {
                    closeField.invoke();
                    break;
                }
                if (add2 == '|') {
                    closeField.invoke();
                    position.a = parseTrait(text, index, position.a + 1, '}', field, locale);
                } else {
                    builder.append(add2);
                }
            }
            position.a++;
        }
        // Only closeField sets this, so text that ends before '|' or '}' is an error.
        if (inputEnd.element == null) {
            throw new TemplateParseException("missing field close", text, index, start, field, null, '}', '|');
        }
        return position.a;
    }

    /**
     * Parses literal text and nested elements into parent until a ')' closes the group, or to the
     * end of text for a Compound. It returns the index it stopped at: the ')' for a nested group,
     * the length for a line. Literal characters gather in builder and are flushed as one mandatory
     * TextElement before each nested field, text or group, so element order follows the text.
     */
    public final int parseGroup(CharSequence text, int index, int start, ListElement parent, Locale locale) {
        try {
            int length = text.length();
            O2.z_2 position = new O2.z_2();
            position.a = start;
            ObjectRef inputEnd = new ObjectRef<>();
            StringBuilder builder = new StringBuilder();
            // flushText and taskEndGroup share builder. taskEndGroup records the end once and
            // flushes, so text before the first '|' becomes the group's last literal part.
            TextFlushTask flushText = new TextFlushTask(builder, parent);
            GroupCloseTask taskEndGroup = new GroupCloseTask(inputEnd, position, flushText);
            while (true) {
                int current = position.a;
                if (current >= length) {
                    break;
                }
                // Escapes in a group carry no element in their errors, and "#(" is not an escape
                // here.
                int next = appendEscaped$default(this, text, index, current, '(', null, builder, 8, null);
                position.a = next;
                if (next >= length) {
                    break;
                }
                char add2 = text.charAt(next);
                int mark = position.a;
                int valueR = mark + 1;
                ListElement inner = null;
                Character valueOf;
                if (valueR < length) {
                    valueOf = text.charAt(valueR);
                } else {
                    valueOf = null;
                }
                int end;
                // '@' starts an element only when the next character is '(', '{', '<' or '[';
                // otherwise it stays a literal character, as does an '@' at the end of the text.
                if (add2 == '@') {
                    if (valueOf != null && valueOf.charValue() == '(') {
                        // Pending text goes in before the nested group so order is kept: "a@(b)c"
                        // gives text "a", then a group holding "b", then text "c".
                        flushText.invoke();
                        ListElement elem = new ListElement(null, new Option[0], 1, null);
                        position.a = parseGroup(text, index, mark + 2, elem, locale);
                        // An empty nested group is discarded along with any traits it had. A
                        // single child replaces the wrapper only when that child is a ListElement
                        // and the wrapper has no traits, so "@(@(x))" adds the inner group
                        // directly.
                        int size = elem.getChildren().size();
                        if (size == 1) {
                            // a lone nested group without own traits replaces the wrapper
                            if (Builders.isEmptyMap(elem.getEntries())) {
                                Object child = elem.getChildren().get(0);
                                if (child instanceof ListElement) {
                                    inner = (ListElement) child;
                                }
                            }
                            if (inner != null) {
                                elem = inner;
                            }
                            LocaleKeys.appendNode(parent, elem);
                        } else if (size > 1) {
                            LocaleKeys.appendNode(parent, elem);
                        }
                    } else if (valueOf == null || valueOf.charValue() != '{') {
                        if (valueOf == null || valueOf.charValue() != '<') {
                            if (valueOf == null || valueOf.charValue() != '[') {
                                builder.append(add2);
                            } else {
                                // No flush comes before the block, so literal text before and
                                // after "@[...]" stays in one buffer.
                                end = parseBlock(text, index, mark + 2, parent, locale);
                                position.a = end;
                            }
                        } else {
                            flushText.invoke();
                            end = parseText(text, index, mark + 2, parent, locale);
                            position.a = end;
                        }
                    } else {
                        flushText.invoke();
                        end = parseField(text, index, mark + 2, parent, locale);
                        position.a = end;
                    }
                } else if (add2 == ')') {
                    // In a Compound ')' is literal; anywhere else it closes this group and the
                    // loop stops on it.
                    if (!(parent instanceof Compound)) {
                        taskEndGroup.invoke();
                        break;
                    }
                    builder.append(add2);
                } else if (add2 != '|' || parent instanceof Compound) {
                    builder.append(add2);
                } else {
                    // At the first '|' the group's content ends, and the rest up to ')' is read as
                    // traits; later '|' characters only read more traits.
                    taskEndGroup.invoke();
                    end = parseTrait(text, index, valueR, ')', parent, locale);
                    position.a = end;
                }
                position.a++;
            }
            // A Compound ends at the line end, so its leftover text is flushed here; any other
            // group must have seen ')' or '|'.
            if (inputEnd.element == null) {
                if (!(parent instanceof Compound)) {
                    throw new TemplateParseException("missing group close", text, index, start, parent, null, ')',
                            '|');
                }
                flushText.invoke();
            }
            return position.a;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Parses "@<...>" into a TextElement appended to parent and returns the index of '>'. Every
     * character is taken literally except escapes, '|' and '>'. TextCloseTask sets the text at the
     * first '|' or '>', so "@<Total:|bold>" gives text "Total:" with the bold trait.
     */
    public final int parseText(CharSequence text, int index, int start, ListElement parent, Locale locale)
            throws IOException, TemplateParseException {
        O2.z_2 position = new O2.z_2();
        position.a = start;
        int length = text.length();
        ObjectRef inputEnd = new ObjectRef<>();
        StringBuilder builder = new StringBuilder();
        TextElement text2 = new TextElement(null, new Option[0], 1, null);
        LocaleKeys.appendNode(parent, text2);
        TextCloseTask closeText = new TextCloseTask(inputEnd, position, text2, builder);
        while (true) {
            int current = position.a;
            if (current >= length) {
                break;
            }
            int next = appendEscaped(text, index, current, '<', text2, builder);
            position.a = next;
            if (next >= length) {
                break;
            }
            char add2 = text.charAt(next);
            if (add2 == '>') {
                closeText.invoke();
                break;
            }
            if (add2 == '|') {
                closeText.invoke();
                position.a = parseTrait(text, index, position.a + 1, '>', text2, locale);
            } else {
                builder.append(add2);
            }
            position.a++;
        }
        // Only closeText sets this, so an unterminated "@<" is an error.
        if (inputEnd.element == null) {
            throw new TemplateParseException("missing text close", text, index, start, text2, null, '>', '|');
        }
        return position.a;
    }

    /** Throws a checked exception from a method that does not declare it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
