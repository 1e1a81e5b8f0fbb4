/*
 * Holds the fixed set of tag names allowed in BLOCK parameters and builds their "BLOCK_"-prefixed
 * keys. The INSTANCE singleton makes the set iterable, and iteration, membership and toString all
 * read the one KNOWN_TAGS set.
 */
package app.format;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.Set;

import receipt.template.Section;

/**
 * A collection of supported BLOCK parameters
 */
public final class BlockTags implements Iterable<String>, KMappedMarker {

    public static final BlockTags INSTANCE = new BlockTags();

    /**
     * Returns the block key for the given section's name.
     * E.g. AI -> BLOCK_AI
     */
    public static final String blockKeyFor(Section section) {
        return blockKey(section.name);
    }

    /**
     * Only prepends the prefix, with no check against KNOWN_TAGS: "AI" gives "BLOCK_AI", and an
     * unknown tag is prefixed just the same.
     */
    public static final String blockKey(String tag) {
        return "BLOCK_" + tag;
    }

    public static final Set<String> KNOWN_TAGS = SetsKt.setOf(new String[] {
            "AC", "AED", "AI", "AID",
            "AMN", "AMOUNT", "AMOUNT_EXTRA", "AMOUNT_SUBTOTAL", "AMOUNT_SURCHARGE",
            "ARC", "ATC", "ATERM",
            "AUTH_RESULT", "AUTH_CODE",
            "BLOCK",
            "CARD_NAME", "CARD_SCHEME", "CONTACTLESS_USED", "CURRENCY", "CVM_USED",
            "DATE",
            "PARTIAL_PAN",
            "MN", "MONETARY_VALUE", "MONETARY_VALUE_EXTRA", "MONETARY_VALUE_SUBTOTAL", "MONETARY_VALUE_SURCHARGE",
            "PROCESSOR", "PSN",
            "SEPARATOR", "STAN", "STORE_ADDRESS", "STORE_BRN",
            "STORE_CITY", "STORE_COUNTRY", "STORE_NAME", "STORE_PHONE", "STORE_ZIP",
            "TCC", "TERM", "TIME", "TYPE"
    });

    @Override
    public Iterator<String> iterator() {
        return KNOWN_TAGS.iterator();
    }

    /**
     * An exact, case-sensitive match, so "AI" is known but "ai" is not.
     */
    public static final boolean isKnownTag(String tag) {
        return KNOWN_TAGS.contains(tag);
    }

    @Override
    public String toString() {
        return KNOWN_TAGS.toString();
    }

}
