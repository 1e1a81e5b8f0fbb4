/*
 * Evaluates receipt template rows into plain text held in a Buffer's StringBuilder. argument
 * checks the requested width against the template and builds the Buffer. copyArguments turns Bold,
 * Italic, Small, Large, alignment, Fill and Underline styles into label markers, case changes and
 * justification, and can merge a row's entries into one wrapper. hasNonNull shares the Buffer
 * height among the kept entries through justify and fails unless the shares add up exactly;
 * otherwise it appends the entries side by side, one text line per output line. applyTransforms
 * styles a single value built by callFunction or applyFunction, and newResult reads the
 * accumulated text back.
 */
package text.format;

import kotlin.KotlinNothingValueException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.format.Evaluator;
import app.format.ProcessingException;

import receipt.template.Bold;
import receipt.template.Centre;
import receipt.template.Compound;
import receipt.template.Fill;
import receipt.template.Functions;
import receipt.template.ItalicOption;
import receipt.template.LargeOption;
import receipt.template.LeftOption;
import receipt.template.MergeOption;
import receipt.template.Option;
import receipt.template.ReceiptTemplate;
import receipt.template.Right;
import receipt.template.Small;
import receipt.template.StyleBase;
import receipt.template.UnderlineOption;

public class TextFormatter implements Evaluator<String, TextFormatter.Buffer, TextWrapper> {
    /**
     * Read-only view of the caller's mapper map, or an empty map; functions() and toString both
     * read it.
     */
    public final Map<String, Functions.Mapper<TextFormatter.Buffer>> formats;

    /**
     * Output target plus the two sizes set by argument(); hasNonNull uses height as the budget for
     * a row and appends finished lines to the builder.
     */
    public static class Buffer {
        public final StringBuilder buffer;
        public final int width;
        public final int height;

        public Buffer(int width, int height) {
            this.width = width;
            this.height = height;
            // The product is only the starting capacity; the builder grows past it as rows are
            // appended.
            this.buffer = new StringBuilder(width * height);
        }

        /**
         * Get the buffer for this {@code Buffer}
         *
         * @return The buffer
         */
        public final StringBuilder getBuffer() {
            return buffer;
        }

        public final int getHeight() {
            return height;
        }

        @Override
        public String toString() {
            // The quotes make leading or trailing spaces visible, e.g. a builder holding "ab "
            // prints as 'ab '.
            return "'" + buffer + "'";
        }
    }

    /**
     * Create a new {@link TextFormatter} evaluator
     *
     * @param formats The {@link Functions.Mapper} map
     */
    public TextFormatter(Map<String, ? extends Functions.Mapper<Buffer>> formats) {
        // The caller's map is wrapped read-only, so it cannot be changed through this evaluator. A
        // null map falls back to the MapsKt.emptyMap() result.
        this.formats = formats != null ?
                Collections.unmodifiableMap(formats) : MapsKt.emptyMap();
    }

    @Override
    public Map<String, Functions.Mapper<TextFormatter.Buffer>> functions() {
        return formats;
    }

    @Override
    public void onArguments(
            EvalContext<Buffer> context,
            List<? extends Option> arguments,
            int nonNullCount
    ) {
    }

    /**
     * Lays out one row and returns the number of text lines appended to the buffer, or 0 when no
     * entry survives filtering; a row whose shares do not add up exactly to the height goes to
     * context failure instead.
     */
    @Override
    public int hasNonNull(
            EvalContext<Buffer> context,
            List<TextWrapper> arguments
    ) {
        Iterable<TextWrapper> regions = CollectionsKt.filterNotNull(arguments);
        // skip entries whose text starts with the context name
        ArrayList<TextWrapper> lines = new ArrayList<>();
        for (TextWrapper text : regions) {
            // The match is a case-sensitive substring test over the whole text (ignoreCase false),
            // so an entry is dropped whenever the context name appears anywhere in it.
            if (!StringsKt.contains(text.getText(), context.getName(), false))
                lines.add(text);
        }
        if (lines.isEmpty()) {
            return 0;
        }

        // position starts as the full budget and each justify result is subtracted from it; the
        // row is written only when it lands on exactly 0.
        int position = context.getValue().getHeight();
        int start = 0, end = lines.size() - 1;
        // Back-to-front filling is chosen when the first kept entry is right-justified or
        // context.getValues().isRtl() is true.
        boolean alt =
                Intrinsics.areEqual(lines.get(start).resolveJustification(), Right.INSTANCE)
                        || context.getValues().isRtl();

        // fill from the end until a left-aligned entry is reached
        if (alt) {
            // Entries are taken from the back; the first left-justified one met hands over to a
            // forward pass from index 0 that stops at that same index, so the two passes never
            // justify an entry twice.
            for (end = lines.size() - 1; end >= 0; end--) {
                TextWrapper line = lines.get(end);
                if (Intrinsics.areEqual(line.resolveJustification(), LeftOption.LEFT)) {
                    while (start <= end && position > 0) {
                        // Only the entry where the two passes meet receives the remaining budget
                        // instead of null, so it can take up whatever is left.
                        position -= lines.get(start).justify(start == end ? position : null);
                        start += 1;
                    }
                    break;
                }
                // Stops once the budget is used up; entries not yet reached are not justified.
                if (position <= 0) break;
                // Index 0 is the last entry this pass can reach, so it alone is handed the
                // leftover budget.
                position -= line.justify(end == 0 ? position : null);
            }
        } else {
            // Mirror of the branch above: entries go left to right until a right-justified one,
            // then the rest are taken from the end back towards it.
            for (start = 0; start <= end; start++) {
                TextWrapper line = lines.get(start);
                if (Intrinsics.areEqual(line.resolveJustification(), Right.INSTANCE)) {
                    while (end >= start && position > 0) {
                        position -= lines.get(end).justify(start == end ? position : null);
                        end -= 1;
                    }
                    break;
                }
                if (position <= 0) break;
                // E.g. height 10 with three plain entries: if the first two justify calls return 4
                // and 3, position is 3 when start reaches end, and the last entry is called with
                // 3.
                position -= line.justify(start == end ? position : null);
            }
        }

        // Both leftover and overdrawn budget count as a failed fit.
        if (position == 0) {
            for (TextWrapper line : lines) {
                // End styles are applied before alignWidths reads the line counts.
                line.applyEndStyle();
            }
            StringBuilder buffer = context.getValue().getBuffer();
            // Pads every entry to the tallest entry's line count; each output line is then line i
            // of every entry concatenated left to right and ended by a newline.
            int maxLines = RowAlignKt.alignWidths(lines);
            for (int i = 0; i < maxLines; i++) {
                for (TextWrapper line : lines) {
                    buffer.append(line.getLine(i));
                }
                buffer.append('\n');
            }
            return maxLines;
        } else {
            Locale locale = context.getValues().getLocale();
            int index = context.getIndex();
            Compound location = context.getLocation();
            // need subtracts the leftover budget from context.getPosition(), e.g. position 32 with
            // the budget overdrawn by 3 reports 35 > 32.
            int need = context.getPosition() - position;
            int have = context.getPosition();
            EvalContext.fail$default(
                    context,
                    "cannot fit row for locale " +
                            locale + ": " + index + "=" +
                            location + ": " + need + " > " + have + ": " + lines,
                    null,
                    2,
                    null
            );
            // Reached only if fail$default returns, so this branch never ends without an
            // exception.
            throw new KotlinNothingValueException();
        }
    }

    /**
     * Applies the row's styles to its non-null entries and returns the entries themselves, the
     * entries between two copies of a label, or one merged wrapper; empty input gives an empty
     * list.
     */
    @Override
    public List<TextWrapper> copyArguments(
            EvalContext<Buffer> context,
            List<TextWrapper> arguments,
            List<StyleBase> styles,
            int nonNulls
    ) {
        List<TextWrapper> lines = CollectionsKt.filterNotNull(arguments);
        if (!lines.isEmpty()) {
            // Collects only Bold and Italic markers; its text decides below whether the row is
            // wrapped or merged with markers.
            TextWrapper labelLine =
                    new TextWrapper(
                            null,
                            null,
                            false,
                            new char[0],
                            7,
                            null
                    );
            // Styles are handled in list order, so with Bold before Italic the markers are
            // appended as "*" then "_".
            for (StyleBase style: styles) {
                if (Intrinsics.areEqual(style, Bold.INSTANCE)) labelLine.append("*", true);
                else if (Intrinsics.areEqual(style, ItalicOption.ITALIC)) labelLine.append("_", true);
                else if (Intrinsics.areEqual(style, Small.INSTANCE)) {
                    // Small and Large append a case-changed copy of each entry's current text,
                    // using the row locale.
                    for (TextWrapper line : lines) {
                        TextWrapper.append$default(
                                line,
                                line.getText().toLowerCase(context.getValues().getLocale()),
                                false,
                                2,
                                null
                        );
                    }
                } else if (Intrinsics.areEqual(style, LargeOption.LARGE)) {
                    for (TextWrapper line : lines) {
                        TextWrapper.append$default(
                                line,
                                line.getText().toUpperCase(context.getValues().getLocale()),
                                false,
                                2,
                                null
                        );
                    }
                } else if (Intrinsics.areEqual(style, LeftOption.LEFT) ||
                        Intrinsics.areEqual(style, Right.INSTANCE) ||
                        Intrinsics.areEqual(style, Centre.INSTANCE))
                {
                    for (TextWrapper line : lines) {
                        // Entries whose resolveJustification() is already non-null keep it, while
                        // the label always takes the style, so a later alignment style changes the
                        // label but not entries filled by an earlier one.
                        if(line.resolveJustification() == null)
                            line.setJustification(style);
                    }
                    labelLine.setJustification(style);
                } else if (style instanceof UnderlineOption ||
                        Intrinsics.areEqual(style, Fill.INSTANCE))
                {
                    for (TextWrapper line : lines) {
                        // Fill and Underline overwrite the explicit justification on every entry,
                        // so the last such style in the list wins.
                        line.setExplicitJustification(style);
                    }
                    labelLine.setExplicitJustification(style);
                }
            }
            // With no marker text on the label and no MERGE, the filtered entries are returned as
            // they are.
            if (StringsKt.isBlank(labelLine.getText())) {
                if (!styles.contains(MergeOption.MERGE)) return lines;
                // Texts are joined with no separator and no limit, e.g. "ab" and "cd" become
                // "abcd".
                TextWrapper wrapper =
                        new TextWrapper(
                                CollectionsKt.joinToString(
                                    lines,
                                    "",
                                    "",
                                    "",
                                    -1,
                                    "...",
                                    TextGetter.INSTANCE
                                ),
                                null,
                                false,
                                new char[0],
                                6,
                                null
                        );
                // Justification comes from the first entry that has one, and explicit
                // justification separately from the first entry that has that, which may be a
                // different entry.
                TextWrapper donorJ = null;
                for (TextWrapper line : lines) {
                    if (line.resolveJustification() != null) {
                        donorJ = line;
                        break;
                    }
                }
                wrapper.setJustification(donorJ == null ? null : donorJ.resolveJustification());
                TextWrapper donorF = null;
                for (TextWrapper line : lines) {
                    if (line.getExplicitJustification() != null) {
                        donorF = line;
                        break;
                    }
                }
                wrapper.setExplicitJustification(
                        donorF == null ? null : donorF.getExplicitJustification()
                );
                // The row becomes a single-entry list.
                lines = CollectionsKt.listOf(wrapper);
            } else {
                LinkedList<TextWrapper> list = new LinkedList<>();
                // E.g. label text "*_" with entries "a" and "b" merges into one wrapper with text
                // "*_ab*_".
                if (styles.contains(MergeOption.MERGE)) {
                    // The merge keeps the label text, passing it to CollectionsKt.joinToString through LabelTextGetter.
                    // Justification is taken from the first entries that have it, as in the branch
                    // above.
                    TextWrapper wrapper =
                            new TextWrapper(
                                    CollectionsKt.joinToString(
                                            lines,
                                            "",
                                            labelLine.getText(),
                                            labelLine.getText(),
                                            -1,
                                            "...",
                                            LabelTextGetter.INSTANCE
                                    ),
                                    null,
                                    false,
                                    new char[0],
                                    6,
                                    null
                            );
                    TextWrapper donorJ = null;
                    for (TextWrapper line : lines) {
                        if (line.resolveJustification() != null) {
                            donorJ = line;
                            break;
                        }
                    }
                    wrapper.setJustification(donorJ == null ? null : donorJ.resolveJustification());
                    TextWrapper donorF = null;
                    for (TextWrapper line : lines) {
                        if (line.getExplicitJustification() != null) {
                            donorF = line;
                            break;
                        }
                    }
                    wrapper.setExplicitJustification(
                            donorF == null ? null : donorF.getExplicitJustification()
                    );
                    list.add(wrapper);
                } else {
                    // The same labelLine instance sits before and after the entries, so a later
                    // change to it shows at both ends.
                    list.add(labelLine);
                    list.addAll(lines);
                    list.add(labelLine);
                }
                lines = list;
            }
            return lines;
        }
        // Empty input returns the CollectionsKt.emptyList() result without reading any styles.
        return CollectionsKt.emptyList();
    }

    @Override
    public void onEvaluated(
            EvalContext<Buffer> context,
            List<? extends Option> arguments
    ) {
    }

    @Override
    public String toText(EvalContext<Buffer> context, Object value) {
        // A null value passes the cast and yields null; any other non-TextWrapper value throws
        // ClassCastException.
        return toText(context, (TextWrapper) value);
    }

    public String toText(EvalContext<Buffer> context, TextWrapper value) {
        return value != null ? value.getText() : null;
    }

    public String newResult(EvalContext<Buffer> context) {
        // Returns the accumulated buffer text as a new String, newline-ended lines included.
        return context.getValue().getBuffer().toString();
    }

    /**
     * Applies styles in list order to one wrapper: case changes and Bold/Italic markers build a
     * token from its text, alignment and Fill/Underline set its justification, and the token is
     * then appended to it. Order matters, e.g. "ab" with Bold then Large gives "*AB*", and with
     * Italic then Bold gives "*_ab_*".
     */
    public final TextWrapper applyTransforms(
            EvalContext<Buffer> context,
            TextWrapper line,
            List<StyleBase> styles
    ) {
        String token = line.getText();
        for (StyleBase style : styles) {
            if (Intrinsics.areEqual(style, LargeOption.LARGE))
                token = token.toUpperCase(context.getValues().getLocale());
            else if (Intrinsics.areEqual(style, Small.INSTANCE))
                token = token.toLowerCase(context.getValues().getLocale());
            else if (Intrinsics.areEqual(style, Bold.INSTANCE))
                token = "*" + token + "*";
            else if (Intrinsics.areEqual(style, ItalicOption.ITALIC))
                token = "_" + token + "_";
            else if (Intrinsics.areEqual(style, LeftOption.LEFT) ||
                    Intrinsics.areEqual(style, Right.INSTANCE) ||
                    Intrinsics.areEqual(style, Centre.INSTANCE))
                line.setJustification(style);
            else if (style instanceof Fill ||
                    style instanceof UnderlineOption) {
                line.setExplicitJustification(style);
            }
        }
        return TextWrapper.append$default(line, token, false, 2, null);
    }

    /**
     * callFunction and applyFunction both wrap the given string in a fresh TextWrapper and run
     * applyTransforms on it; only the parameter name differs.
     */
    public TextWrapper callFunction(
            EvalContext<Buffer> context,
            String name,
            List<StyleBase> styles
    ) {
        return applyTransforms(context, new TextWrapper(name, null, false, new char[0], 6, null), styles);
    }

    public TextWrapper applyFunction(
            EvalContext<Buffer> context,
            String value,
            List<StyleBase> styles
    ) {
        return applyTransforms(context, new TextWrapper(value, null, false, new char[0], 6, null), styles);
    }

    @Override
    public Buffer argument(ReceiptTemplate template, int width)
            throws ProcessingException {
        // The requested width must be at least the template width, e.g. template width 32 with
        // width 42 builds Buffer(fieldCount, 42), while width 30 throws "illegal receipt width: 30
        // < 32 chars".
        if (width >= template.getWidth()) {
            // The requested width becomes the Buffer's height, which hasNonNull uses as each row's
            // budget, and the field count becomes its width.
            return new Buffer(template.getFieldCount(), width);
        } else {
            throw new ProcessingException(
                    null,
                    "illegal receipt width: " + width +
                            " < " + template.getWidth() + " chars",
                    null,
                    5,
                    null
            );
        }
    }

    @Override
    public String toString() {
        // Shows only the mapper names, not the mappers.
        return "TextFormatter[" + functions().keySet() + "]";
    }
}
