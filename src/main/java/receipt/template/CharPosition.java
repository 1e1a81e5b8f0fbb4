/*
 * Holds a position made of an optional character and an index, and the constructor rejects a
 * negative index. The nested factory builds positions from a char and an index, from an index
 * alone, or by parsing text as either a bare number or a character followed by a number.
 */
package receipt.template;

import kotlin.text.StringsKt;

public final class CharPosition {
  public static final PositionFactory factory = new PositionFactory();

  public final Character character;
  public final int index;

  public CharPosition(Character character, int index) {
    this.character = character;
    // A negative index throws, with the index and the character in the message.
    if (index < 0) {
      throw new IllegalArgumentException(index + " != " + character);
    }
    this.index = index;
  }

  public final int getIndex() {
    return this.index;
  }

  @Override
  public String toString() {
    // A position without a character prints as def, e.g. def=3; one with a character prints as
    // x=3.
    Object shown = this.character == null ? "def" : this.character;
    return shown + "=" + this.index;
  }

  public static final class PositionFactory {
    public final CharPosition create(char character, int index) {
      return new CharPosition(character, index);
    }

    /**
     * Examples: "12" gives no character and index 12; "x5" gives x and 5; "'x'5" gives x and 5
     * once the quotes are skipped. Failures that are not an IllegalArgumentException are rethrown
     * wrapped, with the text as the message.
     */
    public final CharPosition parse(String text) {
      try {
        CharPosition position;
        if (Builders.isEmptySequence(text)) {
          position = new CharPosition(null, Integer.parseInt(text));
        } else {
          // The number is preceded by a character, optionally quoted as 'x'
          char character = text.charAt(0);
          int start = 1;
          // A length above 3 needs at least one character after the closing quote; otherwise the
          // leading quote itself is taken as the character.
          if (character == '\'' && text.length() > 3 && text.charAt(2) == '\'') {
            character = text.charAt(1);
            start = 3;
          }
          position = new CharPosition(character, Integer.parseInt(StringsKt.drop(text, start)));
        }
        return position;
      } catch (IllegalArgumentException e) {
        throw e;
      } catch (Exception e) {
        throw new IllegalArgumentException(text, e);
      }
    }

    public final CharPosition of(char character, int index) {
      return new CharPosition(character, index);
    }

    public final CharPosition createIndex(int index) {
      return new CharPosition((Character)null, index);
    }

    public final CharPosition ofIndex(int index) {
      return new CharPosition((Character)null, index);
    }
  }
}
