/*
 * Renders a ReceiptTemplate by walking its compound items in order and handing each step to an
 * Evaluator through small function objects that runGuarded executes, converting any other failure
 * into a ProcessingException. format prepares a Scope from the value bundle, the width and the
 * evaluator's output, groups consecutive items by their first selector as section keys, and opens,
 * counts and closes each section through evaluator callbacks. Each item is rendered recursively:
 * renderTemplates dispatches children to renderGroup, renderBlock or renderValue, which push a
 * ContextFrame, merge options with collectNodes, transform text with applyModifiers and pop the
 * frame again. The Scope carries the mutable cursor state shared by all these methods, and its
 * release removes the variable bindings recorded during the run.
 */
package app.format;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import kotlin.KotlinNothingValueException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.text.StringsKt;

import receipt.template.Attributes;
import receipt.template.Bold;
import receipt.template.BuilderImpl;
import receipt.template.CharPosition;
import receipt.template.Compound;
import receipt.template.Default;
import receipt.template.Exclude;
import receipt.template.FieldRef;
import receipt.template.Format2;
import receipt.template.Functions;
import receipt.template.IncludeOption;
import receipt.template.ItalicOption;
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
import receipt.template.Section;
import receipt.template.Split;
import receipt.template.TextElement;
import receipt.template.UnknownOption;
import receipt.template.UppercaseOption;
import receipt.template.VariableOption;

/**
 * Walks the items of a {@link ReceiptTemplate} and hands every step to an {@link Evaluator}.
 *
 * @param <T> the result of {@link Evaluator#newResult}
 * @param <O> the output returned by {@link Evaluator#argument}
 * @param <C> the values collected for the rendered elements
 */
public final class TemplateFormatter<T, O, C> {

    /**
     * Runs predicate on the engine and returns its result. A ProcessingException passes through
     * unchanged; any other Throwable, errors included, is wrapped in a new ProcessingException
     * built with context, which format passes as null before a Scope exists.
     */
    public final <R> R runGuarded(final Evaluator<T, O, C> engine, final Evaluator.EvalContext<O> context, final Function1<? super Evaluator<T, O, C>, ? extends R> predicate) {
        try {
            return predicate.invoke(engine);
        } catch (final Throwable e) {
            if (e instanceof ProcessingException) throw rethrow(e);
            throw rethrow(new ProcessingException(context, null, e, 2, null));
        }
    }

    /**
     * Chooses the fill character: the position's own character, else the template's padChar, else
     * '*'. For example a position without a character under a template without padChar fills with
     * '*'.
     */
    public final char placeholder(final CharPosition charPos) {
        final Character ch = charPos.character;
        return ch == null ? settings.padChar == null
                ? '*'
                : settings.padChar
                : ch;
    }

    /**
     * Renders the current item and returns the evaluator's count for it. Precondition: format has
     * set the scope node to the item, and that item must be a ListElement or the cast fails.
     */
    public final int renderCount(final Scope scope) {
        // Frames from the previous item are dropped, so each item starts with an empty stack and
        // the depths passed to TrimPending and CollectValues are counted from this item.
        scope.getFrames().clear();

        runGuarded(engine, scope, new BeginRender(scope));

        final ListElement listElement = (ListElement) scope.getLocation();
        // Children are rendered from index 1, so the first child is not rendered here; the item
        // itself is passed as parent and no inherited options flow in.
        final List<C> arguments = renderTemplates(scope, listElement.getChildren(), 1, Collections.emptyList(), listElement).getValue();

        return runGuarded(engine, scope, new CountMatches(scope, arguments));
    }

    public final Pair<List<Option>, VariableOption> collectNodes(final Scope scope, final List<? extends Option> nodes) {
        // The values of the entries of the element found by resolveValue are merged with the
        // inherited options in a set, so an inherited option equal to an own option appears once.
        final Set<Option> values = CollectionsKt.toMutableSet(scope.resolveValue().getEntries().values());
        values.addAll(nodes);

        VariableOption variable = null;

        final List<Option> candidates = CollectionsKt.toList(values);
        // Without a sorter the natural order of options is used; this order decides which option
        // wins each priority and which variable is taken.
        final List<Option> unique = new ArrayList<>(sorter == null ? CollectionsKt.sorted(candidates) : CollectionsKt.sortedWith(candidates, sorter));
        final Set<Object> priorities = new HashSet<>();

        // keeps the first variable binding and the first option of every priority
        for (final Iterator<Option> iterator = unique.iterator(); iterator.hasNext(); ) {
            final Option next = iterator.next();

            // VariableOptions never stay in the list: the first in sorted order is remembered and
            // every one falls through to removal. Example: sorted [A(p1), V1, B(p1), C(p2), V2]
            // gives the list [A, C] and the variable V1.
            if (next instanceof VariableOption) {
                variable = variable == null ? (VariableOption) next : variable;
            } else if (priorities.add(next.getPriority())) {
                continue;
            }
            iterator.remove();
        }

        return new Pair<>(unique, variable);
    }

    /**
     * Renders every item of the template against options and returns the evaluator's newResult. A
     * null requestedWidth uses the template width; a null updatesOnly renders every section,
     * otherwise only items whose key has the same name; formatterOverride supplies the localiser
     * for a bundle that lacks one.
     */
    public final T format(
            final ValueBundle options,
            final Integer requestedWidth,
            final Section updatesOnly,
            final LocaleFormatter formatterOverride
    ) throws ProcessingException {
        // A template locale must have the same right-to-left direction as the bundle, otherwise
        // rendering is refused before anything is evaluated.
        if (settings.getLocale() != null) {
            if (LocaleKeys.isRtl(settings.getLocale()) != options.isRtl())
                throw new IllegalArgumentException(settings.getLocale() + " !~ " + options.getLocale());
        }
        // A bundle without a localiser gets the override or one made by the factory for its
        // locale; a bundle that already has one keeps it, and an override for a different locale
        // is rejected.
        if (options.getLocaliser() == null) {
            options.withLocaliser(
                    formatterOverride == null
                            ? LocaleFormatter.factory.forLocale(options.getLocale())
                            : formatterOverride,
                    settings);
        } else if (formatterOverride != null && !Objects.equals(formatterOverride.getLocale(), options.getLocale())) {
            throw new IllegalArgumentException(options + " != " + formatterOverride);
        }

        // The bundle version is captured once and compared before each item, so any change to the
        // bundle during the run stops it with ConcurrentModificationException.
        final int locker = options.getVersion();
        final int width = requestedWidth == null
                ? settings.getWidth()
                : requestedWidth;

        // Asks the evaluator for its output object from the template and the resolved width; it
        // runs before any Scope exists, hence the null context.
        class ArgumentLookup extends Lambda<O> implements Function1<Evaluator<T, O, C>, O> {
            public ArgumentLookup() {
                super(1);
            }

            @Override
            public O invoke(final Evaluator<T, O, C> evaluator) {
                return evaluator.argument(
                        settings,
                        width
                );
            }
        }

        final O out = runGuarded(engine, null, new ArgumentLookup());

        // A null output ends format with a ProcessingException before any item is visited.
        if (out == null) throw new ProcessingException(null, "missing formatter out", null, 5, null);

        // The width is stored as the scope's flags, which getPosition returns to the evaluator.
        final Scope wrapper = new Scope(options, width, out);
        // Accumulates the renderCount results of the open section; it is reset after each
        // RenderSegment.
        final O2.z_2 interruption = new O2.z_2();

        try {
            Section option = null;
            // Keeps the options collected when the current section opened, so the same list is
            // passed again when it closes.
            List<Option> prevNodes = null;
            final Iterator<Compound> iterator = settings.getItems().iterator();

            int idx = 0;
            while (iterator.hasNext()) {
                final Object nextItem = iterator.next();
                final int index = idx++;
                // idx wraps negative after Integer.MAX_VALUE items; this check turns that into an
                // exception instead of a negative index.
                if (index < 0) CollectionsKt.throwIndexOverflow();
                final Compound iteration = (Compound) nextItem;

                if (options.getVersion() != locker)
                    throw new ConcurrentModificationException(String.valueOf(options));

                // The first selector of an item is its section key; consecutive rendered items
                // with an equal key form one section.
                option = iteration.firstSelector();

                // Items rejected by canRender are skipped entirely: they neither close nor open a
                // section and leave depth unchanged, though they still use up an index.
                if (!wrapper.canRender(option)) continue;

                if (!Objects.equals(option, wrapper.getKey())) {
                    // The previous section is closed only if one was open and it passed the
                    // updatesOnly filter, the same condition under which it was opened.
                    if (wrapper.getKey() != null && wrapper.isSameKey(updatesOnly)) {
                        final List<Option> nodes = prevNodes == null
                                ? Collections.emptyList()
                                : prevNodes;
                        wrapper.setNode(null);
                        runGuarded(engine, wrapper, new RenderSegment(wrapper, nodes, interruption));
                        // Reset here so the next section's count starts from 0.
                        interruption.a = 0;
                        prevNodes = null;
                    }
                    // The key must be set before isSameKey reads it below.
                    wrapper.setKey(option);
                    if (wrapper.isSameKey(updatesOnly)) {
                        // Bit 2 makes collectNodes ignore the inherited list, so only options of
                        // the element resolveValue finds are collected.
                        prevNodes = (List<Option>) collectNodesDefault(this, wrapper, null, 2, null).component1();
                        wrapper.setNode(null);
                        runGuarded(engine, wrapper, new ApplySubtemplate(wrapper, prevNodes));
                    }
                }

                // depth counts items that passed canRender whatever their section, while index is
                // the item's position plus one in the whole list. Example: with items 0, 1, 2 and
                // item 1 rejected, the last item sees depth 2 and index 3.
                wrapper.setDepth(wrapper.getDepth() + 1);
                wrapper.setIndex(index + 1);
                wrapper.setNode(iteration);

                // Only items in sections passing the filter are rendered and counted; the others
                // still advance depth and index.
                if (wrapper.isSameKey(updatesOnly)) interruption.a += renderCount(wrapper);
            }
            // The tail closes the last section that was opened, even when later items were skipped;
            // with no items the key stays null and nothing is rendered.
            if (wrapper.isSameKey(updatesOnly)) {
                final List<Option> nodes = prevNodes == null ? Collections.emptyList()
                        : prevNodes;
                wrapper.setNode(null);
                // Same callback as RenderSegment; needed because the loop only closes a section
                // when a different key follows it.
                runGuarded(engine, wrapper, new RenderTail(wrapper, nodes, interruption));
            }

            // The evaluator's result is cast to T without a check.
            return (T) runGuarded(engine, wrapper, new FinishRender(wrapper));
        } finally {
            // Runs whether format returns or throws, so the variables bound during this run are
            // removed from the bundle.
            wrapper.release();
        }
    }

    /**
     * Picks the inherited options a child receives, depending on its kind and its position among its siblings.
     */
    public final List<Option> filterNodes(
            final boolean firstNode,
            final boolean lastNode,
            final Attributes node,
            final List<? extends Option> nodes
    ) {
        // An empty list is returned as the same instance, not copied.
        if (nodes.isEmpty()) return (List<Option>) nodes;

        final List<Option> result = new ArrayList<>();
        // Group children lose only variable bindings, whatever their position.
        if (node instanceof ListElement) {
            for (final Option next : nodes) {
                if (!(next instanceof VariableOption)) result.add(next);
            }
        } else if (firstNode) {
            // A lone child, both first and last, inherits every option including variable
            // bindings, and receives the caller's list itself.
            if (lastNode) return (List<Option>) nodes;
            // First of several children: drops variables, Functions, Bold, ItalicOption,
            // MergeOption and the end-side PadEnd and PadEndOption, while PadStart,
            // MaskStartOption and Split pass.
            for (final Option next : nodes) {
                if (!(next instanceof VariableOption) && !(next instanceof Functions) && !(next instanceof Bold)
                        && !(next instanceof ItalicOption) && !(next instanceof MergeOption) && !(next instanceof PadEnd)
                        && !(next instanceof PadEndOption)) {
                    result.add(next);
                }
            }
        } else if (lastNode) {
            // Last child: the same, but the start-side PadStart and MaskStartOption are dropped,
            // while PadEnd, PadEndOption and Split pass.
            for (final Option next : nodes) {
                if (!(next instanceof VariableOption) && !(next instanceof Functions) && !(next instanceof Bold)
                        && !(next instanceof ItalicOption) && !(next instanceof MergeOption) && !(next instanceof PadStart)
                        && !(next instanceof MaskStartOption)) {
                    result.add(next);
                }
            }
        } else {
            // Middle children get neither side's padding or masking, and no Split.
            for (final Option next : nodes) {
                if (!(next instanceof VariableOption) && !(next instanceof Functions) && !(next instanceof Bold)
                        && !(next instanceof ItalicOption) && !(next instanceof MergeOption) && !(next instanceof PadStart)
                        && !(next instanceof PadEnd) && !(next instanceof MaskStartOption) && !(next instanceof PadEndOption)
                        && !(next instanceof Split)) {
                    result.add(next);
                }
            }
        }
        return result;
    }

    /**
     * Applies each option in list order to the text, treating null as "", and wraps the outcome so
     * the ignore marker makes it complete. Options it handles, plus UnknownOption and
     * VariableOption, are removed from optionsList as they are applied, so afterwards the caller's
     * list holds only other types and whatever followed an early stop; that remainder reaches the
     * evaluator.
     */
    public final Result<String> applyModifiers(
            final Scope scope,
            final String value0,
            final List<? extends Option> optionsList
    ) {
        String transformed = value0 == null ? ""
                : value0;

        // Text that already equals the ignore marker is returned without applying anything.
        if (!Objects.equals(transformed, scope.getName())) {
            Iterator<? extends Option> iterator = optionsList.iterator();
            while (iterator.hasNext()) {
                final Option next = iterator.next();
                boolean consumable = true;

                if (next instanceof LocaleOption) {
                    final LocaleOption localeOption = (LocaleOption) next;

                    final String lang = localeOption.getLocale().getLanguage();
                    final String country = localeOption.getLocale().getCountry();

                    final String currentLang = scope.getValues().getLocale().getLanguage();
                    final String currentCountry = scope.getValues().getLocale().getCountry();

                    // A blank language compares only countries, a blank country compares only
                    // languages, otherwise both must match. Example: an option "de" without
                    // country keeps the text for de-AT and empties it for fr-FR.
                    final boolean matchesLang = StringsKt.isBlank(lang)
                            ? Objects.equals(country, currentCountry)
                            : StringsKt.isBlank(country)
                            ? Objects.equals(lang, currentLang)
                            : Objects.equals(lang, currentLang) && Objects.equals(country, currentCountry);
                    // A mismatch empties the text but later options still run, so a following
                    // Default or OptionalOption can act on the blank result.
                    if (!matchesLang) transformed = "";

                } else if (next instanceof MandatoryOption) {
                    // leaves the value unchanged
                } else if (next instanceof OptionalOption) {
                    // Blank text becomes the ignore marker, which stops the loop and makes the
                    // result complete, so the element is not evaluated.
                    if (StringsKt.isBlank(transformed)) transformed = scope.getName();
                } else if (next instanceof Default) {
                    if (StringsKt.isBlank(transformed)) transformed = ((Default) next).getValue();
                } else if (next instanceof Remove) {
                    final Remove remove = (Remove) next;
                    // Every match of the pattern is removed.
                    transformed = remove.getPattern().matcher(transformed).replaceAll("");
                } else if (next instanceof Exclude) {
                    final Exclude exclude = (Exclude) next;
                    // The text is emptied when the filter's matches result differs from its
                    // isLiteral flag.
                    final boolean nonMatching = !Objects.equals(exclude.getFilter().matches(scope.getValues(), transformed), exclude.getFilter().isLiteral());
                    if (nonMatching) transformed = "";
                } else if (next instanceof IncludeOption) {
                    final IncludeOption include = (IncludeOption) next;
                    // Here the text is emptied when the matches result equals the isLiteral flag,
                    // the opposite test to Exclude.
                    final boolean match = Objects.equals(include.getMatcher().matches(scope.getValues(), transformed), include.getMatcher().isLiteral());
                    if (match) transformed = "";
                } else if (next instanceof UppercaseOption) {
                    transformed = transformed.toUpperCase(scope.getValues().getLocale());
                } else if (next instanceof LowercaseOption) {
                    transformed = transformed.toLowerCase(scope.getValues().getLocale());
                } else if (next instanceof PadStart) {
                    final PadStart padStart = (PadStart) next;
                    // Left-pads to the position index; longer text is left as is. Example: "42"
                    // with index 5 and '0' gives "00042".
                    transformed = StringsKt.padStart(transformed, padStart.getPosition().getIndex(), placeholder(padStart.getPosition()));
                } else if (next instanceof PadEnd) {
                    final PadEnd padEnd = (PadEnd) next;
                    // Right-pads the same way: "42" with index 5 and the default '*' gives
                    // "42***".
                    transformed = StringsKt.padEnd(transformed, padEnd.getPosition().getIndex(), placeholder(padEnd.getPosition()));
                } else if (next instanceof MaskStartOption) {
                    final MaskStartOption maskStartOption = (MaskStartOption) next;
                    // Keeps the first index characters and fills the rest up to the original
                    // length. Example: "123456789" with index 4 gives "1234*****".
                    transformed = StringsKt.padEnd(StringsKt.take(transformed, maskStartOption.getMask().getIndex()), transformed.length(), placeholder(maskStartOption.getMask()));
                } else if (next instanceof PadEndOption) {
                    final PadEndOption padEndOption = (PadEndOption) next;
                    // Keeps the last index characters and fills the front. Example: "123456789"
                    // with index 4 gives "*****6789".
                    transformed = StringsKt.padStart(StringsKt.takeLast(transformed, padEndOption.getPadding().getIndex()), transformed.length(), placeholder(padEndOption.getPadding()));
                } else if (next instanceof Split) {
                    final Split split = (Split) next;
                    // Cuts the text into chunks of index characters, the last possibly shorter,
                    // joined by the placeholder with no limit. Example: "1234567" with index 4 and
                    // ' ' gives "1234 567"; an index of 0 or less leaves the text unchanged.
                    transformed = split.getPosition().getIndex() > 0 ? CollectionsKt.joinToString(
                            StringsKt.windowed(transformed, split.getPosition().getIndex(), split.getPosition().getIndex(), true),
                            String.valueOf(placeholder(split.getPosition())),
                            "",
                            "",
                            -1,
                            "...",
                            null
                    ) : transformed;
                } else if (next instanceof Format2) {
                    // Formatting happens only when the bundle has a localiser; the text is the
                    // single argument to the option's format string and the formatter's
                    // destination text becomes the result.
                    final java.util.Formatter formatter = scope.getValues().getLocaliser() == null ? null
                            : scope.getValues().getLocaliser().newFormatter();

                    if (formatter != null) {
                        final java.util.Formatter fmt = formatter.format(((Format2) next).getText(), transformed);
                        transformed = fmt == null ? transformed
                                : fmt.out() == null ? transformed
                                : fmt.out().toString();
                    }
                } else if (next instanceof Functions) {
                    // Each function receives the current text and, as default, the original value
                    // with null read as "".
                    final String param = value0 == null ? ""
                            : value0;

                    for (final String name : ((Functions) next).getParts()) {
                        transformed = scope.applyNamedFunction(name, transformed, param);
                        // The chain stops as soon as a function yields the ignore marker.
                        if (Objects.equals(transformed, scope.getName())) break;
                    }
                } else {
                    // Options of any other type stay in the list for the evaluator; UnknownOption
                    // and VariableOption are removed without changing the text.
                    consumable = next instanceof UnknownOption || next instanceof VariableOption;
                }
                // The stop comes before removal, so this option and all later ones remain in the
                // list.
                if (Objects.equals(transformed, scope.getName())) break;
                // Removal needs an iterator Kotlin regards as mutable; the lists built by
                // collectNodes are ArrayLists.
                if (consumable && TypeIntrinsics.isMutableIterator(iterator)) iterator.remove();
            }
        }
        return scope.wrapResult(transformed);
    }

    /**
     * Renders templates from offset to the end and gathers the evaluator values of the children;
     * offset must not exceed the list size, since the initial capacity would then be negative.
     */
    public final Result<List<C>> renderTemplates(
            final Scope scope,
            final List<? extends Attributes> templates,
            final int offset,
            final List<? extends Option> followingValues,
            final ListElement currentNode
    ) {
        final List<C> arguments = new ArrayList<>(templates.size() - offset);
        final List<? extends Attributes> container = templates;
        int i = offset;
        final int n = templates.size() - 1;
        if (i <= n) {
            while (true) {
                final Attributes item = container.get(i);
                // First and last are judged relative to offset, so in renderCount child 1 counts
                // as first.
                final boolean leadNode = i == offset;
                final boolean tailNode = i == n;

                // Each child receives the inherited options narrowed by filterNodes for its
                // position.
                final List<Option> specials = filterNodes(leadNode, tailNode, item, followingValues);

                final Result<?> result;
                if (item instanceof ListElement) {
                    result = renderGroup(scope, (ListElement) item, specials, currentNode);
                } else if (item instanceof FieldRef) {
                    result = renderBlock(scope, (FieldRef) item, specials);
                } else if (item instanceof TextElement) {
                    result = renderValue(scope, (TextElement) item, specials);
                } else {
                    // fail throws; the following throw keeps this branch from completing normally.
                    Evaluator.EvalContext.fail$default(scope, "unknown template: " + item, null, 2, null);
                    throw new KotlinNothingValueException();
                }

                final Object newCalls = result.getValue();
                final boolean done = result.getComplete();
                // A child whose result is complete, that is null or the ignore marker, is left out
                // when the parent is a Compound; under any other parent the whole list aborts with
                // an empty, complete result.
                if (done) {
                    if (!(currentNode instanceof Compound)) return scope.emptyResult();
                } else if (newCalls instanceof Collection) {
                    // A group's list is flattened into this list; any other value is added as one
                    // element.
                    arguments.addAll((Collection<? extends C>) newCalls);
                } else {
                    arguments.add((C) newCalls);
                }
                if (i == n) {
                    return scope.wrapResult(arguments);
                }

                i = i + 1;
            }
        }
        // Reached only when offset lies past the last index, giving an empty list.
        return scope.wrapResult(arguments);
    }

    /**
     * Renders a field reference: the bundle formats it, applyModifiers transforms the text, and
     * unless that completes, the evaluator's callFunction produces the value.
     */
    public final Result<C> renderBlock(
            final Scope scope,
            final FieldRef section,
            final List<? extends Option> nodes
    ) {
        final ListElement origin;
        scope.setSection(section);
        // The frame records the enclosing group, or the current item at top level, together with
        // the options this block inherits.
        scope.getFrames().push(new ContextFrame(((origin = scope.getGroup()) == null ? (ListElement) scope.getLocation() : origin), nodes));

        final Pair<List<Option>, VariableOption> specials = collectNodes(scope, nodes);
        final List<Option> modifiers = specials.component1();
        final VariableOption variableOption = specials.component2();

        // applyModifiers removes the options it consumes from modifiers before they are handed to
        // EvaluateValue.
        final Result<String> formatted = applyModifiers(scope, scope.getValues().formatReference(section), modifiers);

        final String transformed = formatted.getValue();
        final boolean ignoreAll = formatted.getComplete();

        // A complete result skips the evaluator and returns null, which the parent treats as
        // complete.
        final Object result = ignoreAll ? null : runGuarded(engine, scope, new EvaluateValue(scope, transformed, modifiers));

        // Binds the value, converted by the engine's toText, in the bundle under the variable if
        // there is one; release removes it when format ends.
        if (!ignoreAll) scope.recordValue(variableOption, (C) result);

        // Clearing section lets resolveValue fall back to the group or item for the next sibling.
        scope.setSection(null);
        scope.getFrames().pop();

        return scope.wrapResult((C) result);
    }

    /**
     * Renders a nested group: pushes a frame, collects options, passes the style options to the
     * evaluator, renders all children from index 0 with the collected options as inherited, then
     * lets the evaluator build the group's value.
     */
    public final Result<List<C>> renderGroup(
            final Scope scope,
            final ListElement group,
            final List<? extends Option> nodes,
            final ListElement listElement
    ) {
        // The frame names the parent, not this group, together with the options the group
        // inherits.
        scope.getFrames().push(new ContextFrame(listElement, nodes));
        scope.setGroup(group);

        final Pair<List<Option>, VariableOption> specials = collectNodes(scope, nodes);
        final List<Option> modifiers = specials.component1();
        final VariableOption variableOption = specials.component2();

        // Depth of the frame stack including this group's frame, passed to both TrimPending and
        // CollectValues.
        final int currentSize = scope.getFrames().size();

        // Only options whose isStyle is true go to the evaluator callbacks; all collected options
        // still flow to the children.
        final List<Option> conditions = new ArrayList<>();
        for (final Object element : modifiers) {
            if (((Option) element).isStyle()) conditions.add((Option) element);
        }
        runGuarded(engine, scope, new TrimPending(scope, conditions, currentSize));

        // The collected options are passed whole; filterNodes narrows them for each child.
        final Result<List<C>> next = renderTemplates(scope, group.getChildren(), 0, modifiers, group);

        final List<C> arguments = next.getValue();
        final boolean notFound = next.getComplete();

        // Runs even when the children aborted; their null list then reaches the evaluator as
        // empty.
        final List<C> result = runGuarded(engine, scope, new CollectValues(scope, arguments, conditions, currentSize));
        // The variable gets the single value only when exactly one came back, otherwise null.
        scope.recordValue(variableOption, result.size() == 1 ? result.get(0) : null);

        // Restores the parent as current group, or none when the parent is a Compound, so later
        // siblings resolve against the right element.
        scope.setGroup(listElement instanceof Compound ? null : listElement);

        scope.getFrames().pop();

        // Aborted children make the whole group complete and empty, although the evaluator has
        // already built a value.
        return notFound ? scope.emptyResult() : scope.wrapResult(result);
    }

    /**
     * Renders literal text the same way as renderBlock, but from the element's own text and
     * through the evaluator's applyFunction.
     */
    public final Result<C> renderValue(
            final Scope scope,
            final TextElement value,
            final List<? extends Option> nodes
    ) {
        // Set first so resolveValue takes the options from this text element.
        scope.setVariable(value);

        final ListElement container;
        scope.getFrames().push(new ContextFrame(((container = scope.getGroup()) == null ? (ListElement) scope.getLocation() : container), nodes));

        final Pair<List<Option>, VariableOption> specials = collectNodes(scope, nodes);
        final List<Option> modifiers = specials.component1();
        final VariableOption variableOption = specials.component2();

        final Result<String> formatted = applyModifiers(scope, value.getText(), modifiers);
        final String transformed = formatted.getValue();
        final boolean ignoreAll = formatted.getComplete();

        final Object result = ignoreAll ? null : runGuarded(engine, scope, new InvokeValue(scope, transformed, modifiers));

        if (!ignoreAll) scope.recordValue(variableOption, (C) result);

        // Clearing variable lets resolveValue fall back to the group or item for the next sibling.
        scope.setVariable(null);
        scope.getFrames().pop();

        return scope.wrapResult((C) result);
    }

    /**
     * Pairs a value with a complete flag; wrapResult sets it when the value is null or the ignore
     * marker, and renderTemplates then leaves the child out or aborts. toString shows only the
     * value.
     */
    public static final class Result<R> {
        public final R value;
        public final boolean complete;

        public Result(final R value, final boolean complete) {
            this.value = value;
            this.complete = complete;
        }

        public final R getValue() {
            return value;
        }

        public final boolean getComplete() {
            return complete;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Result)) return false;

            final Result<?> result = (Result<?>) o;
            if (!Objects.equals(value, result.value)) return false;
            return complete == result.complete;

        }

        @Override
        public int hashCode() {
            int result = value != null ? value.hashCode() : 0;
            result = 31 * result + (complete ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * When null, collectNodes uses the natural order of options.
     */
    public final Comparator<Option> sorter;
    public final ReceiptTemplate settings;
    public final Evaluator<T, O, C> engine;

    public TemplateFormatter(
            final ReceiptTemplate settings,
            final Evaluator<T, O, C> engine,
            final Comparator<Option> sorter
    ) {
        this.settings = settings;
        this.engine = engine;
        this.sorter = sorter;
    }

    /**
     * Constructor taking a bit mask of the arguments to default; bit 4 leaves the sorter unset.
     */
    public TemplateFormatter(
            final ReceiptTemplate settings,
            final Evaluator engine,
            final Comparator sorter,
            final int mask,
            final DefaultConstructorMarker marker
    ) {
        // Only bit 4 is checked; settings and engine are always used.
        this(settings, engine, (mask & 4) != 0 ? null : sorter);
    }

    /**
     * Calls {@link #collectNodes} with an empty node list where bit 2 of the mask is set.
     */
    public static Pair collectNodesDefault(final TemplateFormatter formatter, final TemplateFormatter.Scope scope, final List nodes, final int mask, final Object marker) {
        // Only bit 2 is checked; with it set, nodes is ignored.
        return formatter.collectNodes(scope, (mask & 2) != 0 ? Collections.emptyList() : nodes);
    }

    /**
     * Calls {@link #format} with the arguments whose mask bits are set replaced by null.
     */
    public static Object formatDefault(
            final TemplateFormatter formatter,
            final ValueBundle options,
            final Integer requestedWidth,
            final Section updatesOnly,
            final LocaleFormatter formatterOverride,
            final int mask,
            final Object marker
    ) throws ProcessingException {
        // Example: mask 6 renders with the template width and every section while keeping
        // formatterOverride; options is always passed.
        return formatter.format(
                options,
                (mask & 2) != 0 ? null : requestedWidth,
                (mask & 4) != 0 ? null : updatesOnly,
                (mask & 8) != 0 ? null : formatterOverride);
    }

    /**
     * Calls {@link #runGuarded} without a context where bit 1 of the mask is set.
     */
    public static Object runGuardedDefault(
            final TemplateFormatter formatter,
            final Evaluator engine,
            final Evaluator.EvalContext context,
            final Function1 predicate,
            final int mask,
            final Object marker
    ) {
        return formatter.runGuarded(engine, (mask & 1) != 0 ? null : context, predicate);
    }

    /**
     * Throws {@code thrown} unchanged, also where it is a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static <X extends Throwable> RuntimeException rethrow(final Throwable thrown) throws X {
        // The cast to X has no effect at run time, so the original throwable is thrown; the
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (X) thrown;
    }

    @Override
    public String toString() {
        return "Formatter[" + settings + "; " + engine + "]";
    }

    /**
     * Stack entry pairing a group with the options an element received; iterating it yields those
     * options.
     */
    public static final class ContextFrame implements Iterable<Option>, KMappedMarker {
        public final ListElement group;
        public final List<Option> options;

        public ContextFrame(final ListElement group, final List<? extends Option> options) {
            this.group = group;
            this.options = (List<Option>) options;
        }

        @Override
        public boolean equals(final Object o) {
            if (o instanceof ContextFrame) {
                if (this != o) {
                    final ContextFrame other = (ContextFrame) o;
                    if (!Objects.equals(group, other.group) || !Objects.equals(options, other.options)) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses only group, which agrees with equals because equal frames have equal groups.
            return group.hashCode();
        }

        @Override
        public Iterator<Option> iterator() {
            return options.iterator();
        }

        @Override
        public String toString() {
            // Prints the group alone when there are no options, otherwise group+options.
            return options.isEmpty() ? group.toString() : group + "+" + options;
        }
    }

    /**
     * Cursor state for one format call: the element rendered at each level, the section key,
     * counters, the frame stack and the variables to release. Render methods set and clear its
     * fields around each child, so one Scope serves one render at a time.
     */
    public final class Scope implements Evaluator.EvalContext<O> {
        /**
         * Pushed and popped by each render method and cleared by renderCount for each item.
         */
        public LinkedList<ContextFrame> frames;
        /**
         * Holds the width given to format; getPosition exposes it.
         */
        public final int flags;
        public Compound node;
        public FieldRef section;
        public ListElement group;
        public TextElement variable;
        public final ValueBundle source;

        public O value;

        /**
         * Current section key; null until the first item that passes canRender.
         */
        public Section key;
        public int depth;
        public int index;

        // a value equal to this marker is skipped
        public final String ignoreMarker;
        /**
         * Variables bound by recordValue; release removes them from the bundle.
         */
        public final LinkedList<VariableOption> pending;

        public Scope(
                final ValueBundle values0,
                final int flags,
                final O value
        ) {
            this.source = values0;
            this.flags = flags;

            this.value = value;

            // Random for each scope, so template text is unlikely to equal it by chance.
            ignoreMarker = "IGNORE-" + UUID.randomUUID();
            pending = new LinkedList<>();
            frames = new LinkedList<>();
        }

        @Override
        public ValueBundle getValues() {
            return this.source;
        }

        @Override
        public int getPosition() {
            return this.flags;
        }

        @Override
        public int getIndex() {
            return index;
        }

        public void setIndex(final int index) {
            this.index = index;
        }

        @Override
        public O getValue() {
            return value;
        }

        @Override
        public Void fail(final String message, final Throwable cause) {
            // Always throws; a null message is replaced by this scope's description.
            throw rethrow(new ProcessingException(this, message == null ? toString() : message, cause));
        }

        public LinkedList<ContextFrame> getFrames() {
            return frames;
        }

        /**
         * Returns the ignore marker, which applyModifiers compares text against.
         */
        @Override
        public String getName() {
            return ignoreMarker;
        }

        @Override
        public Compound getLocation() {
            return this.node;
        }

        public void setNode(final Compound node) {
            this.node = node;
        }

        public void setSection(final FieldRef section) {
            this.section = section;
        }

        public ListElement getGroup() {
            return this.group;
        }

        public void setGroup(final ListElement group) {
            this.group = group;
        }

        public void setVariable(final TextElement variable) {
            this.variable = variable;
        }

        /**
         * Does nothing without a variable; each call appends to pending, so a variable bound twice
         * is listed and removed twice.
         */
        public final void recordValue(final VariableOption option, final C value) {
            if (option != null) {
                getValues().setKey(option, engine.toText(this, value));
                pending.add(option);
            }
        }

        /**
         * False without a key; a null filter accepts any key, otherwise the section names must be
         * equal.
         */
        public final boolean isSameKey(final Section updatesOnly) {
            return key != null
                    && (updatesOnly == null
                    || Objects.equals(updatesOnly.getName(), key == null ? null : key.getName()));
        }

        // a missing or ignored value completes the result
        public final <R> Result<R> wrapResult(R value) {
            return new Result<>(value, value == null || Objects.equals(value, ignoreMarker));
        }

        public int getDepth() {
            return this.depth;
        }

        public void setDepth(final int value) {
            this.depth = value;
        }

        public final void setKey(Section value) {
            this.key = value;
        }

        public final Section getKey() {
            return this.key;
        }

        public final <R> Result<R> emptyResult() {
            return wrapResult(null);
        }

        /**
         * The section must satisfy BuilderImpl.matchesCriterion against both the bundle's options
         * and its source.
         */
        public final boolean canRender(final Section p) {
            return BuilderImpl.matchesCriterion(p, source.options) && BuilderImpl.matchesCriterion(p, source.source);
        }

        /**
         * Fails the render when no section is open.
         */
        public Section requireKey() {
            final Section current = key;
            if (current == null) {
                Evaluator.EvalContext.fail$default(this, null, null, 3, null);
                throw new KotlinNothingValueException();
            }
            return current;
        }

        /**
         * The innermost element wins: text element, then field reference, then group, then item,
         * then the section key. Example: inside renderValue within a group, the options come from
         * the text element.
         */
        public Attributes resolveValue() {
            return variable != null
                    ? variable
                    : section != null
                    ? section
                    : group != null
                    ? group
                    : node != null
                    ? node
                    : requireKey();
        }

        /**
         * Removes every recorded binding and empties pending, so a second call does nothing.
         */
        public final void release() {
            for (final VariableOption element : pending) {
                getValues().removeKey(element);
            }
            pending.clear();
        }

        @Override
        public String toString() {
            // Example: key S and index 3 with no other state set gives "Scope[S=3]".
            String out = "Scope[" + key + "=" + index;
            if (section != null) out += "; " + section;
            if (variable != null) out += "; " + variable;
            if (group != null) out += "; " + group;
            if (!frames.isEmpty()) out += "; " + frames;
            if (node != null) out += "; " + node;
            return out + "]";
        }

        /**
         * Looks up name among the engine's functions and applies it; a missing function, a null
         * result or any Throwable, including a failed cast to Functions.Mapper, leaves argument
         * unchanged.
         */
        public final String applyNamedFunction(final String name, final String argument, String defaultValue) {
            final String out;
            try {
                final Functions.Mapper fn = (Functions.Mapper) engine.functions().get(name);
                out = fn == null ? null
                        : fn.apply(this, argument, defaultValue);
            } catch (final Throwable error) {
                return argument;
            }
            return out != null ? out : argument;
        }
    }
}
