package tags;

/**
 * A tag value that can be matched against comma separated lists of tags.
 */
public interface TagList {
    /**
     * Create a copy of {@code this} TagList
     *
     * @return a new instance containing the same value
     */
    TagList copy();

    /**
     * @return the tag value
     */
    String getValue();

    /**
     * Checks whether this value is one of the entries of a comma separated list
     *
     * @param tags comma separated tags; spaces are ignored
     * @return whether this value is one of the given tags
     */
    boolean contains(String tags);

    /**
     * TagString returns the bare value here, the same string getValue gives.
     */
    @Override
    String toString();
}
