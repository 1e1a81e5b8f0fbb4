/*
 * Base of template options, each with a name, a priority and a negation flag. Options sort by
 * priority, while equality and hash use the name alone, so two options with one name are equal
 * whatever their priority or flag.
 */
package receipt.template;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public abstract class Option implements Comparable<Option> {
	
	public Option(String name, int priority, boolean negated) {
		this.name = name;
		this.priority = priority;
		this.negated = negated;
	}

	@Override
	public int compareTo(Option other) {
		// Only the sign of the priority difference counts, so equal priorities tie even between
		// unequal options, such as lowercase and uppercase at 410.
		return MathKt.getSign(this.priority - other.priority);
	}

	public final String getName() {
		return this.name;
	}

	public final boolean isStyle() {
		return this instanceof StyleBase;
	}

	public final boolean isNotStyle() {
		return !this.isStyle();
	}

	public final int getPriority() {
		return this.priority;
	}

	public boolean isNegated() {
		return this.negated;
	}

	/**
	 * Bit 4 of mask forces negated to false; marker is not read.
	 */
	public Option(String name, int priority, boolean negated, int mask, DefaultConstructorMarker marker) {
		this(name, priority, (mask & 4) != 0 ? false : negated, null);
	}

	public Option(String name, int priority, boolean negated, DefaultConstructorMarker marker) {
		this(name, priority, negated);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Option)) {
			return false;
		} else if (other == this) {
			return true;
		} else {
			return Intrinsics.areEqual(this.name, ((Option)other).name);
		}
	}

	@Override
	public int hashCode() {
		return this.name.hashCode();
	}

	@Override
	public String toString() {
		// Example: MANDATORY, not negated and not a style, prints as (mandatory); a negated option
		// prints as !name.
		return this.isNegated() ? '!' + this.name : (this.isNotStyle() ? '(' + this.name + ')' : this.name);
	}

	public static final Sentinel MARKER = new Sentinel();
	public final String name;
	public final int priority;
	public final boolean negated;

	public static final class Sentinel {}

}
