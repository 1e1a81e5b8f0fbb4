/*
 * Represents a merchant store keyed by a numeric id. It holds contact data, an optional time zone
 * id, a country looked up from its code, and a set of acquirer store keys with the first default
 * key placed first. The constructor resolves the country and builds that ordered set as an
 * unmodifiable view. It also registers four lazy values (time zone, default store code, summary
 * and display name) with LazyThreadSafetyMode.NONE, so they use no locking. equals and hashCode
 * use only id while compareTo orders by name, and invokeFull delegates by output format to the
 * shared StoreFormatter, whose fillFields writes a fixed list of store fields into any
 * ParamBuilder.
 */
package app.payment3;

import android.os.PersistableBundle;

import app.client.Callable;
import app.client.LocaleKey;
import app.client.PackageUtilsKt;
import app.client.RenderUtils;
import app.client.ResultFormats;

import kotlin.collections.CollectionsKt;

import app.event.Country;
import app.event.LineItem;
import app.event.Merchant2;
import app.event.Parsers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.log.LogFailure;
import app.log.Logger;

import app.request.BundleAttributes;
import app.request.CardRequest;
import app.request.Client;
import app.request.ClientHolder;
import app.request.EventUtilsKt;
import app.request.ParamBuilder;
import app.request.RecordWriter;
import app.request.Reportable;

import kotlin.text.StringsKt;

import app.util.ObjectDescriptionsKt;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TimeZone;

public final class Store
implements Flaggable,
Reportable {
    /**
     * Stateless formatter shared by all stores; the summary and display-name lambdas and
     * invokeFull call it directly.
     */
    public static final StoreFormatter companion = new StoreFormatter();
    public final long id;
    public final String partnerId;
    public final String name;
    public final String address;
    public final String zip;
    public final String city;
    public final String phone;
    public final String businessRegistrationNumber;
    public final boolean requirePin;
    public final String timeZoneId;
    /**
     * Resolved on the first getTimeZone call, not at construction.
     */
    public final Lazy timeZone$delegate;
    public final Country country;
    public final Set<ProcessorKey> acquirerStores;
    public final Lazy defaultStoreCode$delegate;
    public final Lazy summary$delegate;
    public final Lazy displayName$delegate;

    /**
     * stores must be non-null and is iterated up to three times. An empty collection yields an
     * empty acquirerStores set, and getCode then falls back to the id text.
     */
    public Store(long id, String partnerId, Collection<ProcessorKey> stores, String name, String address, String zip, String city, String countryCode, String phone, String businessRegistrationNumber, String timeZoneId, boolean requirePin) {
        this.id = id;
        this.partnerId = partnerId;
        this.name = name;
        this.address = address;
        this.zip = zip;
        this.city = city;
        this.phone = phone;
        this.businessRegistrationNumber = businessRegistrationNumber;
        this.requirePin = requirePin;
        this.timeZoneId = timeZoneId;
        final class TimeZoneLambda extends Lambda<TimeZone> implements Function0<TimeZone> {
            public TimeZoneLambda() {
                super(0);
            }

            @Override
            public final TimeZone invoke() {
                String zoneId = Store.access$getTimeZoneId$p(Store.this);
                // A null id gives a null time zone, as does any Throwable from
                // TimeZone.getTimeZone. An id the JDK does not recognise yields GMT from
                // getTimeZone rather than null.
                if (zoneId != null) {
                    try {
                        return TimeZone.getTimeZone(zoneId);
                    } catch (Throwable ignored) {}
                }
                return null;
            }
        }
        this.timeZone$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TimeZoneLambda());
        // Resolved once here from countryCode through Country.LOOKUP; fillFields later calls
        // currency() on it.
        this.country = Country.Lookup.find$default(Country.LOOKUP, countryCode, null, 2, null);
        ProcessorKey defaultStore = null;
        // Takes the first key, in iteration order, that reports isDefault.
        for (ProcessorKey key : stores) {
            if (key.isDefault()) {
                defaultStore = key;
                break;
            }
        }
        Set set;
        // Reordering is skipped when there are no stores, no default key, or the default equals
        // CollectionsKt.first(stores). Those cases keep whatever CollectionsKt.toSet returns.
        if (stores.isEmpty() || defaultStore == null || Intrinsics.areEqual(defaultStore, CollectionsKt.first(stores))) {
            set = CollectionsKt.toSet(stores);
        } else {
            // the default acquirer store goes first
            LinkedHashSet<ProcessorKey> ordered = new LinkedHashSet<>();
            set = ordered;
            // The LinkedHashSet keeps insertion order, so stores [A, B, C] with B as default give
            // {B, A, C}. Keys equal to the default are skipped in the loop, so the default appears
            // only once.
            ordered.add(defaultStore);
            for (ProcessorKey key : stores) {
                if (!Intrinsics.areEqual(key, defaultStore)) {
                    // A further key that also reports isDefault is logged at level 5 with the
                    // store id, that key and the chosen default, and is still added after the
                    // default.
                    if (key.isDefault()) {
                        Object[] args = {getId(), key, defaultStore};
                        // Logging is skipped when ClientHolder has no client, the client has no
                        // logger, or level 5 is disabled. A non-null message goes to
                        // withTagFailure when it is a LogFailure and to withTagLevel otherwise.
                        Client client = ClientHolder.INSTANCE.getClient();
                        Logger logger;
                        if (client != null) {
                            logger = client.getLogger();
                        } else {
                            logger = null;
                        }
                        if (logger != null && logger.isEnabled(5)) {
                            LogFailure message = logger.messageFailure("Multiple default acquirer stores: %s: %s !~ %s", Arrays.copyOf(args, 3));
                            if (message instanceof LogFailure) {
                                logger.withTagFailure(logger.getTag(), 5, message);
                            } else if (message != null) {
                                logger.withTagLevel(logger.getTag(), 5, message);
                            }
                        }
                    }
                    ordered.add(key);
                }
            }
        }
        // Wrapped with Collections.unmodifiableSet, so add or remove through acquirerStores,
        // getItems or iterator throws UnsupportedOperationException.
        this.acquirerStores = Collections.unmodifiableSet(set);
        final class DefaultStoreCodeLambda extends Lambda<String> implements Function0<String> {
            public DefaultStoreCodeLambda() {
                super(0);
            }

            @Override
            public final String invoke() {
                // Picks the first default key in acquirerStores, else CollectionsKt.firstOrNull of them. The
                // id text, such as "42" for id 42, is supplied as the fallback when no key or
                // store code is found.
                ProcessorKey defaultKey = null;
                for (ProcessorKey key : Store.this.acquirerStores) {
                    if (key.isDefault()) {
                        defaultKey = key;
                        break;
                    }
                }
                if (defaultKey == null) {
                    // getItems is acquirerStores itself, so this is its first key, or null when
                    // the set is empty.
                    defaultKey = (ProcessorKey) CollectionsKt.firstOrNull(Store.this.getItems());
                }
                final class IdTextLambda extends Lambda<String> implements Function0<String> {
                    public IdTextLambda() {
                        super(0);
                    }

                    @Override
                    public final String invoke() {
                        return String.valueOf(Store.this.id);
                    }
                }
                return PackageUtilsKt.validateOrDefault(defaultKey != null ? defaultKey.getValue() : null, new IdTextLambda());
            }
        }
        this.defaultStoreCode$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DefaultStoreCodeLambda());
        final class SummaryLambda extends Lambda<String> implements Function0<String> {
            public SummaryLambda() {
                super(0);
            }

            @Override
            public final String invoke() {
                // Full labelled description, cached for getSummary and toString.
                return Store.companion.describe(Store.this);
            }
        }
        this.summary$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SummaryLambda());
        final class DisplayNameLambda extends Lambda<String> implements Function0<String> {
            public DisplayNameLambda() {
                super(0);
            }

            @Override
            public final String invoke() {
                // JSON text built with the shared JSON format and the flag false, cached for
                // getDisplayName.
                return Store.companion.renderValue(Store.this, ResultFormats.jsonFormat, false);
            }
        }
        this.displayName$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DisplayNameLambda());
    }

    public static final String access$getTimeZoneId$p(Store store) {
        return store.timeZoneId;
    }

    @Override
    public String getCountryCode() {
        return this.partnerId;
    }

    @Override
    public <T> ParamBuilder<T> putFields(ParamBuilder<T> paramBuilder, boolean bl, Integer n) {
        // Reportable hook that writes the same field list as the bundle, CSV and JSON outputs.
        return companion.fillFields(paramBuilder, this, bl, n);
    }

    @Override
    public int compareTo(Merchant2 merchant2) {
        // Orders by name using StringsKt.compareTo with the flag true. Because equals uses only
        // id, stores equal by id can compare non-zero, and the reverse.
        return StringsKt.compareTo(this.name, merchant2.getName(), true);
    }

    @Override
    public String getMerchantId() {
        return this.city;
    }

    @Override
    public String getAddress() {
        return this.phone;
    }

    @Override
    public String getRegion() {
        return this.address;
    }

    @Override
    public Set<LineItem> getItems() {
        // The acquirer key set itself, viewed as LineItem through an unchecked cast; no copy is
        // made.
        return (Set<LineItem>) (Set) this.acquirerStores;
    }

    @Override
    public String getCurrencyName() {
        return this.businessRegistrationNumber;
    }

    @Override
    public TimeZone getTimeZone() {
        // Returns null when timeZoneId is null or the lookup threw.
        return (TimeZone)this.timeZone$delegate.getValue();
    }

    @Override
    public String getChannel() {
        return this.zip;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Store)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        return this.id == ((Store)object).id;
    }

    @Override
    public boolean isActive() {
        return this.requirePin;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.id);
    }

    public final String getDisplayName() {
        return (String)this.displayName$delegate.getValue();
    }

    @Override
    public Iterator<LineItem> iterator() {
        return (Iterator<LineItem>) (Iterator) this.acquirerStores.iterator();
    }

    @Override
    public String getCode() {
        // Code of the first default acquirer key, else of the first key, else the id text;
        // computed once per store.
        return (String)this.defaultStoreCode$delegate.getValue();
    }

    @Override
    public <T> T invokeFull(Callable<T> callable, boolean bl, Integer n, Integer n2, String string) {
        // The plain string format without bl returns the cached summary; with bl it falls through
        // to the short description, as the short string format always does. JSON uses the cached
        // display name only when bl is false and the callable is not a LocaleKey, and otherwise
        // renders with the caller's callable. The JSON object format re-enters with the JSON
        // format given the caller's locale and parses the result. CSV and bundle pass the caller's
        // callable to StoreFormatter, and any other format goes to executeDefault.
        Callable unwrapped = RenderUtils.unwrap(callable);
        if (Intrinsics.areEqual(unwrapped, ResultFormats.stringFormat)) {
            if (!bl) {
                return (T) this.getSummary();
            }
        } else if (!Intrinsics.areEqual(unwrapped, ResultFormats.shortStringFormat)) {
            Callable<String> jsonFormat = ResultFormats.jsonFormat;
            return Intrinsics.areEqual(unwrapped, jsonFormat) ? !bl && !(callable instanceof LocaleKey) ? (T) this.getDisplayName() : (T) StoreFormatter.access$renderValue(companion, this, callable, bl)
                    : Intrinsics.areEqual(unwrapped, ResultFormats.jsonObjectFormat) ? (T) EventUtilsKt.parseJson(this.invokeFull(EventUtilsKt.applyLocale(jsonFormat, callable), bl, n, n2, string))
                    : Intrinsics.areEqual(unwrapped, ResultFormats.csvFormat) ? (T) StoreFormatter.access$renderText(companion, this, callable, bl, n)
                    : Intrinsics.areEqual(unwrapped, ResultFormats.bundleFormat) ? (T) StoreFormatter.access$toBundle(companion, this, callable, bl)
                    : (T) EventUtilsKt.executeDefault(callable, this, bl, n, n2, string, null, 32, null);
        }
        // short form, also used for the full string form
        return (T) StoreFormatter.access$describeShort(companion, this);
    }

    @Override
    public Country getLocation() {
        return this.country;
    }

    @Override
    public String toString() {
        // Shares the cached summary, so repeated calls reuse the first result.
        return this.getSummary();
    }

    public final String getSummary() {
        return (String)this.summary$delegate.getValue();
    }

    public static final class StoreFormatter {
        public static final PersistableBundle access$toBundle(StoreFormatter storeFormatter, Store store, Callable callable, boolean bl) {
            return storeFormatter.toBundle(store, callable, bl);
        }

        /**
         * Default-argument bridge: bit 4 of n2 replaces the Integer with null; object is ignored.
         */
        public static ParamBuilder fillFields$default(StoreFormatter storeFormatter, ParamBuilder paramBuilder, Store store, boolean bl, Integer n, int n2, Object object) {
            if ((n2 & 4) != 0) {
                n = null;
            }
            return storeFormatter.fillFields(paramBuilder, store, bl, n);
        }

        public static final String access$describeShort(StoreFormatter storeFormatter, Store store) {
            return storeFormatter.describeShort(store);
        }

        public static final String access$renderText(StoreFormatter storeFormatter, Store store, Callable callable, boolean bl, Integer n) {
            return storeFormatter.renderText(store, callable, bl, n);
        }

        public static final String access$renderValue(StoreFormatter storeFormatter, Store store, Callable callable, boolean bl) {
            return storeFormatter.renderValue(store, callable, bl);
        }

        public final PersistableBundle toBundle(Store store, Callable<PersistableBundle> callable, boolean bl) {
            // Unlike the receipt bundle output, the caller's callable is used as given, with no
            // locale applied here.
            return (PersistableBundle)StoreFormatter.fillFields$default(this, new BundleAttributes(callable, null, 2, null), store, bl, null, 4, null).build();
        }

        public final <T> ParamBuilder<T> fillFields(ParamBuilder<T> builder, final Store store, boolean bl, Integer n) {
            // Predicate for the requirePin entry: it returns the store's requirePin and ignores
            // its argument. invoke unboxes the argument first, so a null argument throws
            // NullPointerException.
            final class RequirePinLambda extends Lambda implements Function1 {
                public RequirePinLambda() {
                    super(1);
                }

                public final Boolean check(boolean value) {
                    return store.requirePin;
                }

                @Override
                public Object invoke(Object object) {
                    return check((Boolean) object);
                }
            }
            // Entries are written in this order: id, partnerId, acquirerStoreIds, name, address,
            // zip, city, timeZone, country, currency, phone, businessRegistrationNumber,
            // requirePin. bl reaches only the address entry, and requirePin goes through
            // appendDefaultWhen with the predicate above. store.country.currency() is called
            // directly, so a store whose country lookup gave null throws NullPointerException.
            return ParamBuilder.appendDefaultWhen(
                    ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(builder,
                    "id", store.getId(), false, false, 12, null),
                    "partnerId", store.partnerId, false, false, 8, null),
                    "acquirerStoreIds", store.acquirerStores, false, false, 12, null),
                    "name", store.name, false, false, 12, null),
                    "address", store.address, false, bl, 4, null),
                    "zip", store.zip, false, false, 12, null),
                    "city", store.city, false, false, 12, null),
                    "timeZone", store.getTimeZone(), false, false, 12, null),
                    "country", store.country, false, false, 12, null),
                    "currency", store.country.currency(), false, false, 8, null),
                    "phone", store.phone, false, false, 8, null),
                    "businessRegistrationNumber", store.businessRegistrationNumber, false, false, 12, null),
                    "requirePin", store.requirePin, false, false, new RequirePinLambda(), 12, null);
        }

        /**
         * For a Store, these getters resolve in order to id, acquirer stores, name, address, zip,
         * city, country, phone and business registration number. The last flag is true for
         * merchants that are not Flaggable or not active.
         */
        public final String describe(Merchant2 merchant2) {
            boolean bl = !(merchant2 instanceof Flaggable) || !((Flaggable)merchant2).isActive();
            return ObjectDescriptionsKt.describeLabeled(merchant2, "Store", new Object[]{merchant2.getId(), merchant2.getItems(), merchant2.getName(), merchant2.getRegion(), merchant2.getChannel(), merchant2.getMerchantId(), merchant2.getLocation(), merchant2.getAddress(), merchant2.getCurrencyName()}, bl);
        }

        public final String describeShort(Store store) {
            // Short form: id, acquirer keys and name, with the final flag set from !isActive().
            return ObjectDescriptionsKt.describeLabeled(store, "Store", new Object[]{store.getId(), store.acquirerStores, store.getName()}, !store.isActive());
        }

        public final String renderText(Store store, Callable<String> callable, boolean bl, Integer n) {
            // Record output: a RecordWriter on the caller's callable with n, used by invokeFull
            // for the CSV format.
            return (String)fillFields(new RecordWriter(callable, n, '\0', '\0', 12, null), store, bl, n).build();
        }

        public final String renderValue(Store store, Callable<String> callable, boolean bl) {
            // Structured output through a CardRequest builder on the caller's callable, used for
            // JSON text and the cached display name.
            return (String)StoreFormatter.fillFields$default(this, new CardRequest(callable, null, 2, null), store, bl, null, 4, null).build();
        }
    }

}
