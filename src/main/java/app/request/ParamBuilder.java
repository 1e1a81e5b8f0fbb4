package app.request;

import app.client.Callable;
import app.client.LocaleKey;
import app.client.RenderUtils;
import app.event.Country;
import app.event.Money2;
import app.payment3.AmountUtil;

import java.text.DateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Collects fields and renders them into a value of type {@code T}.
 * Subclasses decide how a field is stored ({@link #put}) and how the result is produced ({@link #create}).
 * A builder can be built only once; appending or building after that fails.
 * @param <T> the type of the rendered result
 */
public abstract class ParamBuilder<T> {
    public final Callable<T> type;
    public final Lazy dateFormat;

    public ParamBuilder(Callable<T> expected, Callable<T> type) {
        this.type = type;

        // The check runs on the unwrapped type, while the wrapped type is what gets stored. When
        // the check fails, the constructor throws an IllegalStateException whose message reads
        // "expected != type", with the current client context attached.
        if (!Intrinsics.areEqual(expected, RenderUtils.unwrap(type))) {
            String concat = expected + " != " + type;

            Client context = ClientHolder.INSTANCE.getContext();
            throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(concat, null), context);
        }

        // The supplier returns null when the type isn't a LocaleKey. In that case getDateFormat
        // and formatDate return null. Otherwise it gives MEDIUM date and MEDIUM time in the key's
        // locale.
        dateFormat = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<DateFormat>() {
            @Override
            public final DateFormat invoke() {
                LocaleKey<T> localeKey = getLocalType();
                if (localeKey != null)
                    return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, localeKey.getLocale());
                else return null;
            }
        });
    }

    /**
     * Calls {@link #append} with defaults: bit 4 of the mask turns withDetails on, bit 8 turns renderNull off.
     */
    public static ParamBuilder appendDefault(ParamBuilder builder, String key, Object value, boolean withDetails, boolean renderNull, int mask, Object marker) {
        // A non-null marker throws before anything is appended.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: append");
        }
        // Example: mask 12 forces withDetails true and renderNull false, whatever was passed. Mask
        // 0 keeps both values as passed.
        return builder.append(key, value, (mask & 4) != 0 ? true : withDetails, (mask & 8) != 0 ? false : renderNull);
    }

    /**
     * Calls {@link #appendWhen} with defaults: bit 4 of the mask turns withDetails on, bit 8 turns renderNull off.
     */
    public static ParamBuilder appendDefaultWhen(ParamBuilder builder, String key, Object value, boolean withDetails, boolean renderNull, Function1 predicate, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: append");
        }
        return builder.appendWhen(key, value, (mask & 4) != 0 ? true : withDetails, (mask & 8) != 0 ? false : renderNull, predicate);
    }

    /*
     * Creates a new, empty builder which applyTo fills with an event's fields.
     */
    public abstract ParamBuilder<T> copy();

    /*
     * Stores a key-value pair; the actual behaviour is up to the subclass.
     * Returns whether the pair was added.
     */
    public abstract boolean put(String key, Object value, boolean withDetails, boolean renderNull);

    // Creates an output based on the added key-value pairs.
    public abstract T create();

    /**
     * Appends a new field to this ParamBuilder when the predicate accepts its value.
     * @param key the label for the field
     * @param value the field value to be rendered
     * @param predicate if the field should be rendered or not
     */
    public final <V> ParamBuilder<T> appendWhen (String key, V value, boolean withDetails, boolean renderNull, Function1<? super V, Boolean> predicate) {
        // The built check sits in append2, so a rejected value returns this builder silently, even
        // after build.
        if (predicate.invoke(value).booleanValue()) append(key, value, withDetails, renderNull);
        return this;
    }

    /**
     * Appends a new field to this ParamBuilder.
     * @param key the label for the field
     * @param value the field value to be rendered
     */
    public final ParamBuilder<T> append(String key, Object value, boolean withDetails, boolean renderNull) {
        // Appending to a built builder throws IllegalStateException("already built").
        checkNotBuilt();

        boolean appended = put(key, value, withDetails, renderNull);
        // State goes from 0 to 1 only when put reports success, so a rejected put leaves state at
        // 0. State 2 can't reach this line because checkNotBuilt runs first.
        if (getState() == 0 && appended)
            state = 1;
        return this;
    }

    /**
     * Creates and returns an object. Calls actual implementation of create, which
     * behavior is determined by extending classes.
     */
    public final T build() {
        checkNotBuilt();

        // State becomes 2 before create runs. If create throws, the builder still counts as built
        // and a second build fails.
        state = 2;
        return create();
    }

    /**
     * Creates a new builder and lets the event put its fields into it.
     * @param event the Event object to build fields from
     * @return the new builder
     */
    public final ParamBuilder<T> applyTo (Reportable event, boolean withDetails, Integer limit) {
       // The event fills a fresh copy, so this builder's fields and state stay unchanged.
       ParamBuilder<T> derived = copy();
       event.putFields(derived, withDetails, limit);
       return derived;
    }

    public final void checkNotBuilt () {
        // States 0 and 1 both allow appending and building.
        if (getState() == 2) {
            Client context = ClientHolder.current;
            throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException("already built", null), context);
        }
    }

    public final LocaleKey<T> getLocalType() {
        Callable<T> callable = getType();
        // Any type that isn't a LocaleKey yields null, and every formatter below then returns
        // null.
        return callable instanceof LocaleKey ? (LocaleKey<T>) callable : null;
    }

    public final String formatDateTime(Money2 value) {
        LocaleKey<T> localeKey = getLocalType();
        if (localeKey != null) {
            // Formats a monetary amount with the locale and digit count taken from the key.
            Locale locale = RenderUtils.getLocale(localeKey);
            int digits = RenderUtils.getDigits(localeKey);
            return AmountUtil.instance.formatAmount(value, locale, digits);
        } else return null;
    }

    public final String formatValue(Country value) {
        LocaleKey<T> localeKey = getLocalType();
        return localeKey != null ? value.displayName(RenderUtils.getLocale(localeKey)) : null;
    }

    public final String currencyName(Currency value) {
        LocaleKey<T> localeKey = getLocalType();
        return localeKey != null ? value.getDisplayName(RenderUtils.getLocale(localeKey)) : null;
    }

    public final DateFormat getDateFormat() {
        return (DateFormat) dateFormat.getValue();
    }

    public final String formatDate(Date timestamp) {
        String string;
        DateFormat dateFormat = getDateFormat();
        if (dateFormat != null) {
            // DateFormat is not thread-safe
            synchronized (dateFormat) {
                string = dateFormat.format(timestamp);
            }
        } else {
            string = null;
        }
        return string;
    }

    public final String timeZoneName(TimeZone value) {
        LocaleKey<T> localeKey = getLocalType();
        return localeKey != null ? value.getDisplayName(RenderUtils.getLocale(localeKey)) : null;
    }

    public final Callable<T> getType() {
        return type;
    }

    // 0: nothing added, 1: a field was added, 2: built
    public int state;
    public final int getState() {
        return state;
    }
}
