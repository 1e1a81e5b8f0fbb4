/*
 * Finishes a block header once the parser reaches its first '|' or closing ']': it records where
 * the header ended, then turns the collected text into the block's name and its state criteria.
 * TemplateParser.parseBlock shares inputEnd, position, tag (the text before the first ':') and
 * name (the text after it, or the whole header when no ':' came) with this task. parseBlock may
 * call it more than once; only the first call that finds inputEnd unset does the work.
 */
package app.format;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

import receipt.template.Builders;
import receipt.template.Section;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class BlockParseTask extends Lambda implements Function0 {
    public final ObjectRef<Integer> inputEnd;
    public final O2.z_2 position;
    public final ObjectRef<String> tag;
    public final StringBuilder name;
    public final CharSequence template;
    public final int index;
    public final int start;
    public final Section block;

    public BlockParseTask(ObjectRef<Integer> inputEnd, O2.z_2 position, ObjectRef<String> tag, StringBuilder name,
            CharSequence template, int index, int start, Section block) {
        super(0);
        this.inputEnd = inputEnd;
        this.position = position;
        this.tag = tag;
        this.name = name;
        this.template = template;
        this.index = index;
        this.start = start;
        this.block = block;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        try {
            ObjectRef<Integer> end = inputEnd;
            // This guard makes the task run once. parseBlock calls it at each '|' and again at
            // ']', and only the first call may set the name and add criteria, so they are not
            // added twice.
            if (end.element == null) {
                // The end stored is the position of the first '|' or ']' that closed the header,
                // not of the final ']' after any traits.
                end.element = position.a;
                Object tagValue = tag.element;
                Pair metaOptions;
                // Without a ':' the whole header is the name and no criteria apply, e.g.
                // "[totals]" gives name "totals".
                if (tagValue == null) {
                    metaOptions = new Pair<>(name.toString(), CollectionsKt.emptyList());
                } else {
                    String key = String.valueOf(tagValue);
                    // With a ':' the stored tag is the name and the rest is a comma list of
                    // states. "[pay:cash,!void]" gives name "pay" with criteria cash (plain) and
                    // void (negated). Commas are split without trimming, so spaces stay part of
                    // each state.
                    Iterable nextLayer = StringsKt.split(name.toString(), new char[]{','}, false, 0);
                    ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nextLayer, 10));
                    for (String state : (Iterable<String>) nextLayer) {
                        Object criterion = state;
                        try {
                            String stateName;
                            boolean negated;
                            // a leading '!' negates the state
                            if (StringsKt.startsWith(state, '!', false)) {
                                stateName = StringsKt.drop(state, 1);
                                negated = true;
                            } else {
                                negated = false;
                                stateName = state;
                            }
                            criterion = Builders.criterion(stateName, negated);
                        } catch (Exception e) {
                            throw new TemplateParseException("invalid block state: '" + state + "'", template, index,
                                    start, block, null, new char[0], 32, null);
                        }
                        destination.add(criterion);
                    }
                    metaOptions = new Pair<>(key, destination);
                }
                String blockName = (String) metaOptions.component1();
                Iterable criteria = (List) metaOptions.component2();
                // A blank name is rejected in both forms, e.g. "[]" (empty header) or "[ :cash]"
                // (blank tag).
                if (StringsKt.isBlank(blockName)) {
                    throw new TemplateParseException("missing block name", template, index, start, block, null,
                            new char[0], 32, null);
                }
                block.setName(blockName);
                Set rules = TypeIntrinsics.asMutableSet(block.getRules());
                ArrayList ruleList = new ArrayList<>();
                // Criteria are split by type: TransactionStatus instances are added to the block's rules,
                // all others to its others. Both add to what the block already holds.
                for (Section.Tagged criterion : (Iterable<Section.Tagged>) criteria) {
                    TransactionStatus rule;
                    if (criterion instanceof TransactionStatus) {
                        rule = (TransactionStatus) criterion;
                    } else {
                        rule = null;
                    }
                    if (rule != null) {
                        ruleList.add(rule);
                    }
                }
                rules.addAll(ruleList);
                Set others = TypeIntrinsics.asMutableSet(block.getOthers());
                ArrayList otherList = new ArrayList<>();
                for (Section.Tagged criterion : (Iterable<Section.Tagged>) criteria) {
                    if (criterion instanceof TransactionStatus) {
                        criterion = null;
                    }
                    if (criterion != null) {
                        otherList.add(criterion);
                    }
                }
                others.addAll(otherList);
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from the body leave through rethrow unchanged, so callers still
            // see the original TemplateParseException.
            throw rethrow(undeclared);
        }
    }

    /** Throws a checked exception from a method that does not declare it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
