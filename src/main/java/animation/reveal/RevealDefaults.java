/*
 * Holds a single int constant, DEFAULT_LEVEL, set to 2 in a static initializer.
 */
package animation.reveal;

public class RevealDefaults {
  public static final int DEFAULT_LEVEL;

  static {
    DEFAULT_LEVEL = 2;
  }
}
