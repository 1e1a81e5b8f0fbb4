/*
 * Immutable tag value that tests whether it appears in a comma separated list once plain spaces
 * have been stripped from that list. Equality and hashing use only the string value, and copy
 * builds a new TagString holding the same string.
 */
package tags;

import java.util.regex.Pattern;

public class TagString implements TagList {
    private static final Pattern SPACE_PATTERN = Pattern.compile(" ");
    private static final Pattern COMMA_PATTERN = Pattern.compile(",");

    private final String value;

    public TagString(String value) {
        // Null is rejected here so that contains, equals and hashCode never have to handle a null
        // value.
        if (value == null) {
            throw new IllegalArgumentException();
        }
        this.value = value;
    }

    @Override
    public TagList copy() {
        return new TagString(getValue());
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean contains(String tags) {
        // Only the plain space character is removed; for " a, b ,c" the list becomes "a,b,c" and
        // then splits into a, b and c.
        String formatted = SPACE_PATTERN.matcher(tags).replaceAll("");
        // String split drops trailing empty entries, so "a,b,," yields only a and b.
        String[] split = COMMA_PATTERN.split(formatted);
        for (String subtag : split) {
            if (value.equals(subtag)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance is never equal to a TagString that
        // holds the same value.
        if (o == null || getClass() != o.getClass()) return false;

        TagString tagString = (TagString) o;
        return this.value.equals(tagString.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return getValue();
    }
}
