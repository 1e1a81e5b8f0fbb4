package app.format;

import O2.A_2;
import O2.E_2;

import receipt.template.Builders;
import receipt.template.Section;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Finishes a block once its name and states have been read. It runs at the first '|' or at ']',
 * and any later call does nothing.
 */
public final class BlockParseTask extends O2.n_2 implements N2.a_2 {
    public final A_2<Integer> inputEnd;
    public final O2.z_2 position;
    public final A_2<String> tag;
    public final StringBuilder name;
    public final CharSequence template;
    public final int index;
    public final int start;
    public final Section block;

    public BlockParseTask(A_2<Integer> inputEnd, O2.z_2 position, A_2<String> tag, StringBuilder name,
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
    public Object a() {
        run();
        return B2.w_2.a;
    }

    public final void run() {
        try {
            A_2<Integer> end = inputEnd;
            if (end.a == null) {
                // Records where the header ended; a set value also marks the block as closed for
                // parseBlock.
                end.a = position.a;
                Object tagValue = tag.a;
                B2.n_2 metaOptions;
                // Without a ':' the whole buffer is the block name.
                if (tagValue == null) {
                    metaOptions = new B2.n_2<>(name.toString(), C2.m_2.f());
                } else {
                    String key = String.valueOf(tagValue);
                    // With a ':' the text after it is a comma-separated list of states, for
                    // example "!empty,paid" for a block header "total:!empty,paid".
                    Iterable nextLayer = X2.m_2.r0(name.toString(), new char[]{','}, false, 0, 6, null);
                    ArrayList destination = new ArrayList<>(C2.m_2.o(nextLayer, 10));
                    for (String state : (Iterable<String>) nextLayer) {
                        Object criterion = state;
                        try {
                            String stateName;
                            boolean negated;
                            // a leading '!' negates the state
                            if (X2.m_2.w0(state, '!', false, 2, null)) {
                                stateName = X2.m_2.H0(state, 1);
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
                    metaOptions = new B2.n_2<>(key, destination);
                }
                String blockName = (String) metaOptions.a();
                Iterable criteria = (List) metaOptions.b();
                // A block must have a name; an empty one is an error.
                if (X2.m_2.u(blockName)) {
                    throw new TemplateParseException("missing block name", template, index, start, block, null,
                            new char[0], 32, null);
                }
                block.setName(blockName);
                Set rules = E_2.e(block.getRules());
                ArrayList ruleList = new ArrayList<>();
                // Criteria are split by type: BlockRule instances are added to the block's rules,
                // all others to its others. Both add to what the block already holds.
                for (Section.Criterion criterion : (Iterable<Section.Criterion>) criteria) {
                    BlockRule rule;
                    if (criterion instanceof BlockRule) {
                        rule = (BlockRule) criterion;
                    } else {
                        rule = null;
                    }
                    if (rule != null) {
                        ruleList.add(rule);
                    }
                }
                rules.addAll(ruleList);
                Set others = E_2.e(block.getOthers());
                ArrayList otherList = new ArrayList<>();
                for (Section.Criterion criterion : (Iterable<Section.Criterion>) criteria) {
                    if (criterion instanceof BlockRule) {
                        criterion = null;
                    }
                    if (criterion != null) {
                        otherList.add(criterion);
                    }
                }
                others.addAll(otherList);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /** Throws a checked exception from a method that does not declare it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
