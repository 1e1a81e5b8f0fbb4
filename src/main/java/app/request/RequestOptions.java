/*
 * Holds per-request options (component, compatibility level, token, locales, timeouts, processing
 * flag and a PersistableBundle of extra data) and guards changes to them with a lock level that
 * only rises. Each lock-checked setter wraps its store in a small Function0 and hands it to
 * checkLocked. checkLocked runs the store only while lockState is at or below the setter's level:
 * 0 for most options, 1 for the bundle and the timeout. Getters and checkLocked share the instance
 * monitor. lockCopy raises the level and can return an unlocked copy built by copyTo. The nested
 * formatter feeds the options into a ParamBuilder to render strings, keys or bundles, and
 * invokeFull picks among them by format.
 */
package app.request;

import android.content.ComponentName;
import android.os.PersistableBundle;

import app.bridge.Net;
import app.client.Callable;
import app.client.ErrorInfo;
import app.client.LookupLevel;
import app.client.RenderUtils;
import app.client.Response2;
import app.client.ResultFormats;
import app.intent.PersistableIntentBundle;
import app.util.ObjectDescriptionsKt;
import app.util.Toggleable;

import java.util.Locale;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public class RequestOptions implements Response2, Reportable, Toggleable {

    public static final RequestOptionsFormatter FORMATTER = new RequestOptionsFormatter();

    /**
     * Set only by copyTo; getAppLocale reports it only when it differs from locale.
     */
    public Locale appLocaleOverride;

    /**
     * Never above LookupLevel.PARTIAL when set through setCompatibility.
     */
    public LookupLevel compatibility;

    public ComponentName component;

    /**
     * Cleared whenever setPosData stores a different bundle reference.
     */
    public PersistableIntentBundle cachedResult;
    /**
     * Lock level, raised only by lockTo. At 0 every lock-checked setter applies, at 1 only
     * setPosData and setTimeout apply, and from 2 none do. isEnabled() is true at exactly 2.
     */
    public int lockState;

    /**
     * Taken from the target's name at construction, and written as requestId by the formatter.
     */
    public final String name;

    public PersistableBundle posData;

    public Boolean processingUpdates;

    public Long switchBackTimeout;

    public final Net target;

    public String token;

    public Long timeoutMillis;

    /**
     * Set through setLocale, which skips the lock check.
     */
    public Locale locale = null;

    /**
     * Backing value of getEnabled and setEnabled; separate from isEnabled(), which reads
     * lockState.
     */
    public Boolean enabled = false;

    public static final class RequestOptionsFormatter {
        public RequestOptionsFormatter() {
        }

        /**
         * Bit 4 of the mask drops the Integer argument to null.
         */
        public static ParamBuilder populate$default(RequestOptionsFormatter requestOptionsFormatter, ParamBuilder paramBuilder, RequestOptions requestOptions, boolean z, Integer num, int i, Object obj) {
            if ((i & 4) != 0) {
                num = null;
            }
            return requestOptionsFormatter.populate(paramBuilder, requestOptions, z, num);
        }

        public final String describe(RequestOptions requestOptions) {
            // Short form listing only the compatibility, the processing flag and the switch-back
            // timeout.
            return ObjectDescriptionsKt.describeLabeled$default(requestOptions, "RequestOptions", new Object[]{requestOptions.getCompatibility(), requestOptions.getProcessingUpdates(), requestOptions.getSwitchBackTimeout()}, false, 4, null);
        }

        public final PersistableBundle getPosDataBundle(RequestOptions requestOptions, boolean z) {
            // Same field sequence as the other renderers, collected by a bundle builder.
            return (PersistableBundle) populate$default(this, new BundleAttributes(null, null, 3, null), requestOptions, z, null, 4, null).build();
        }

        public final String toDebugString(RequestOptions requestOptions, boolean z) {
            return (String) populate$default(this, new CardRequest(null, null, 3, null), requestOptions, z, null, 4, null).build();
        }

        public final String toKey(RequestOptions requestOptions, boolean z, Integer num) {
            // Key form; the Integer goes both to the writer and to populate.
            return (String) populate(new RecordWriter(null, num, '\0', '\0', 13, null), requestOptions, z, num).build();
        }

        public final String toStringWithDetails(RequestOptions requestOptions, boolean z) {
            // When z is true, the short describe form is returned. Otherwise the label also lists
            // the effective locale, the component's class name and the bundle.
            if (z) {
                return describe(requestOptions);
            }
            LookupLevel compatibility = requestOptions.getCompatibility();
            Boolean processingUpdates = requestOptions.getProcessingUpdates();
            Long switchBackTimeout = requestOptions.getSwitchBackTimeout();
            Locale locale = requestOptions.getLocale();
            ComponentName component = requestOptions.getComponent();
            return ObjectDescriptionsKt.describeLabeled$default(requestOptions, "RequestOptions", new Object[]{compatibility, processingUpdates, switchBackTimeout, locale, component != null ? component.getClassName() : null, requestOptions.getPosData()}, false, 4, null);
        }

        public final <T> ParamBuilder<T> populate(ParamBuilder<T> paramBuilder, RequestOptions requestOptions, boolean z, Integer num) {
            // Appends fields in a fixed order: requestId, compatibility, token, processingUpdates,
            // appLocale (the effective locale from getLocale), switchBackTimeout, then posData.
            // posData is the only field whose last flag follows z. This order fixes the order in
            // every string, key and bundle built here.
            return ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(paramBuilder, "requestId", requestOptions.getName(), false, false, 12, null),
                    "compatibility", requestOptions.getCompatibility(), false, false, 8, null), "token", requestOptions.getToken(), false, false, 8, null),
                    "processingUpdates", requestOptions.getProcessingUpdates(), false, false, 8, null), "appLocale", requestOptions.getLocale(), false, false, 8, null),
                    "switchBackTimeout", requestOptions.getSwitchBackTimeout(), false, false, 8, null).append("posData", requestOptions.getPosData(), false, z);
        }
    }

    /**
     * These accessors read or write fields with no lock check. In this class they are reached only
     * from the setter lambdas that checkLocked runs.
     */
    public static final PersistableBundle lock$readPosData(RequestOptions requestOptions) {
        return requestOptions.posData;
    }

    public static final void lock$storeCompatibility(RequestOptions requestOptions, LookupLevel lookupLevel) {
        requestOptions.compatibility = lookupLevel;
    }

    public static final void lock$storeComponent(RequestOptions requestOptions, ComponentName componentName) {
        requestOptions.component = componentName;
    }

    public static final void lock$storeEnabled(RequestOptions requestOptions, Boolean bool) {
        requestOptions.enabled = bool;
    }

    public static final void lock$storeProcessingUpdates(RequestOptions requestOptions, Boolean bool) {
        requestOptions.processingUpdates = bool;
    }

    public static final void lock$storeSwitchBackTimeout(RequestOptions requestOptions, Long l) {
        requestOptions.switchBackTimeout = l;
    }

    public static final void lock$storeTimeout(RequestOptions requestOptions, Long l) {
        requestOptions.timeoutMillis = l;
    }

    public static final void lock$storeToken(RequestOptions requestOptions, String str) {
        requestOptions.token = str;
    }

    /**
     * Throws when a non-null object is passed; otherwise bit 2 of the mask defaults the copy flag
     * to false.
     */
    public static RequestOptions lock$default(RequestOptions requestOptions, int i, boolean z, int i2, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
        }
        return requestOptions.lockCopy(i, (i2 & 2) != 0 ? false : z);
    }

    public RequestOptions(Net net) {
        this.target = net;
        this.name = net.getName();
    }

    public final Locale getAppLocale() {
        // Example: an override of fr with locale en gives fr, while an override of en with locale
        // en gives null, so only a differing override counts.
        return !Intrinsics.areEqual(this.appLocaleOverride, this.locale) ? this.appLocaleOverride : null;
    }

    public ComponentName getComponent() {
        ComponentName componentName;
        synchronized (this) {
            componentName = this.component;
        }
        return componentName;
    }

    public LookupLevel getCompatibility() {
        LookupLevel lookupLevel;
        synchronized (this) {
            lookupLevel = this.compatibility;
        }
        return lookupLevel;
    }

    public final Boolean getEnabled() {
        Boolean bool;
        synchronized (this) {
            bool = this.enabled;
        }
        return bool;
    }

    public Locale getLocale() {
        Locale locale;
        synchronized (this) {
            // The override wins when it differs from locale; otherwise locale is returned,
            // possibly null.
            locale = getAppLocale();
            if (locale == null) {
                locale = this.locale;
            }
        }
        return locale;
    }

    public String getName() {
        return this.name;
    }

    public Boolean getProcessingUpdates() {
        Boolean bool;
        synchronized (this) {
            bool = this.processingUpdates;
        }
        return bool;
    }

    @Override
    public PersistableBundle getPosData() {
        PersistableBundle persistableBundle;
        synchronized (this) {
            persistableBundle = this.posData;
        }
        return persistableBundle;
    }

    public Long getSwitchBackTimeout() {
        Long l;
        synchronized (this) {
            l = this.switchBackTimeout;
        }
        return l;
    }

    public final Net getTarget() {
        return this.target;
    }

    public Long getTimeout() {
        Long l;
        synchronized (this) {
            l = this.timeoutMillis;
        }
        return l;
    }

    public String getToken() {
        String str;
        synchronized (this) {
            str = this.token;
        }
        return str;
    }

    @Override
    public boolean isEnabled() {
        // True only at lock level 2, regardless of the enabled field.
        return this.lockState == 2;
    }

    public final void setEnabled(Boolean bool) {
        // Level 0: once any lock is set, a different value raises a failure, while the unchanged
        // value is accepted.
        checkLocked(0, bool, this.enabled, new SetEnabled(bool));
    }

    public final void setLocale(Locale locale) {
        synchronized (this) {
            // Not lock-checked, so the locale can change at any lock level.
            this.locale = locale;
        }
    }

    @Override
    public void setSwitchBackTimeout(Long l) {
        checkLocked(0, l, this.switchBackTimeout, new SetSwitchBackTimeout(l));
    }

    @Override
    public String toString() {
        // Uses the long form of toStringWithDetails.
        return toStringWithDetails(false);
    }

    public RequestOptions lockCopy(int i, boolean z) {
        // The lock is raised on this instance before any copy is made. A fresh copy starts at
        // level 0, so all of copyTo's setters apply to it and it stays unlocked.
        lockTo(i);
        return z ? copyTo(new RequestOptions(this.target)) : this;
    }

    // Copies every set option into the given instance, through its lock-checked setters.
    public RequestOptions copyTo(RequestOptions requestOptions) {
        // Null options are skipped so that the target's existing values survive. processingUpdates
        // is the exception and is copied even when null.
        if (getComponent() != null) {
            requestOptions.setComponent(getComponent());
        }
        if (getEnabled() != null) {
            requestOptions.setEnabled(getEnabled());
        }
        if (getCompatibility() != null) {
            requestOptions.setCompatibility(getCompatibility());
        }
        if (getToken() != null) {
            requestOptions.setToken(getToken());
        }
        // The override is copied only when it differs from locale, and locale is copied right
        // after, so the copy resolves the same effective locale.
        if (getAppLocale() != null) {
            requestOptions.appLocaleOverride = getAppLocale();
        }
        Locale locale = this.locale;
        if (locale != null) {
            requestOptions.locale = locale;
        }
        if (getSwitchBackTimeout() != null) {
            requestOptions.setSwitchBackTimeout(getSwitchBackTimeout());
        }
        if (getTimeout() != null) {
            requestOptions.setTimeout(getTimeout());
        }
        if (getPosData() != null) {
            requestOptions.setPosData(getPosData());
        }
        requestOptions.setProcessingUpdates(getProcessingUpdates());
        // cachedResult and the lock level are not copied.
        return requestOptions;
    }

    // The lock level only ever rises.
    public final void lockTo(int i) {
        synchronized (this) {
            // Example: with lockState 1, lockTo(0) leaves it at 1 and lockTo(2) makes it 2.
            this.lockState = RangesKt.coerceAtLeast(i, this.lockState);
            Unit unit = Unit.INSTANCE;
        }
    }

    public PersistableBundle getPosDataBundle(boolean z) {
        return FORMATTER.getPosDataBundle(this, z);
    }

    public String getOptionsSummary() {
        return FORMATTER.describe(this);
    }

    public String toDebugString(boolean z) {
        return FORMATTER.toDebugString(this, z);
    }

    public String toKey(boolean z, Integer num) {
        return FORMATTER.toKey(this, z, num);
    }

    public String toStringWithDetails(boolean z) {
        return FORMATTER.toStringWithDetails(this, z);
    }

    public void setComponent(ComponentName componentName) {
        checkLocked(0, componentName, this.component, new SetComponent(componentName));
    }

    public void setCompatibility(LookupLevel lookupLevel) {
        // Level 0, so any lock freezes the compatibility; the stored value is clamped by
        // SetCompatibility.
        checkLocked(0, lookupLevel, this.compatibility, new SetCompatibility(lookupLevel));
    }

    public void setPosData(PersistableBundle persistableBundle) {
        // Level 1: the bundle stays writable after lockTo(1) and freezes from level 2.
        checkLocked(1, persistableBundle, this.posData, new SetPosData(persistableBundle));
    }

    public void setProcessingUpdates(Boolean bool) {
        checkLocked(0, bool, this.processingUpdates, new SetProcessingUpdates(bool));
    }

    public void setTimeout(Long l) {
        // Level 1, like the bundle: still writable after lockTo(1).
        checkLocked(1, l, this.timeoutMillis, new SetTimeout(l));
    }

    public void setToken(String str) {
        checkLocked(0, str, this.token, new SetToken(str));
    }

    @Override
    public <T> ParamBuilder<T> putFields(ParamBuilder<T> paramBuilder, boolean z, Integer num) {
        return FORMATTER.populate(paramBuilder, this, z, num);
    }

    @Override
    public final <T> T invokeFull(Callable<T> callable, boolean z, Integer num, Integer num2, String str) {
        // The callable is unwrapped only for the comparisons. The original callable is still used
        // on the JSON-object and default paths.
        Callable unwrap = RenderUtils.unwrap(callable);
        if (Intrinsics.areEqual(unwrap, ResultFormats.stringFormat)) {
            return (T) toStringWithDetails(z);
        }
        if (Intrinsics.areEqual(unwrap, ResultFormats.shortStringFormat)) {
            return (T) getOptionsSummary();
        }
        Callable<String> jsonFormat = ResultFormats.jsonFormat;
        if (Intrinsics.areEqual(unwrap, jsonFormat)) {
            return (T) toDebugString(z);
        }
        if (Intrinsics.areEqual(unwrap, ResultFormats.jsonObjectFormat)) {
            // Renders the JSON string through a recursive call with the locale-applied JSON
            // format, then parses it.
            return (T) EventUtilsKt.parseJson(invokeFull(EventUtilsKt.applyLocale(jsonFormat, callable), z, num, num2, str));
        }
        // CSV maps to toKey and bundle to the PosData bundle. Any other format falls back to the
        // shared default executor.
        return Intrinsics.areEqual(unwrap, ResultFormats.csvFormat) ? (T) toKey(z, num) : Intrinsics.areEqual(unwrap, ResultFormats.bundleFormat) ? (T) getPosDataBundle(z) : (T) EventUtilsKt.executeDefault(callable, this, z, num, num2, str, null, 32, null);
    }

    // Applies the change while the lock level allows it; once locked, only an unchanged value is accepted.
    public final <T> void checkLocked(int i, T t, T t2, Function0<Unit> function0) {
        synchronized (this) {
            // Example: with lockState 1, a level-0 setter is refused and a level-1 setter applies.
            // The store runs inside this monitor, so it never interleaves with the getters.
            if (this.lockState <= i) {
                function0.invoke();
                Unit unit = Unit.INSTANCE;
                return;
            }
            // Equal values, both null included, are accepted without a store, so re-applying the
            // current value never fails.
            if (!Intrinsics.areEqual(t, t2)) {
                // The failure carries codes 310/240 and a message with the requested and current
                // values.
                ErrorInfo.raiseFailureException$default(new Failure(null, null, null, null, 310, Integer.valueOf(240), 0, null, null, "request options locked: " + t + " != " + t2, null, null, 3535, null), null, 1, null);
                throw new KotlinNothingValueException();
            }
        }
    }

    /**
     * Deferred store for setComponent, run by checkLocked only when the level allows it.
     */
    public final class SetComponent extends Lambda implements Function0 {
        private final ComponentName value;

        public SetComponent(ComponentName value) {
            super(0);
            this.value = value;
        }

        @Override
        public Object invoke() {
            store();
            return Unit.INSTANCE;
        }

        public final void store() {
            RequestOptions.lock$storeComponent(RequestOptions.this, this.value);
        }
    }

    public final class SetCompatibility extends Lambda implements Function0 {
        private final LookupLevel value;

        public SetCompatibility(LookupLevel value) {
            super(0);
            this.value = value;
        }

        @Override
        public Object invoke() {
            store();
            return Unit.INSTANCE;
        }

        public final void store() {
            RequestOptions requestOptions = RequestOptions.this;
            LookupLevel lookupLevel = this.value;
            // Clamps to at most PARTIAL; a null value is stored as null.
            RequestOptions.lock$storeCompatibility(requestOptions, lookupLevel != null ? (LookupLevel) RangesKt.coerceAtMost(lookupLevel, LookupLevel.PARTIAL) : null);
        }
    }

    public final class SetEnabled extends Lambda implements Function0 {
        private final Boolean value;

        public SetEnabled(Boolean value) {
            super(0);
            this.value = value;
        }

        @Override
        public Object invoke() {
            store();
            return Unit.INSTANCE;
        }

        public final void store() {
            // Writes only the enabled field; lockState is unaffected.
            RequestOptions.lock$storeEnabled(RequestOptions.this, this.value);
        }
    }

    public final class SetPosData extends Lambda implements Function0 {
        private final PersistableBundle value;

        public SetPosData(PersistableBundle value) {
            super(0);
            this.value = value;
        }

        @Override
        public Object invoke() {
            store();
            return Unit.INSTANCE;
        }

        // A different bundle invalidates the cached result.
        public final void store() {
            PersistableBundle bundle = RequestOptions.lock$readPosData(RequestOptions.this);
            PersistableBundle bundle1 = this.value;
            // Identity comparison: an equal but distinct bundle instance still clears the cache,
            // while storing the same instance keeps it.
            if (bundle != bundle1) {
                RequestOptions.this.cachedResult = null;
            }
            RequestOptions.this.posData = bundle1;
        }
    }

    public final class SetProcessingUpdates extends Lambda implements Function0 {
        private final Boolean value;

        public SetProcessingUpdates(Boolean value) {
            super(0);
            this.value = value;
        }

        @Override
        public Object invoke() {
            store();
            return Unit.INSTANCE;
        }

        public final void store() {
            // Deferred store for setProcessingUpdates; copyTo reaches it even with null.
            RequestOptions.lock$storeProcessingUpdates(RequestOptions.this, this.value);
        }
    }

    public final class SetSwitchBackTimeout extends Lambda implements Function0 {
        private final Long value;

        public SetSwitchBackTimeout(Long value) {
            super(0);
            this.value = value;
        }

        @Override
        public Object invoke() {
            store();
            return Unit.INSTANCE;
        }

        public final void store() {
            // Deferred store for setSwitchBackTimeout, guarded at level 0.
            RequestOptions.lock$storeSwitchBackTimeout(RequestOptions.this, this.value);
        }
    }

    public final class SetTimeout extends Lambda implements Function0 {
        private final Long value;

        public SetTimeout(Long value) {
            super(0);
            this.value = value;
        }

        @Override
        public Object invoke() {
            store();
            return Unit.INSTANCE;
        }

        public final void store() {
            // Deferred store for setTimeout, guarded at level 1.
            RequestOptions.lock$storeTimeout(RequestOptions.this, this.value);
        }
    }

    public final class SetToken extends Lambda implements Function0 {
        private final String value;

        public SetToken(String value) {
            super(0);
            this.value = value;
        }

        @Override
        public Object invoke() {
            store();
            return Unit.INSTANCE;
        }

        public final void store() {
            // Deferred store for setToken, guarded at level 0.
            RequestOptions.lock$storeToken(RequestOptions.this, this.value);
        }
    }
}
