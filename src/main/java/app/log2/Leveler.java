/*
 * Decides which log levels pass, using the numeric level range of a LogStyle. The constructor
 * sorts the style's min and max into ascending order and sets inverted when it had to swap them.
 * For styles whose levels run downward, this makes every comparison below flip direction. The
 * style's default level serves as an "unset" marker. clampLevel maps that marker and any
 * out-of-range value to it, and the checks and merges treat it as a special case.
 */
package app.log2;

import java.util.Objects;

import app.log.LogFilter;
import app.log.LogRecord;
import app.log.LogStyle;

public final class Leveler implements LogFilter {
    public final LogStyle levels;
    public final int level;
    public final int minLevel;
    public final int maxLevel;

    /**
     * Set only by the constructor. True means the style lists its levels from high to low; for
     * example, a min of 6 and a max of 1 are stored as 1 and 6.
     */
    public boolean inverted;

    public final int baseLevel;

    public Leveler(LogStyle levels, int level) {
        this.levels = levels;
        this.baseLevel = getStyle().getDefaultLevel();
        int min = getStyle().getMinLevel();
        int max = getStyle().getMaxLevel();
        if (min > max) {
            int tmp = min;
            min = max;
            max = tmp;
            inverted = true;
        }
        this.minLevel = min;
        this.maxLevel = max;
        // Clamping runs before the range check below, so a requested level outside the range
        // becomes baseLevel, and isEnabled then answers false for every level.
        this.level = clampLevel(level);

        // The base level marks "not set" and must lie outside the range
        if (minLevel <= baseLevel && baseLevel <= maxLevel) {
            throw new IllegalArgumentException(baseLevel + " != [" + minLevel + "," + maxLevel + "]");
        }
    }

    /**
     * Example with range 2..6 and base 0: 4 stays 4, while 0, 1 and 7 all come back as 0.
     */
    public final int clampLevel(int level) {
        if (level == baseLevel || minLevel > level || level > maxLevel) {
            return baseLevel;
        }
        return level;
    }

    @Override
    public boolean isEnabled(int level) {
        if (this.level == baseLevel) return false;
        level = clampLevel(level);
        if (level == baseLevel) return false;

        // In normal order a level passes when it is at or above this.level; with this.level 4,
        // levels 4..6 pass.
        return inverted ? this.level >= level : this.level <= level;
    }

    @Override
    public boolean isLoggable(LogRecord r, int level) {
        // The record's own level is only tested against the marker, not clamped. The threshold it
        // is compared with is the argument, not this.level.
        if (r.getLevel() == baseLevel) return false;

        level = clampLevel(level);
        if (level == baseLevel) return false;

        return inverted ? r.getLevel() <= level : r.getLevel() >= level;
    }

    @Override
    public Leveler withLimit(Integer level) {
        // A null limit keeps the current level. The same instance is returned when the clamped
        // level is unchanged; otherwise a new Leveler is built over the same style.
        level = clampLevel(level == null ? this.level : level);
        return this.level == level ? this: new Leveler(levels, level);
    }

    @Override
    public int mergeLevel(int levelA, int levelB) {
        // If one side is unset, the other side wins. Otherwise the result is the more permissive
        // level: the lower one in normal order and the higher one when inverted.
        levelA = clampLevel(levelA);
        levelB = clampLevel(levelB);
        if (levelA == baseLevel) return levelB;
        else if (levelB == baseLevel) return levelA;
        else return inverted ? (levelA <= levelB ? levelB: levelA) : (levelA <= levelB ? levelA: levelB);
    }

    @Override
    public int mergeLimit(int levelA, int levelB) {
        // If either side is unset, the result is unset. Otherwise the stricter level wins: in
        // normal order 3 and 5 give 5, and when inverted they give 3.
        levelA = clampLevel(levelA);
        levelB = clampLevel(levelB);
        if (levelA == baseLevel || levelB == baseLevel) return baseLevel;
        else return inverted ? (levelA <= levelB ? levelA: levelB) : (levelA <= levelB ? levelB: levelA);
    }

    public final String formatLevel(int level) {
        String name = LogStyle.formatName(levels, level, false, 2, null);
        // Falls back to the decimal number when the style has no non-blank name for the level.
        return name == null || kotlin.text.StringsKt.isBlank(name) ? String.valueOf(level): name;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public LogStyle getStyle() {
        return levels;
    }

    @Override
    public int hashCode() {
        // Only the four numbers take part in hashing and equality; the style and the inverted flag
        // do not.
        return Objects.hash(level, baseLevel, minLevel, maxLevel);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Leveler)) return false;
        if (this == obj) return true;

        Leveler r = (Leveler) obj;
        return level == r.level &&
                baseLevel == r.baseLevel &&
                minLevel == r.minLevel &&
                maxLevel == r.maxLevel;
    }

    @Override
    public String toString() {
        // Swaps the bounds back so that min and max appear in the style's own order.
        int min = inverted ? maxLevel: minLevel;
        int max = inverted ? minLevel: maxLevel;
        return "Leveler[level: " + formatLevel(level) + "; min: " + min + "=" + formatLevel(min) + "; max: " + max + "=" + formatLevel(max) + "]";
    }
}
