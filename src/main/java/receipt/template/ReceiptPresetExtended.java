/*
 * Builds the extended receipt layout, the longest of the built-in row arrays and the base that the
 * custom and short presets copy. Besides the header, amount and card rows it shares with the other
 * layouts, many rows carry IncludeOption or Exclude conditions on the PROCESSOR key. One template
 * therefore holds alternative renderings of PARTIAL_PAN, TCC with MN, ATERM and STAN for
 * particular processor patterns, plus a fallback row for all other values. Array order is print
 * order. The two rows using the literal field name BLOCK fall under the constructor's renaming of
 * BLOCK field references. The array is built once, when EXTENDED, custom or short is first read.
 */
package receipt.template;

import static receipt.template.BuilderImpl.chainOfThree;
import static receipt.template.BuilderImpl.chainOfTwo;
import static receipt.template.BuilderImpl.charTerm$default;
import static receipt.template.BuilderImpl.field;
import static receipt.template.BuilderImpl.fieldValue;
import static receipt.template.BuilderImpl.group;
import static receipt.template.BuilderImpl.group$default;
import static receipt.template.ReceiptTemplate.CARD_BLOCK;
import static receipt.template.ReceiptTemplate.HEADER_BLOCK;
import static receipt.template.ReceiptTemplate.TXN_BLOCK;

import app.format.TransactionStatus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function object handed to LazyKt.lazy for EXTENDED. CustomPresetProvider and ShortPresetProvider
 * both start from Companion.extended(), so the rows defined here are also the rows of those
 * presets, and an edit here changes all three. The compact and standard layouts condition rows
 * only on other fields; here many rows also test PROCESSOR.
 */
public final class ReceiptPresetExtended extends Lambda<ReceiptTemplate> implements Function0<ReceiptTemplate> {
    /**
     * The only instance this class creates; ReceiptTemplate reads it in its static block to set up
     * the EXTENDED lazy.
     */
    public static final ReceiptPresetExtended INSTANCE;

    /**
     * Argument-free so the static block can create INSTANCE.
     */
    public ReceiptPresetExtended() {
        // Arity 0 for kotlin.jvm.internal.Lambda matches Function0's no-argument invoke.
        super(0);
    }

    /**
     * Processor-specific rows follow one rule: each variant carries IncludeOption with a processor
     * pattern, and its fallback row carries Exclude with those patterns joined by |. For
     * PARTIAL_PAN, two single-name variants are covered by a two-name Exclude. For TCC with MN,
     * three IncludeOption rows (one with a two-name pattern, one printing only TCC, one printing
     * only MN) are covered by a four-name Exclude. For ATERM, three variants match a three-name
     * Exclude. STAN has one Exclude row and one IncludeOption row with the same name. Adding or
     * renaming a variant means updating its fallback pattern as well.
     */
    @Override
    public final ReceiptTemplate invoke() {
        // Passes width 28 with mask 60, so pad, header, footer and format start as null and the
        // delegated constructor nulls the locale; coerceAtLeast(28, 24) keeps 28. The name SEP
        // given to VariableOption on the header separator row is the name every later separator
        // row passes to fieldValue, so keep them identical. The header BLOCK row and the SEP row
        // after it share one IncludeOption on PROCESSOR. AUTH_RESULT is the only row whose
        // selector is Builders.without(CARD_BLOCK, TransactionStatus.COMPLETED). In the ARC and AC
        // row, each half tests its own key: ARC with [^0], AC with [\\w\\d]+.
        return new ReceiptTemplate(
        new Compound[] {
                /*header*/
                group$default(HEADER_BLOCK, fieldValue("STORE_NAME", OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                group$default(HEADER_BLOCK, fieldValue("STORE_ADDRESS", OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                group$default(HEADER_BLOCK, chainOfThree(fieldValue("STORE_ZIP"), charTerm$default(' ', false, 2, null), fieldValue("STORE_CITY"), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                group$default(HEADER_BLOCK, chainOfThree(field("STORE_PHONE"), charTerm$default(' ', false, 2, null), fieldValue("STORE_PHONE"), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                group$default(HEADER_BLOCK, chainOfThree(field("STORE_BRN"), charTerm$default(' ', false, 2, null), fieldValue("STORE_BRN"), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                group(HEADER_BLOCK, charTerm$default(' ', false, 2, null), new Attributes[0], false),
                group(HEADER_BLOCK, fieldValue("SEPARATOR", new Default("-"), new VariableOption("SEP"), Fill.INSTANCE), new Attributes[0], false),
                group$default(HEADER_BLOCK, fieldValue("BLOCK", Centre.INSTANCE, UppercaseOption.UPPERCASE, new IncludeOption("LAVEGO", "PROCESSOR", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                group(HEADER_BLOCK, fieldValue("SEP", Fill.INSTANCE, new IncludeOption("LAVEGO", "PROCESSOR", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false),
                group(HEADER_BLOCK, charTerm$default(' ', false, 2, null), new Attributes[0], false),

                group$default(TXN_BLOCK, fieldValue("DATE"), new Attributes[] {charTerm$default(' ', false, 2, null), fieldValue("TIME", Right.INSTANCE)}, false, 8, null),
                group$default(TXN_BLOCK, chainOfThree(fieldValue("TYPE"), charTerm$default(' ', false, 2, null), fieldValue("AMOUNT", Right.INSTANCE), new Exclude("\\d", Combinator.Operator.OR, new String[] {"AMOUNT_SURCHARGE", "AMOUNT_EXTRA"}), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                group$default(TXN_BLOCK, chainOfThree(fieldValue("TYPE"), charTerm$default(' ', false, 2, null), fieldValue("AMOUNT_SUBTOTAL", Right.INSTANCE), new IncludeOption("\\d", Combinator.Operator.OR, new String[] {"AMOUNT_SURCHARGE", "AMOUNT_EXTRA"}), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                group$default(TXN_BLOCK, chainOfThree(field("AMOUNT_SURCHARGE"), charTerm$default(' ', false, 2, null), fieldValue("AMOUNT_SURCHARGE", Right.INSTANCE), new IncludeOption("\\d", "AMOUNT_SURCHARGE", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                group$default(TXN_BLOCK, chainOfThree(field("AMOUNT_EXTRA"), charTerm$default(' ', false, 2, null), fieldValue("AMOUNT_EXTRA", Right.INSTANCE), new IncludeOption("\\d", "AMOUNT_EXTRA", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                group$default(TXN_BLOCK, chainOfThree(field("AMOUNT"), charTerm$default(' ', false, 2, null), fieldValue("AMOUNT", Right.INSTANCE), new IncludeOption("\\d", Combinator.Operator.OR, new String[] {"AMOUNT_SURCHARGE", "AMOUNT_EXTRA"}), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                group(TXN_BLOCK, charTerm$default(' ', false, 2, null), new Attributes[0], false),

                group$default(TXN_BLOCK, fieldValue("CARD_NAME"), new Attributes[] {chainOfThree(field("PSN"), charTerm$default(':', false, 2, null), fieldValue("PSN", new IncludeOption("[^0]")), OptionalOption.OPTIONAL, Right.INSTANCE)}, false, 8, null),
                group$default(TXN_BLOCK,
                        fieldValue("CARD_SCHEME", new Exclude("LAVEGO|SWEDBANK", "PROCESSOR", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),

                group$default(TXN_BLOCK,
                        fieldValue("PARTIAL_PAN", new PadEndOption(4),
                                new IncludeOption("WORLDPAY", "PROCESSOR", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),

                group$default(TXN_BLOCK,
                        fieldValue("PARTIAL_PAN", new PadEndOption('#', 4), new Split(' ', 4),
                                new IncludeOption("LAVEGO", "PROCESSOR", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),

                group$default(TXN_BLOCK,
                        fieldValue("PARTIAL_PAN",
                                new Exclude("WORLDPAY|LAVEGO", "PROCESSOR", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),

                group$default(TXN_BLOCK,
                        field("TERM"),
                        new Attributes[] {charTerm$default(':', false, 2, null), chainOfTwo(fieldValue("TERM"), chainOfTwo(charTerm$default('-', false, 2, null),
                                fieldValue("STAN", new PadStart('0', 6), new IncludeOption("[^0]"))), Right.INSTANCE)}, false, 8, null),
                group$default(TXN_BLOCK,
                        fieldValue("AI"), new Attributes[0], false, 8, null),
                group$default(TXN_BLOCK,
                        fieldValue("AMN", OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                group$default(TXN_BLOCK,
                        chainOfTwo(
                                fieldValue("TCC", new Default(" ")),
                                chainOfThree(field("MN"), charTerm$default(':', false, 2, null), fieldValue("MN", new PadEndOption(4), new PadStart(10)), Right.INSTANCE),
                                new IncludeOption("ELAVON|WORLDPAY", "PROCESSOR", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),

                group$default(TXN_BLOCK,
                        fieldValue("TCC", OptionalOption.OPTIONAL, new IncludeOption("JPMCHASE", "PROCESSOR", false, 4, null)), new Attributes[0], false, 8, null),

                group$default(TXN_BLOCK,
                        chainOfThree(field("MN"), charTerm$default(':', false, 2, null), fieldValue("MN", new PadStart('0', 10), Right.INSTANCE),
                                new IncludeOption("LAVEGO", "PROCESSOR", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                Builders.group$default(TXN_BLOCK,
                        Builders.chainOfTwo(
                                fieldValue("TCC", new Default(" ")),
                                Builders.chainOfThree(Builders.field("MN"), Builders.charTerm$default(':', false, 2, null), Builders.fieldValue("MN", new PadStart('0', 10)), Right.INSTANCE),
                                new Exclude("ELAVON|WORLDPAY|JPMCHASE|LAVEGO", "PROCESSOR", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),

                Builders.group(TXN_BLOCK,
                        Builders.charTerm$default(' ', false, 2, null), new Attributes[0], false),

                Builders.group(TXN_BLOCK,
                        Builders.fieldValue("SEP", Fill.INSTANCE), new Attributes[0], false),
                Builders.group(TXN_BLOCK,
                        Builders.charTerm$default(' ', false, 2, null), new Attributes[0], false),

                //CARD_BLOCK
                Builders.group$default(CARD_BLOCK,
                        Builders.field("AID"), new Attributes[] {Builders.charTerm$default(':', false, 2, null), Builders.fieldValue("AID", UppercaseOption.UPPERCASE, Right.INSTANCE)}, false, 8, null),

                Builders.group$default(CARD_BLOCK,
                        Builders.chainOfTwo(Builders.text$default("TID: ", new Option[0], false, 4, null), Builders.fieldValue("ATERM", new PadEndOption(4), UppercaseOption.UPPERCASE, Right.INSTANCE),
                                new IncludeOption("WORLDPAY", "PROCESSOR", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),

                Builders.group$default(CARD_BLOCK,
                        Builders.chainOfThree(Builders.field("ATERM"), Builders.text$default(": ", new Option[0], false, 4, null), Builders.fieldValue("ATERM", new PadEndOption(4), UppercaseOption.UPPERCASE, Right.INSTANCE),
                                new IncludeOption("ELAVON", "PROCESSOR", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),

                Builders.group$default(CARD_BLOCK,
                        Builders.chainOfTwo(Builders.text$default("T-ID: ", new Option[0], false, 4, null), Builders.fieldValue("ATERM", UppercaseOption.UPPERCASE, Right.INSTANCE),
                                new IncludeOption("LAVEGO", "PROCESSOR", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                Builders.group$default(CARD_BLOCK,
                        Builders.chainOfThree(Builders.field("ATERM"), Builders.text$default(": ", new Option[0], false, 4, null), Builders.fieldValue("ATERM", UppercaseOption.UPPERCASE, Right.INSTANCE),
                                new Exclude("ELAVON|WORLDPAY|LAVEGO", "PROCESSOR", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                Builders.group$default(CARD_BLOCK,
                        Builders.chainOfThree(Builders.field("ARC"), Builders.charTerm$default(':', false, 2, null), Builders.fieldValue("ARC"), new IncludeOption("[^0]", "ARC", false, 4, null), OptionalOption.OPTIONAL),
                        new Attributes[] {Builders.term(' ', OptionalOption.OPTIONAL, false),
                        Builders.chainOfThree(Builders.field("AC"), Builders.charTerm$default(':', false, 2, null), Builders.fieldValue("AC"), Right.INSTANCE, new IncludeOption("[\\w\\d]+", "AC", false, 4, null), OptionalOption.OPTIONAL)}, false, 8, null),
                Builders.group$default(CARD_BLOCK,
                        Builders.field("AUTH_CODE"), new Attributes[] {Builders.charTerm$default(':', false, 2, null), Builders.fieldValue("AUTH_CODE", Right.INSTANCE)}, false, 8, null),
                Builders.group$default(CARD_BLOCK,
                        Builders.chainOfFive(Builders.field("STAN"), Builders.charTerm$default(':', false, 2, null), Builders.fieldValue("STAN", new PadStart('0', 6)),
                                Builders.charTerm$default(' ', false, 2, null), Builders.fieldValue("AUTH_RESULT", Right.INSTANCE),
                                new Exclude("LAVEGO", "PROCESSOR", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                Builders.group$default(CARD_BLOCK,
                        Builders.chainOfTwo(Builders.text$default("TA-Nr:", new Option[0], false, 4, null), Builders.fieldValue("STAN", new PadStart('0', 6), Right.INSTANCE),
                                new IncludeOption("LAVEGO", "PROCESSOR", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),

                Builders.group(CARD_BLOCK,
                        Builders.charTerm$default(' ', false, 2, null), new Attributes[0], false),
                Builders.group$default(Builders.without(CARD_BLOCK, TransactionStatus.COMPLETED),
                        Builders.fieldValue("AUTH_RESULT", OptionalOption.OPTIONAL, Centre.INSTANCE, new IncludeOption("LAVEGO", "PROCESSOR", false, 4, null)), new Attributes[0], false, 8, null),
                Builders.group(CARD_BLOCK,
                        Builders.fieldValue("SEP", Fill.INSTANCE), new Attributes[0], false),
                Builders.group$default(CARD_BLOCK,
                        Builders.fieldValue("CONTACTLESS_USED", OptionalOption.OPTIONAL, Centre.INSTANCE, UppercaseOption.UPPERCASE), new Attributes[0], false, 8, null),
                Builders.group$default(CARD_BLOCK,
                        Builders.fieldValue("CVM_USED", OptionalOption.OPTIONAL, Centre.INSTANCE, UppercaseOption.UPPERCASE), new Attributes[0], false, 8, null),
                Builders.group$default(CARD_BLOCK,
                        Builders.fieldValue("BLOCK", OptionalOption.OPTIONAL, Centre.INSTANCE, UppercaseOption.UPPERCASE), new Attributes[0], false, 8, null),
                Builders.group(CARD_BLOCK,
                        Builders.fieldValue("SEP",
                                Fill.INSTANCE), new Attributes[0], false) }, 28, null, null, null, null, 60, null);
    }

    static {
        // Runs on first use of the class. Building the rows waits until EXTENDED, custom or short
        // is first read, and the lazy then reuses that result for all later reads.
        INSTANCE = new ReceiptPresetExtended();
    }
}
