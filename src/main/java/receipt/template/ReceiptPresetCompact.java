/*
 * Builds the compact receipt layout as an ordered array of rows made by group or group$default,
 * each starting with one of the HEADER_BLOCK, TXN_BLOCK or CARD_BLOCK selectors. The header rows
 * print store details, then a blank line, a SEPARATOR row defaulting to - and another blank line.
 * The transaction rows cover DATE and TIME, the amount breakdown, CVM_USED, CARD_NAME,
 * CARD_SCHEME, PARTIAL_PAN, TERM and related keys. The card rows cover ATC, AED, AID, ATERM, ARC,
 * AC, AUTH_CODE, STAN and AUTH_RESULT before a final separator. Array order is print order, and
 * the array is built once, on the first read of ReceiptTemplate.COMPACT.
 */
package receipt.template;

import static receipt.template.BuilderImpl.chainOfFour;
import static receipt.template.BuilderImpl.chainOfThree;
import static receipt.template.BuilderImpl.chainOfTwo;
import static receipt.template.BuilderImpl.charTerm$default;
import static receipt.template.BuilderImpl.field;
import static receipt.template.BuilderImpl.fieldValue;
import static receipt.template.BuilderImpl.group;
import static receipt.template.BuilderImpl.group$default;
import static receipt.template.BuilderImpl.text$default;
import static receipt.template.ReceiptTemplate.CARD_BLOCK;
import static receipt.template.ReceiptTemplate.HEADER_BLOCK;
import static receipt.template.ReceiptTemplate.TXN_BLOCK;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A no-argument function object, so ReceiptTemplate can hand INSTANCE straight to LazyKt.lazy.
 * Each invoke call builds a new template; the single shared preset comes from the lazy wrapper
 * caching the first result.
 */
public final class ReceiptPresetCompact extends Lambda<ReceiptTemplate> implements Function0<ReceiptTemplate> {
    /**
     * The one instance this class creates, used as the COMPACT preset's provider; it carries no
     * state of its own.
     */
    public static final ReceiptPresetCompact INSTANCE;

    /**
     * Kept public and argument-free; the static block below makes the only instance.
     */
    public ReceiptPresetCompact() {
        // Arity 0 for kotlin.jvm.internal.Lambda matches the no-argument invoke that Function0
        // requires.
        super(0);
    }

    /**
     * The amount rows form one set and must be edited together: the TYPE and AMOUNT row carries
     * Exclude, while the TYPE and AMOUNT_SUBTOTAL row and the closing AMOUNT row carry
     * IncludeOption, all three with the pattern \\d joined by Combinator.Operator.OR over
     * AMOUNT_SURCHARGE and AMOUNT_EXTRA. The surcharge and extra rows between them each test only
     * their own key with that pattern. In the TERM row, STAN gets PadStart('0', 6) and
     * IncludeOption("[^0]") and is joined to TERM by a dash.
     */
    @Override
    public final ReceiptTemplate invoke() {
        // Passes width 24 with mask 60 (4+8+16+32), so pad character, header data, footer data and
        // format settings are null; the delegated constructor also nulls the locale, and
        // coerceAtLeast(24, 24) leaves the width at 24, the smallest allowed. The CARD_SCHEME row
        // lists CONTACTLESS_USED twice: once in its main chain under Exclude and once as an extra
        // attribute under IncludeOption, both with pattern F on TCC. Unlike the standard and
        // extended layouts, CVM_USED sits in the transaction section, and the card section ends at
        // its separator.
        return new ReceiptTemplate(
                new Compound[] {
                        /*header*/
                        group$default(HEADER_BLOCK, fieldValue("STORE_NAME", OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                        group$default(HEADER_BLOCK, fieldValue("STORE_ADDRESS", OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                        group$default(HEADER_BLOCK, chainOfThree(fieldValue("STORE_ZIP"), charTerm$default(' ', false, 2, null), fieldValue("STORE_CITY"), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                        group$default(HEADER_BLOCK, chainOfThree(field("STORE_PHONE"), charTerm$default(' ', false, 2, null), fieldValue("STORE_PHONE"), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                        group$default(HEADER_BLOCK, chainOfThree(field("STORE_BRN"), charTerm$default(' ', false, 2, null), fieldValue("STORE_BRN"), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                        group(HEADER_BLOCK, charTerm$default(' ', false, 2, null), new Attributes[0], false),
                        group(HEADER_BLOCK, fieldValue("SEPARATOR", new Default("-"), Fill.INSTANCE), new Attributes[0], false),
                        group(HEADER_BLOCK, charTerm$default(' ', false, 2, null), new Attributes[0], false),

                        group$default(TXN_BLOCK, fieldValue("DATE"), new Attributes[] {charTerm$default(' ', false, 2, null), fieldValue("TIME", Right.INSTANCE)}, false, 8, null),
                        group$default(TXN_BLOCK, chainOfThree(fieldValue("TYPE"), charTerm$default(' ', false, 2, null), fieldValue("AMOUNT", Right.INSTANCE), new Exclude("\\d", Combinator.Operator.OR, new String[] {"AMOUNT_SURCHARGE", "AMOUNT_EXTRA"}), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                        group$default(TXN_BLOCK, chainOfThree(fieldValue("TYPE"), charTerm$default(' ', false, 2, null), fieldValue("AMOUNT_SUBTOTAL", Right.INSTANCE), new IncludeOption("\\d", Combinator.Operator.OR, new String[] {"AMOUNT_SURCHARGE", "AMOUNT_EXTRA"}), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                        group$default(TXN_BLOCK, chainOfThree(field("AMOUNT_SURCHARGE"), charTerm$default(' ', false, 2, null), fieldValue("AMOUNT_SURCHARGE", Right.INSTANCE), new IncludeOption("\\d", "AMOUNT_SURCHARGE", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                        group$default(TXN_BLOCK, chainOfThree(field("AMOUNT_EXTRA"), charTerm$default(' ', false, 2, null), fieldValue("AMOUNT_EXTRA", Right.INSTANCE), new IncludeOption("\\d", "AMOUNT_EXTRA", false, 4, null), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                        group$default(TXN_BLOCK, chainOfThree(field("AMOUNT"), charTerm$default(' ', false, 2, null), fieldValue("AMOUNT", Right.INSTANCE), new IncludeOption("\\d", Combinator.Operator.OR, new String[] {"AMOUNT_SURCHARGE", "AMOUNT_EXTRA"}), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                        group$default(TXN_BLOCK, fieldValue("CVM_USED", OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                        group$default(TXN_BLOCK, fieldValue("CARD_NAME"), new Attributes[] {chainOfThree(field("PSN"), charTerm$default(':', false, 2, null), fieldValue("PSN", new IncludeOption("[^0]")), OptionalOption.OPTIONAL, Right.INSTANCE)}, false, 8, null),
                        group$default(TXN_BLOCK, chainOfThree(fieldValue("CARD_SCHEME"), charTerm$default(' ', false, 2, null),
                                fieldValue("CONTACTLESS_USED", new Exclude("F", "TCC", false, 4, null), OptionalOption.OPTIONAL),
                                OptionalOption.OPTIONAL),
                                new Attributes[] {fieldValue("CONTACTLESS_USED", new IncludeOption("F", "TCC", false, 4, null), OptionalOption.OPTIONAL)}, false, 8, null),
                        group$default(TXN_BLOCK,
                                fieldValue("PARTIAL_PAN"), new Attributes[0], false, 8, null),
                        group$default(TXN_BLOCK,
                                field("TERM"),
                                new Attributes[] {charTerm$default(':', false, 2, null), chainOfTwo(fieldValue("TERM"),
                                        chainOfTwo(charTerm$default('-', false, 2, null), fieldValue("STAN", new PadStart('0', 6), new IncludeOption("[^0]"))), Right.INSTANCE)}, false, 8, null),
                        group$default(TXN_BLOCK,
                                fieldValue("AI"), new Attributes[0], false, 8, null),
                        group$default(TXN_BLOCK,
                                fieldValue("AMN", OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                        group$default(TXN_BLOCK, fieldValue("TCC"), new Attributes[] {chainOfThree(field("MN"), charTerm$default(':', false, 2, null), fieldValue("MN", new PadStart('0', 10)), Right.INSTANCE)}, false, 8, null),
                        group(TXN_BLOCK,
                                charTerm$default(' ', false, 2, null), new Attributes[0], false),
                        group(TXN_BLOCK,
                                fieldValue("SEPARATOR", new Default("-"), Fill.INSTANCE), new Attributes[0], false),
                        group(TXN_BLOCK,
                                charTerm$default(' ', false, 2, null), new Attributes[0], false),

                        //CARD_BLOCK
                        group$default(CARD_BLOCK,
                                chainOfThree(field("ATC"), charTerm$default(':', false, 2, null), fieldValue("ATC", new IncludeOption("[^0]"), new PadStart('0', 5)), OptionalOption.OPTIONAL),
                                new Attributes[] {chainOfFour(charTerm$default(' ', false, 2, null), field("AED"), charTerm$default(':', false, 2, null), fieldValue("AED", new IncludeOption("[^0]")), Right.INSTANCE)}, false, 8, null),
                        group$default(CARD_BLOCK,
                                field("AID"), new Attributes[] {charTerm$default(':', false, 2, null), fieldValue("AID", UppercaseOption.UPPERCASE, Right.INSTANCE)}, false, 8, null),
                        group$default(CARD_BLOCK,
                                chainOfTwo(text$default("SVPA: ", new Option[0], false, 4, null), fieldValue("ATERM", UppercaseOption.UPPERCASE, Right.INSTANCE), OptionalOption.OPTIONAL), new Attributes[0], false, 8, null),
                        group$default(CARD_BLOCK,
                                chainOfThree(field("ARC"), charTerm$default(':', false, 2, null), fieldValue("ARC", new IncludeOption("[^0]"))),
                                new Attributes[] {charTerm$default(' ', false, 2, null),
                                chainOfThree(field("AC"), charTerm$default(':', false, 2, null), fieldValue("AC"), Right.INSTANCE)}, false, 8, null),
                        group$default(CARD_BLOCK,
                                field("AUTH_CODE"), new Attributes[] {charTerm$default(':', false, 2, null), fieldValue("AUTH_CODE", Right.INSTANCE)}, false, 8, null),
                        group$default(CARD_BLOCK,
                                field("STAN"), new Attributes[] {charTerm$default(':', false, 2, null), fieldValue("STAN", new PadStart('0', 6)),
                                charTerm$default(' ', false, 2, null), fieldValue("AUTH_RESULT", Right.INSTANCE)}, false, 8, null),
                        group(CARD_BLOCK,
                                charTerm$default(' ', false, 2, null), new Attributes[0], false),
                        group(CARD_BLOCK,
                                fieldValue("SEPARATOR", new Default("-"), Fill.INSTANCE), new Attributes[0], false)
                }, 24, null, null, null, null, 60, null);
    }

    static {
        // Runs when the class is first used, which ReceiptTemplate's static block causes by
        // reading INSTANCE; the rows themselves wait until COMPACT is forced.
        INSTANCE = new ReceiptPresetCompact();
    }
}
