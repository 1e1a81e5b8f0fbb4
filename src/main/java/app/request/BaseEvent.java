/*
 * Provides the shared fields and rendering for events that carry SDK, app and origin data, and
 * leaves the data getters to subclasses. The derived values (device name, build timestamp, parsed
 * version, title and JSON summary) are lazies that capture this and call subclass getters only on
 * first access. Each is computed once, so later getter changes are not reflected. One static
 * EventFormatter fills a ParamBuilder with the common fields, adds extra ones for AppInfo or
 * RemoteServiceException, and builds JSON, bundle or record output from it. invokeFull picks one
 * of these by the unwrapped format and passes any other format to EventUtilsKt.executeDefault.
 */
package app.request;

import app.client.Callable;
import app.client.ConnectionMode;
import app.client.RenderUtils;
import app.client.ResultFormats;
import app.client.ServiceInfo2;
import app.util.ObjectDescriptionsKt;
import app.util.Version;
import app.util.VersionParserKt;

import android.os.Build;
import android.os.PersistableBundle;

import java.util.Date;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Base for events that describe the SDK, the app and the origin they come from.
 */
public abstract class BaseEvent implements BaseCallback {

    /*
    Device & sdk configuration:
     */
    public final Lazy deviceName = LazyKt.lazy(LazyThreadSafetyMode.NONE, DeviceNameProvider.INSTANCE);
    /**
     * Read once per instance at construction; addFields2 renders it as buildNumber only when it
     * differs from the app id.
     */
    public final String buildDisplay = Build.DISPLAY;

    public final String merchant;
    @Override
    public final String getMerchant() {
        return merchant;
    }

    /**
     * Mode NONE adds no locking, so the first read should happen on one thread. A null build time
     * yields a null date; otherwise the number is taken as epoch milliseconds, e.g. 1000 gives one
     * second after the epoch.
     */
    public final Lazy timestamp = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<Date>() {
        @Override
        public final Date invoke() {
            Date date;
            Number buildTime = BaseEvent.this.getBuildTime();
            if (buildTime != null) {
                date = new Date(buildTime.longValue());
            } else date = null;
            return date;
        }
    });
    public final Date getTimestamp() {
        return (Date) timestamp.getValue();
    }

    /**
     * The app version parsed into a {@link Version}.
     */
    public final Lazy appInfo = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0<Version>() {
        @Override
        public Version invoke() {
            // PUBLICATION lets racing threads each run this initializer but keeps only the first
            // result.
            return VersionParserKt.parse$default(BaseEvent.this.getAppVersion(), null, 2, null);
        }
    });

    public final Version getVersion() {
        return (Version) this.appInfo.getValue();
    }

    /**
     * Backs toString, so the descriptor is computed once, on first print, from the getter values
     * at that moment.
     */
    public final Lazy title = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0<String>() {
        @Override
        public String invoke() {
            return BaseEvent.getFormatter().descriptor(BaseEvent.this);
        }
    });

    /**
     * Compared with == in equals, so equal events must hold the same origin instance; hashCode
     * leaves it out, which stays consistent with equals.
     */
    public final ConnectionMode origin;
    @Override
    public final ConnectionMode getOrigin() {
        return origin;
    }

    /**
     * Cached JSON without details; invokeFull returns it for jsonFormat when withDetails is false
     * and builds a fresh JSON otherwise.
     */
    public final Lazy summary = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0<String>() {
        @Override
        public String invoke() {
            return BaseEvent.getFormatter().toJson(BaseEvent.this, false);
        }
    });
    public final String getSummary() {
        return (String) summary.getValue();
    }

    public final String getTitle() {
        return (String) title.getValue();
    }

    /**
     * EventFormatter has no fields, so one instance serves every event.
     */
    public static final EventFormatter formatter = new EventFormatter();
    public static final EventFormatter getFormatter() {
        return formatter;
    }

    /**
     * The field initializers run before this body but only create lazies, and none of them reads
     * merchant or origin until first access.
     */
    public BaseEvent(ConnectionMode origin, String merchant) {
        this.origin = origin;
        this.merchant = merchant;
    }

    /**
     * Ignores the marker and delegates to the two-argument constructor.
     */
    public BaseEvent(ConnectionMode origin, String merchant, DefaultConstructorMarker marker) {
        this(origin, merchant);
    }

    /**
     * Yields Build.MANUFACTURER and Build.MODEL joined by " - ", computed once and without
     * locking.
     */
    public final String getDeviceName() {
        return (String) deviceName.getValue();
    }

    @Override
    public String getBuildDisplay() {
        return buildDisplay;
    }

    public static final class EventFormatter {

        /**
         * Bit 4 of the mask discards the passed limit, so toJson and buildBundle, which pass mask
         * 4, always render with limit null; the marker is ignored.
         */
        public static ParamBuilder addFieldsDefault (EventFormatter receiver, ParamBuilder builder, ServiceInfo2 event, boolean withDetails, Integer limit, int mask, Object marker) {
            if ((mask & 4) != 0) limit = null;
            return receiver.addFields2(builder, event, withDetails, limit);
        }

        /**
         * Appends fields in a fixed order and returns the builder unbuilt, so the caller decides
         * when to call build. Every common field except merchant passes withDetails true. The
         * caller's withDetails is forwarded only as renderNull, for targetApp and buildTime.
         */
        public final <T> ParamBuilder<T> addFields2 (ParamBuilder<T> builder, ServiceInfo2 event, boolean withDetails, Integer limit) {

            builder.append("sdkVersion", event.getSdkVersion(), true, false);
            builder.append("sdkName", event.getSdkName(), true, false);
            builder.append("sdk", event.getSdk(), true, false);
            builder.append("appPackage", event.getAppPackage(), true, false);
            builder.append("appId", event.getAppId(), true, false);
            // buildNumber is skipped when the build display equals the app id, e.g. both "42"; a
            // null display with a null id also counts as equal.
            builder.appendWhen("buildNumber", event.getBuildDisplay(), true, false, new Function1<String, Boolean>() {
                @Override
                public Boolean invoke(String string) {
                    return !Intrinsics.areEqual(string, event.getAppId());
                }
            });
            builder.append("appVersion", event.getAppVersion(), true, false);
            builder.append("appName", event.getAppName(), true, false);
            builder.append("app", event.describe(), true, false);
            builder.append("origin", event.getOrigin(), true, false);
            builder.append("merchant", event.getMerchant(), false, false);

            Date date;
            // AppInfo is tested first; it adds device and API level fields and supplies the build
            // time. A RemoteServiceException adds its target package and its own timestamp, and
            // any other event gets a null buildTime.
            if (event instanceof AppInfo) {
                AppInfo appInfo = (AppInfo) event;
                builder.append("device", appInfo.getDeviceName(), true, false);
                builder.append("api", appInfo.getSdkInt(), true, false);
                builder.append("apiMinimum", appInfo.getMinSdkVersion(), true, false);
                builder.append("apiTarget", appInfo.getTargetSdk(), true, false);
                builder.append("apiRelease", android.os.Build.VERSION.RELEASE, true, false);
                date = appInfo.getTimestamp();
            }
            else if (event instanceof RemoteServiceException) {
                RemoteServiceException contractError = (RemoteServiceException) event;
                builder.append("targetApp", contractError.getPackageId(), true, withDetails);
                date = contractError.getTimestamp();
            }
            else date = null;

            // Whether a null date appears is up to the builder's put, which receives the caller's
            // withDetails as renderNull.
            builder.append("buildTime", date, false, withDetails);
            return builder;
        }
        /**
         * Renders the fields of the event as a JSON string.
         */
        public final String toJson(ServiceInfo2 event, boolean withDetails) {
            // A fresh builder is created on each call because a builder fails once it has been
            // built.
            return (String) addFieldsDefault(this, new CardRequest(null, null, 3, null), event, withDetails, null, 4, null).build();
        }

        /**
         * Renders the fields of the event into a {@link PersistableBundle}.
         */
        public final PersistableBundle buildBundle (ServiceInfo2 event, boolean withDetails) {
            // Follows the same path as toJson with a BundleAttributes builder, whose build result
            // is cast to PersistableBundle.
            return (PersistableBundle) addFieldsDefault(this, new BundleAttributes(null, null, 3, null), event, withDetails, null, 4, null).build();
        }

        /**
         * Returns a labeled description of the event, built from its key data.
         */
        public final String descriptor (ServiceInfo2 event) {

            String row;

            // Events other than AppInfo are labeled with merchant, SDK, app description and their
            // target package described with true.
            if (!(event instanceof AppInfo)) {
                row = ObjectDescriptionsKt.describeLabeled$default(event, "Descriptor", new Object[]{event.getMerchant(), event.getSdk(), event.describe(), ((RemoteServiceException) event).getPackageId().describe(true)}, false, 4, null);
            } else {

                AppInfo appInfo = (AppInfo) event;
                // AppInfo events list SDK, app description, origin and the three API levels, and
                // pass isLegacy as the last argument.
                row = ObjectDescriptionsKt.describeLabeled(event, "Descriptor", new Object[]{event.getSdk(), event.describe(), event.getOrigin(), appInfo.getSdkInt(), appInfo.getMinSdkVersion(), appInfo.getTargetSdk()}, appInfo.isLegacy());

            }

            return row;
        }

        /**
         * Unlike toJson, this passes the caller's limit both to the RecordWriter and to
         * addFields2.
         */
        public final String formattedString (ServiceInfo2 event, boolean withDetails, Integer limit) {
            return (String) addFields2(new RecordWriter(null, limit, '\0', '\0', 13, null), event, withDetails, limit).build();
        }

        /**
         * Joins describe and the SDK, e.g. "Shop: 1.2 (shop.app) / sdkX".
         */
        public final String summary (ServiceInfo2 source) {
            return source.describe() + " / " + source.getSdk();
        }
    }

    /**
     * Events are equal when they are of the same class and have the same SDK, app description and origin.
     */
    @Override
    public boolean equals (Object object) {
        boolean equal;

        if (this == object) return true;
        else {
            // Requires an exact class match, so a subclass instance never equals a parent or
            // sibling instance, even with the same data.
            if (Intrinsics.areEqual(object != null ? object.getClass() : null, getClass())) {
                ServiceInfo2 serviceInfo = (ServiceInfo2) ((BaseCallback) object);
                equal = Intrinsics.areEqual(getSdk(), serviceInfo.getSdk())
                        && Intrinsics.areEqual(describe(), serviceInfo.describe())
                        && origin == serviceInfo.getOrigin();
            } else {
               equal = false;
            }
            return equal;
        }
    }

    /**
     * Combines the SDK and the app description.
     */
    @Override
    public int hashCode() {
        // Origin is left out; equal events still hash alike because they share SDK and
        // description.
        int hashCode = Objects.hash(getSdk(), describe());

        return hashCode;
    }

    @Override
    public final String toString() {
        // Returns the cached descriptor, so the first print fixes the text for the event's
        // lifetime.
        return getTitle();
    }

    /**
     * Renders this event in the requested format; formats not handled here go to
     * {@link EventUtilsKt#execute}.
     * @param requestType the requested format
     * @return data in the requested format
     */
    @Override
    public final <T> T invokeFull (Callable<T> requestType, boolean withDetails, Integer limit, Integer widthDp, String params) {

        // Unwrapping lets a wrapped format match the plain constants below, while the original
        // requestType is kept for the jsonObject and fallback paths so its locale still applies.
        Callable<?> realType = RenderUtils.unwrap(requestType);
        Object value;

        // jsonObjectFormat re-enters invokeFull with jsonFormat, which applyLocale gives the
        // caller's locale, and parses the resulting string; unmatched formats go to executeDefault
        // with mask 32.
        if (Intrinsics.areEqual(realType, ResultFormats.stringFormat)) {
            // Without details the cached title is returned; with details, the shorter describe /
            // SDK text.
            value = !withDetails ? getTitle() : formatter.summary(this);
        } else if (Intrinsics.areEqual(realType, ResultFormats.shortStringFormat)) value = formatter.summary(this);
        else if (Intrinsics.areEqual(realType, ResultFormats.jsonFormat)) value = !withDetails ? getSummary() : formatter.toJson(this, /*withDetails=*/true);
        else if (Intrinsics.areEqual(realType, ResultFormats.jsonObjectFormat))
            value = EventUtilsKt.parseJson(invokeFull(EventUtilsKt.applyLocale(ResultFormats.jsonFormat, requestType), withDetails, limit, widthDp, params));
        else if (Intrinsics.areEqual(realType, ResultFormats.csvFormat)) value = formatter.formattedString(this, withDetails, limit);
        else if (Intrinsics.areEqual(realType, ResultFormats.bundleFormat)) value = formatter.buildBundle(this, withDetails);
        else value = EventUtilsKt.executeDefault(requestType, this, withDetails, limit, widthDp, params, null, 32, null);

        // Unchecked cast: the caller's T must match the type the chosen branch yields, e.g.
        // PersistableBundle for bundleFormat.
        return (T) value;
    }

    /**
     * App name and version, followed by the app id in parentheses when it isn't blank.
     */
    @Override
    public String describe () {
        String describe;

        String appId = this.getAppId();

        // A null or whitespace-only app id drops the suffix. For example, name Shop, version 1.2
        // and id " " give "Shop: 1.2", while id shop.app gives "Shop: 1.2 (shop.app)".
        if (appId == null || StringsKt.isBlank(appId)) {
            describe = getAppName() + ": " + getAppVersion();
        } else {
            describe = getAppName() + ": " + getAppVersion() + " (" + getAppId() + ")";
        }
        return describe;
    }
}
