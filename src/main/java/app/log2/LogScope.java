/*
 * Binds a logger config to a MessageFormatter built from it and the logger's Leveler. It decides
 * whether a level can be logged under that config and remembers the hash codes of objects already
 * seen, in a concurrent set. Equality and hashing treat the config by its max level, min level and
 * formatters, not by its identity, together with the formatter.
 */
package app.log2;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.log.LoggerConfig;

public final class LogScope {
	public final MessageFormatter formatter;
	public final Set<Integer> seenHashes;
	public final LoggerConfig scope;

	public LogScope(LoggerConfig loggerConfig0, Logger logger0) {
		this.scope = loggerConfig0;
		this.formatter = new MessageFormatter(loggerConfig0, logger0.getLeveler());
		this.seenHashes = Collections.newSetFromMap(new ConcurrentHashMap());
	}

	/**
	 * Returns a level only when isEnabled is false: the level is clamped by the resolver and
	 * returned if the config accepts it. In every other case it returns null.
	 */
	public final Integer resolveLevel(int v, Leveler resolver0) {
		if(!this.scope.isEnabled()) {
			int v1 = resolver0.clampLevel(v);
			if(this.scope.isLoggable(v1, resolver0)) {
				return v1;
			}
		}
		return null;
	}

	/**
	 * True the first time a hash code is added, and false for null or a repeated hash. Distinct
	 * objects with equal hash codes therefore count as repeats. If hashCode throws, the object
	 * counts as new.
	 */
	public final boolean markSeen(Object object0) {
		if(object0 == null) {
			return false;
		}
		try {
			if(!this.seenHashes.add(object0.hashCode())) {
				return false;
			}
		}
		catch(Throwable unused_ex) {
		}
		return true;
	}

	/**
	 * Two nulls give true, and one null gives false. Otherwise it needs the same instance, or
	 * equal level values with id and formatters passing Intrinsics.areEqual.
	 */
	public final boolean sameScope(LoggerConfig loggerConfig0, LoggerConfig loggerConfig1) {
		return loggerConfig0 == null ? loggerConfig1 == null : (loggerConfig1 == null ? false : (loggerConfig0 == loggerConfig1 ? true : loggerConfig0.getMaxLevel().intValue() == loggerConfig1.getMaxLevel().intValue() && kotlin.jvm.internal.Intrinsics.areEqual(loggerConfig0.getMinLevel(), loggerConfig1.getMinLevel()) && kotlin.jvm.internal.Intrinsics.areEqual(loggerConfig0.getFormatters(), loggerConfig1.getFormatters())));
	}

	@Override
	public boolean equals(Object object0) {
		if(!(object0 instanceof LogScope)) {
			return false;
		}
		return this == object0 ? true : this.sameScope(this.scope, ((LogScope)object0).scope) && kotlin.jvm.internal.Intrinsics.areEqual(this.formatter, ((LogScope)object0).formatter);
	}

	@Override
	public int hashCode() {
		// Hashes the same config fields that sameScope compares, so scopes that sameScope treats
		// as equal also hash alike.
		return Objects.hash(new Object[]{this.scope == null ? 0 : Objects.hash(new Object[]{this.scope.getMaxLevel().intValue(), this.scope.getMinLevel(), this.scope.getFormatters()}), this.formatter});
	}

	@Override
	public String toString() {
		// Shows the config's identity hash and, when it is non-null, its min level.
		String s = "formatter: " + this.formatter + "; scope: [" + System.identityHashCode(this.scope);
		Number number0 = this.scope.getMinLevel();
		if(number0 != null) {
			s = s + "; " + number0.intValue();
		}
		return s + "]";
	}
}
