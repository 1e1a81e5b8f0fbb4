/*
 * Static helpers for request handling: picking a version result, building a strict less-than
 * predicate, evaluating Boolean or Param predicates, prefixing a platform name for keyed
 * frameworks, and gathering required privileges. collectPrivileges resolves the listener's real
 * class, unwrapping RequestTargetWrapper. It then calls findInterfaces, which walks the class
 * graph through collectInterfaces. Finally it merges every matching interface's RequiresPrivileges
 * values into a sorted set. The other members do not depend on one another.
 */
package app.request;

import app.bridge.Version;
import app.bridge.Version2;
import app.client.Listener;
import app.client.Handlers;
import app.client.TransactionType;
import app.event.Framework;
import app.limits.RequiresPrivileges;
import app.util.Named;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class ClassUtils {
    /**
     * Matches one character that is not an ASCII letter or digit.
     */
    public static final Regex alphanumeric = new Regex("[^a-zA-Z0-9]");
    /**
     * Matches one character outside letters, digits and the listed punctuation; the escaped hyphen
     * is literal, and the doubled backslash pair admits a literal backslash.
     */
    public static final Regex urlSafe = new Regex("[^a-zA-Z0-9*+./=\\-_\\\\]");
    public static final Pair<Integer, Object> cache = new Pair<>(null, null);

    /**
     * The factory ignores the validator and returns newer when version is at or above minVersion,
     * older otherwise; e.g. with minVersion 2, version 2 gives newer and version 1 gives older.
     * toString reports only newer's label.
     */
    public static final ActionFactory selectBy(final Version2 minVersion, final Version newer, final Version older) {
        return new ActionFactory() {
            @Override
            public Version create(TaskResult<?> validator, Version2 version) {
                return version.compareTo(minVersion) >= 0 ? newer : older;
            }

            @Override
            public String toString() {
                return newer.getLabel();
            }
        };
    }

    /**
     * Returns null instead of a predicate when value is null, so callers must handle that.
     * Otherwise the predicate holds when the candidate compares strictly below value and ignores
     * context; e.g. lessThan(5) accepts 4 and rejects 5.
     */
    public static final <T extends Comparable<? super T>> ErrorPredicate<T> lessThan(final T value) {
        final class LessThan implements ErrorPredicate<T>, Named {
            public final String name;

            public LessThan() {
                name = value.toString();
            }

            @Override
            public Boolean test(Object context, T candidate) {
                return candidate.compareTo(value) < 0;
            }

            @Override
            public String getName() {
                return this.name;
            }

            @Override
            public String toString() {
                return this.name;
            }
        }
        return value == null ? null : new LessThan();
    }

    /**
     * A Boolean is returned as is. A Param with a condition runs that condition on context with
     * TRUE as candidate. A Param without a condition, null, and every other value give null.
     */
    public static final Boolean evaluatePredicate(Object value, Object context) {
        Boolean result;
        if (value instanceof Boolean) {
            result = (Boolean) value;
        } else {
            if (value instanceof ParamSpec.Param) {
                ErrorPredicate<Boolean> condition = ((ParamSpec.Param) value).condition;
                if (condition != null) {
                    return condition.test(context, Boolean.TRUE);
                }
            }
            result = null;
        }
        return result;
    }

    /**
     * For Xamarin or MAUI frameworks, prepends the platform name capitalized under Locale.US, so
     * the result doesn't vary with the device locale. Nothing is prepended when StringsKt.contains on
     * value and platform, with true, already holds.
     */
    public static final String prefixFirstLetter(Framework framework, String value) {
        if (isKeyed(framework)) {
            String platform = DeviceInfoUtils.platformName(framework);
            // The true argument makes the containment check ignore case, so a value already naming
            // the platform in any case is left as is.
            if (!StringsKt.contains(value, platform, true)) {
                value = Handlers.capitalize(platform, Locale.US) + value;
            }
        }

        return value;
    }

    public static final boolean isKeyed(Framework framework) {
        return framework instanceof Framework.XamarinFramework || framework instanceof Framework.MauiFramework;
    }

    /**
     * Raw-typed pass-through; type is used as the base interface bound, not as the class being
     * inspected.
     */
    public static final Set getPrivileges(Listener listener, Class type) {
        return collectPrivileges(listener, type);
    }

    public static final Set<Class<? extends Listener<?>>> findInterfaces(Class<? extends Listener<?>> base, Class<?> type) {
        LinkedHashSet found = new LinkedHashSet<>();
        collectInterfaces(base, type, found);
        return found;
    }

    /**
     * Depth-first walk over type's interfaces and superclass chain. It adds type only when base is
     * an interface and type is assignable to it. The contains checks skip classes already
     * collected, which stops interface diamonds from being walked twice. A class that was not
     * added can still be walked again from another path. The LinkedHashSet passed by
     * findInterfaces keeps discovery order.
     */
    public static final void collectInterfaces(Class<? extends Listener<?>> base, Class<?> type, Set<Class<? extends Listener<?>>> found) {
        if (base.isAssignableFrom(type) && base.isInterface()) {
            found.add((Class<? extends Listener<?>>) type);
        }

        for (Class iface : type.getInterfaces()) {
            if (!CollectionsKt.contains(found, iface)) {
                collectInterfaces(base, iface, found);
            }
        }

        // getSuperclass is null for interfaces and Object, which ends the upward walk.
        Class superclass = type.getSuperclass();
        if (superclass != null && !CollectionsKt.contains(found, superclass)) {
            collectInterfaces(base, superclass, found);
        }
    }

    public static final Regex getAlphanumeric() {
        return alphanumeric;
    }

    public static final Regex getUrlSafe() {
        return urlSafe;
    }

    /**
     * A null validator or target counts as ready; only a Fallback target can veto, through
     * supportsFallback.
     */
    public static final boolean isReady(TaskResult<?> validator) {
        Fallback fallback = null;
        Listener target;
        if (validator != null) {
            target = validator.target;
        } else {
            target = null;
        }

        if (target instanceof Fallback) {
            fallback = (Fallback) target;
        }

        return fallback != null ? fallback.supportsFallback() : true;
    }

    public static final Set<TransactionType> collectPrivileges(Listener<?> listener, Class<? extends Listener<?>> base) {
        // A wrapper is replaced by its wrapped target class, so privileges come from the real
        // listener type.
        Class type = listener instanceof RequestTargetWrapper ? ((RequestTargetWrapper) listener).getTargetClass() : listener.getClass();
        LinkedHashSet privileges = new LinkedHashSet<>();
        for (Iterator iterator = findInterfaces(base, type).iterator(); iterator.hasNext();) {
            Class candidate = (Class) iterator.next();
            RequiresPrivileges annotation = (RequiresPrivileges) candidate.getAnnotation(RequiresPrivileges.class);
            if (annotation != null) {
                // Privileges from several interfaces merge, and duplicates collapse in the set.
                CollectionsKt.addAll(privileges, annotation.privileges());
            }
        }

        // Sorting by TransactionType's natural order makes the result independent of interface
        // discovery order.
        return CollectionsKt.toSortedSet(privileges);
    }

    public static final Pair getCache() {
        return cache;
    }
}
