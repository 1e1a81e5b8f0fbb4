/*
 * Holds an ordered list of receipt rows together with width, pad character, locale, header and
 * footer data and format settings, and serves the five built-in presets as lazily built shared
 * templates. Construction makes one pass over the rows: it strips Section markers from each row's
 * element tree, tracks the latest section, and suffixes BLOCK field references with that section's
 * name. The numbered index of bare rows is built lazily; the set of field-reference names is built
 * eagerly. copyWith and withLocale rebuild from the same rows, which reruns that pass.
 */
package receipt.template;

import format.FormatSettings;
import app.format.LocaleKeys;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * An immutable receipt layout template.
 */
public final class ReceiptTemplate implements Iterable<Compound>, KMappedMarker {

    public static final ReceiptTemplate.Companion Companion;

    /**
     * Section selectors that preset rows pass to group. The constructor finds Section objects in
     * each row's tree and switches the current section when it meets one.
     */
    public static final Section HEADER_BLOCK = Builders.selector("S");
    public static final Section TXN_BLOCK = Builders.selector("A");
    public static final Section CARD_BLOCK = Builders.selector("B");

    /**
     * Each preset is computed by its provider's invoke on the first getValue and then reused.
     * CUSTOM and SHORT copy the extended preset, so forcing either one also forces EXTENDED.
     */
    public static final Lazy<ReceiptTemplate> EXTENDED;
    public static final Lazy<ReceiptTemplate> COMPACT;
    public static final Lazy<ReceiptTemplate> STANDARD;
    public static final Lazy<ReceiptTemplate> CUSTOM;
    public static final Lazy<ReceiptTemplate> SHORT;

    public final Character padChar;
    public final Locale locale;
    public final Object headerData;
    public final Object footerData;
    public final FormatSettings format;
    public final int width;
    /**
     * Rows in print order after their section markers are stripped; a copy gets a new list holding
     * the same Compound objects.
     */
    public final List<Compound> items;
    public final Lazy<LinkedHashMap<Integer, Compound>> indexedFields;
    /**
     * Names of every FieldRef in the rows, section suffixes included; read-only.
     */
    public final Set<String> blockNames;

    /**
     * Makes one pass over col in order, so collection order becomes print order. The Compound
     * objects are changed in place: section markers are removed through their child iterators, and
     * BLOCK field references are renamed.
     */
    public ReceiptTemplate(Collection<Compound> col, Integer custom, Character pad, Locale locale, Object header, Object footer, FormatSettings format) {
        this.padChar = pad;
        this.locale = locale;
        this.headerData = header;
        this.footerData = footer;
        this.format = format;
        // The minimum width is 24: custom 30 gives 30, custom 19 gives 24, and null gives 24.
        this.width = custom != null ? RangesKt.coerceAtLeast(custom.intValue(), 24) : 24;

        var cur = new Section("DEFAULT");
        var blocks = new LinkedHashMap<Section, Section>();
        blocks.put(cur, cur);
        List<FieldRef> headings = new LinkedList<>();
        List<Compound> temp = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(col, 10));
        // Each item belongs to the last section seen; collected BLOCK headings get that section's name as suffix.
        for (var item : col) {
            // The whole row tree is scanned before the suffix is applied. A BLOCK reference placed
            // before the section marker in the same row therefore still receives that row's
            // section.
            var block = findFirstBlock(item, headings);
            if (block != null) {
                // For a section equal to one already registered, put returns the instance stored
                // earlier and the row takes that one; otherwise the new section becomes current.
                var old = blocks.put(block, block);
                cur = old != null ? old : block;
            }
            LocaleKeys.prependNode(item, cur);
            if (!headings.isEmpty()) {
                var postfix = "_" + cur.getName();
                for (FieldRef title : headings) {
                    // The endsWith check stops the suffix being added twice when the same FieldRef
                    // object is in the list more than once. Example: under a section whose
                    // getName() returns DEFAULT, BLOCK becomes BLOCK_DEFAULT.
                    if (!StringsKt.endsWith(title.getName(), postfix, false))
                        title.setName(title.getName() +  postfix);
                }
                // Cleared for each row, so references from this row never take a later row's
                // section.
                headings.clear();
            }
            temp.add(item);
        }
        this.items = temp;

        // Numbers only rows whose bare flag is set, starting at 1 in item order. With bare rows at
        // positions 1, 3 and 4, the keys are 1, 2 and 3.
        indexedFields = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            LinkedHashMap<Integer, Compound> fields = new LinkedHashMap<>();
            int index = 1;
            for (var item : this.items) {
                if (item.bare) {
                    fields.put(index, item);
                    index++;
                }
            }
            return fields;
        });

        // Computed after the renaming loop, so the suffixed BLOCK names are the ones recorded.
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (FieldRef ref : allBlocks()) {
            names.add(ref.getName());
        }
        this.blockNames = Collections.unmodifiableSet(names);
    }

    /**
     * Mask bits 2, 4, 8, 16, 32 and 64 replace num, ch, locale, obj, obj2 and formatSettings with
     * null; the collection has no default bit.
     */
    public ReceiptTemplate(Collection<Compound> collection, Integer num, Character ch, Locale locale, Object obj, Object obj2, FormatSettings formatSettings, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(collection, (i & 2) != 0 ? null : num, (i & 4) != 0 ? null : ch, (i & 8) != 0 ? null : locale, (i & 16) != 0 ? null : obj, (i & 32) != 0 ? null : obj2, (i & 64) != 0 ? null : formatSettings);
    }

    /**
     * The array form always passes mask 8, so templates built through it start with a null locale.
     */
    public ReceiptTemplate(Compound[] content, Integer headcount, Character pad, Object obj, Object obj2, FormatSettings formatSettings) {
        this(ArraysKt.asList(content), headcount, pad, null, obj, obj2, formatSettings, 8, null);
    }

    /**
     * Example from the presets: num 24 with mask 60 (4+8+16+32) keeps the width and sets ch, obj,
     * obj2 and formatSettings to null.
     */
    public ReceiptTemplate(Compound[] compoundArr, Integer num, Character ch, Object obj, Object obj2, FormatSettings formatSettings, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(compoundArr, (i & 2) != 0 ? null : num, (i & 4) != 0 ? null : ch, (i & 8) != 0 ? null : obj, (i & 16) != 0 ? null : obj2, (i & 32) != 0 ? null : formatSettings);
    }

    public static Set sectionsFor$default(ReceiptTemplate receiptTemplate, Section.Tagged tagged, int i, Object obj) {
        if ((i & 1) != 0) {
            tagged = null;
        }
        return receiptTemplate.sectionsFor(tagged);
    }

    /**
     * Each mask bit nulls one argument, and copyWith keeps the current value for every null. The
     * custom and short presets pass 19 = 16+2+1, so width, pad and format come from the source,
     * while header and footer take the given strings.
     */
    public static ReceiptTemplate copyWith$default(ReceiptTemplate copyWith, Integer custom, Character pad, Object header, Object footer, FormatSettings format, int i, Object obj) {
        if ((i & 1) != 0) {
            custom = null;
        }
        if ((i & 2) != 0) {
            pad = null;
        }
        if ((i & 4) != 0) {
            header = null;
        }
        if ((i & 8) != 0) {
            footer = null;
        }
        if ((i & 16) != 0) {
            format = null;
        }
        return copyWith.copyWith(custom, pad, header, footer, format);
    }

    public static final Lazy getStandard() {
        return STANDARD;
    }

    public static final Lazy getShort() {
        return SHORT;
    }

    public static final Lazy getCompact() {
        return COMPACT;
    }

    public static final Lazy getExtended() {
        return EXTENDED;
    }

    public static final Lazy getCustom() {
        return CUSTOM;
    }

    public final Locale getLocale() {
        return this.locale;
    }

    public final int getWidth() {
        return this.width;
    }

    public final List<Compound> getItems() {
        return this.items;
    }

    public final int getFieldCount() {
        return this.getIndexedFields().size();
    }

    public final Object getFooterData() {
        return this.footerData;
    }

    /**
     * Collects each row's first selector that matchesCriterion accepts, without duplicates, in
     * first-seen order; sectionsFor$default passes a null criterion.
     */
    public final Set<Section> sectionsFor(Section.Tagged criterion) {
        LinkedHashSet<Section> sections = new LinkedHashSet<>();
        for (Compound item : this.items) {
            Section section = item.firstSelector();
            if (!BuilderImpl.matchesCriterion(section, criterion)) {
                section = null;
            }
            if (section != null) {
                sections.add(section);
            }
        }
        return sections;
    }

    /**
     * Compares only width, locale and items; pad character, header, footer and format are ignored.
     * The custom preset therefore equals the extended one it copies, since the copy keeps their
     * width and locale and holds the same rows.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ReceiptTemplate) {
            if (this != obj) {
                if (this.width != ((ReceiptTemplate)obj).width || !Intrinsics.areEqual(this.locale, ((ReceiptTemplate)obj).locale) || !Intrinsics.areEqual(this.items, ((ReceiptTemplate)obj).items)) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes section markers from the element tree, collects BLOCK field references
     * into {@code headings} and returns the first section found.
     */
    public final Section findFirstBlock(ListElement list, List<FieldRef> headings) {
        // Walks one tree level with a mutable iterator, so Section children can be removed while
        // scanning.
        Iterator iter = TypeIntrinsics.asMutableIterator(list.getChildren().iterator());
        Section firstBlock = null;
        while (iter.hasNext()) {
            Attributes attr = (Attributes) iter.next();
            Section block;
            if (attr instanceof Section) {
                iter.remove();
                block = (Section) attr;
            } else if (attr instanceof ListElement) {
                block = findFirstBlock((ListElement) attr, headings);
            } else {
                if (attr instanceof FieldRef && Intrinsics.areEqual(((FieldRef) attr).getName(), "BLOCK")) {
                    headings.add((FieldRef) attr);
                }
                block = null;
            }
            // Keeps the first section in depth-first order but continues the loop, so every marker
            // in the tree is stripped.
            if (block != null && firstBlock == null) {
                firstBlock = block;
            }
        }
        return firstBlock;
    }

    /**
     * Builds a new template from the same rows, so the construction pass runs again and a width
     * below 24 is raised to 24. The locale carries over unchanged.
     */
    public final ReceiptTemplate copyWith(Integer custom, Character pad, Object header, Object footer, FormatSettings format) {
        return new ReceiptTemplate(this.items
                , Integer.valueOf(custom != null ? custom.intValue() : this.width)
                , pad != null ? pad : this.padChar
                , this.locale
                , header != null ? header : this.headerData
                , footer != null ? footer : this.footerData
                , format != null ? format : this.format);
    }

    /**
     * Returns this when the locale is equal, which skips another construction pass.
     */
    public final ReceiptTemplate withLocale(Locale locale) {
        return Intrinsics.areEqual(locale, this.locale) ? this : new ReceiptTemplate(this.items, Integer.valueOf(this.width), this.padChar, locale, this.headerData, this.footerData, this.format);
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.width, this.locale, this.items});
    }

    @Override
    public Iterator<Compound> iterator() {
        return this.items.iterator();
    }

    /**
     * Adds every FieldRef it meets, whatever its name. Once a child is a FieldRef the loop moves
     * on without descending into it; only ListElement children are searched further.
     */
    public final void collectBlocks(ListElement list, LinkedHashSet<FieldRef> blocks) {
        for (Attributes child : list) {
            if (child instanceof FieldRef) {
                blocks.add((FieldRef) child);
                continue;
            }
            if (child instanceof ListElement) {
                collectBlocks((ListElement) child, blocks);
            }
        }
    }

    public final Map<Integer, Compound> getIndexedFields() {
        return indexedFields.getValue();
    }

    @Override
    public String toString() {
        return this.getFieldCount() + "=" + this.items;
    }

    /**
     * Despite its name, returns every field reference in row order, not only the BLOCK ones.
     */
    public final Set<FieldRef> allBlocks() {
        LinkedHashSet<FieldRef> blocks = new LinkedHashSet<>();
        for (Compound item : this.items) {
            collectBlocks(item, blocks);
        }
        return blocks;
    }

    public final Object getHeaderData() {
        return this.headerData;
    }

    public final FormatSettings getFormat() {
        return this.format;
    }

    static {
        Companion = new ReceiptTemplate.Companion((DefaultConstructorMarker) null);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        EXTENDED = LazyKt.lazy(mode, ReceiptPresetExtended.INSTANCE);
        COMPACT = LazyKt.lazy(mode, ReceiptPresetCompact.INSTANCE);
        STANDARD = LazyKt.lazy(mode, ReceiptPresetStandard.INSTANCE);
        CUSTOM = LazyKt.lazy(mode, CustomPresetProvider.INSTANCE);
        SHORT = LazyKt.lazy(mode, ShortPresetProvider.INSTANCE);
    }

    public static final class Companion {
        public Companion() {
        }

        public final ReceiptTemplate standard() {
            return (ReceiptTemplate) ReceiptTemplate.getStandard().getValue();
        }

        public final ReceiptTemplate shortPreset() {
            return (ReceiptTemplate) ReceiptTemplate.getShort().getValue();
        }

        public final ReceiptTemplate compact() {
            return (ReceiptTemplate) ReceiptTemplate.getCompact().getValue();
        }

        public final ReceiptTemplate extended() {
            return (ReceiptTemplate) ReceiptTemplate.getExtended().getValue();
        }

        public final ReceiptTemplate custom() {
            return (ReceiptTemplate) ReceiptTemplate.getCustom().getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
