package app.request;

import payment.request.AuthRequest;
import payment.request.BalanceRequest;
import payment.request.ErrorRequest;
import payment.request.ItemsRequest;
import payment.request.PaymentReference;
import payment.request.RefundRequest;
import payment.request.SaleRequest;
import payment.request.TokenRequest;
import payment.request.VoidRequest;
import android.os.PersistableBundle;
import app.bridge.Version2;
import app.client.Callable;
import app.client.Environment2;
import app.client.Listener;
import app.client.LocaleKey;
import app.client.LocaleUtilsKt;
import app.client.LookupLevel;
import app.util.Named;
import app.client.RenderUtils;
import app.client.ResultFormats;
import app.client.ServiceInfo2;
import app.client.Session;
import app.event.CodedLabel;
import app.event.Identifiable;
import app.event.TipMode;
import app.payment3.AcquirerTerminal;
import app.payment3.AidKey;
import app.payment3.TerminalConfig;
import app.event.TerminalSettings;
import app.util.ObjectDescriptionsKt;
import app.util.Version;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import store.GetStore;
import store.LoginFlag;
import store.LoginRequest;
import store.PasswordCredentials;
import store.StoreFlag;
import store.StoreIdList;
import store.StoreListQuery;
import store.StoreQuery;
import store.StoreQueryAll;
import store.StoreSearch;
import store.StoreUpdate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Capabilities implements Session {
	public static final Helpers instance = new Helpers();
	public final Client registry;
	public final String partnerId;
	public final Identifiable paymentServiceProvider;
	public final Set<Named> privileges;
	public final RemoteServiceException sdkContext;
	public final Version2 accountConfig;
	public final Boolean enabledFlag;
	public final Boolean optInFlag;
	public final TerminalConfig terminal;
	public final Set<CodedLabel> supportedSchemes;
	public final Set<Locale> supportedLocales;
	public final Set<TipMode> supportedTippingVariants;
	public final String capabilityId;
	public final Lazy<AidKey> primaryScheme = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<AidKey>() {
		@Override
		public AidKey invoke() {
			TerminalConfig config = Capabilities.this.getTerminal();
			if (config == null) {
				return null;
			}
			Set<AcquirerTerminal> cards = config.getCards();
			if (cards == null || cards.size() == 0) {
				return null;
			}
			if (cards.size() != 1) {
				// Prefer the primary card, falling back to the first one.
				AcquirerTerminal primary = null;
				for (AcquirerTerminal card : cards) {
					if (card.isDefault()) {
						primary = card;
						break;
					}
				}
				if (primary == null) {
					primary = (AcquirerTerminal) CollectionsKt.first(cards);
				}
				String storeId = primary.getAcquirerStoreId();
				return new AidKey(primary.getTag(), null, "N/A", storeId == null ? "N/A" : storeId, "N/A");
			}
			AcquirerTerminal card = (AcquirerTerminal) CollectionsKt.first(cards);
			String terminalId = card.getAcquirerTerminalId();
			String storeId = card.getAcquirerStoreId();
			return new AidKey(card.getTag(), null, terminalId == null ? "N/A" : terminalId, storeId == null ? "N/A" : storeId, "N/A");
		}
	});
	public final CodedLabel defaultScheme;
	public final Set<Integer> supportedLocalisedTextIds;
	public final int flags;
	public final Map<Class<? extends Listener<?>>, LookupLevel> supportedActions;
	public final LookupLevel compatibility;
	public final boolean noFlags;
	public final Lazy<String> descriptionText;
	public final Lazy<String> summaryText;
	public long timestamp;
	public volatile ReadinessState cachedResult;

	public Capabilities(Client reg, final String capabilityId, final String partnerId,
						Version2 accountDetails, final RemoteServiceException sdkTransactionDetails, Boolean enabledFlag,
						Boolean optedInFlag, final TerminalConfig terminal,
						final Identifiable paymentServiceProvider, int flags, final Collection<? extends Named> privileges,
						CodedLabel defaultScheme, final Collection<CodedLabel> supportedSchemes, Collection<Locale> locales,
						Collection<? extends TipMode> supportedTippingVariants, Set<Integer> localisedTxtIds, Map<Class<? extends Listener<?>>, ? extends LookupLevel> supportedListeners) {
		registry = reg;
		this.capabilityId = capabilityId;
		this.partnerId = partnerId;
		accountConfig = accountDetails;
		sdkContext = sdkTransactionDetails;
		this.enabledFlag = enabledFlag;
		optInFlag = optedInFlag;
		this.terminal = terminal;
		this.paymentServiceProvider = paymentServiceProvider;
		this.flags = flags;
		this.privileges = Collections.unmodifiableSet(new LinkedHashSet(privileges));
		this.supportedSchemes = Collections.unmodifiableSet(new LinkedHashSet(supportedSchemes));
		supportedLocales = Collections.unmodifiableSet(new LinkedHashSet(locales));
		this.supportedTippingVariants = Collections.unmodifiableSet(new LinkedHashSet(supportedTippingVariants));
		supportedLocalisedTextIds = Collections.unmodifiableSet(new LinkedHashSet(localisedTxtIds));
		// The default scheme is kept only when it is one of the supported schemes.
		this.defaultScheme = CollectionsKt.contains(getSupportedSchemes(), defaultScheme) ? defaultScheme : null;
		timestamp = System.currentTimeMillis();
		supportedActions = new LinkedHashMap<Class<? extends Listener<?>>, LookupLevel>();
		Version sdkVersion = sdkTransactionDetails.getRequest();
		VersionConstants versions = VersionConstants.INSTANCE;

		LookupLevel saleCapabilities = sdkVersion.compareTo(versions.getFullSaleVersion()) >= 0 ? LookupLevel.FULL : LookupLevel.PARTIAL;
		supportedActions.put(SaleRequest.class, saleCapabilities);
		supportedActions.put(VoidRequest.class, saleCapabilities);

		LookupLevel itemCapabilities = sdkVersion.compareTo(versions.getFullItemsVersion()) >= 0 ? LookupLevel.FULL : LookupLevel.PARTIAL;
		supportedActions.put(ItemsRequest.class, itemCapabilities);
		supportedActions.put(RefundRequest.class, LookupLevel.FULL);
		supportedActions.put(AuthRequest.class, LookupLevel.FULL);
		supportedActions.put(PaymentReference.class, LookupLevel.FULL);
		supportedActions.put(BalanceRequest.class, LookupLevel.FULL);
		supportedActions.put(ErrorRequest.class, LookupLevel.FULL);

		supportedActions.put(TokenRequest.class, LookupLevel.FULL);
		LookupLevel allStoreAvailability = sdkVersion.compareTo(versions.getStoreQueryAllVersion()) >= 0 ? LookupLevel.FULL : LookupLevel.NONE;
		supportedActions.put(StoreQueryAll.class, allStoreAvailability);

		LookupLevel storeUpdateAvailability = sdkVersion.compareTo(versions.getFullStoreVersion()) >= 0 ? LookupLevel.FULL : LookupLevel.PARTIAL;
		supportedActions.put(GetStore.class, storeUpdateAvailability);
		supportedActions.put(StoreListQuery.class, storeUpdateAvailability);
		supportedActions.put(StoreUpdate.class, storeUpdateAvailability);
		supportedActions.put(StoreFlag.class, storeUpdateAvailability);
		supportedActions.put(StoreIdList.class, LookupLevel.FULL);
		supportedActions.put(StoreSearch.class, LookupLevel.FULL);
		supportedActions.put(PasswordCredentials.class, LookupLevel.FULL);
		supportedActions.put(LoginRequest.class, LookupLevel.FULL);
		supportedActions.put(LoginFlag.class, LookupLevel.FULL);
		supportedActions.put(StoreQuery.class, LookupLevel.FULL);
		if (supportedListeners != null) {
			supportedActions.putAll(supportedListeners);
		}

		// FULL when every action is fully supported, else PARTIAL when any action is partially supported, else NONE.
		Collection<LookupLevel> actionLevels = supportedActions.values();
		boolean allFull = true;
		boolean anyPartial = false;
		for (LookupLevel level : actionLevels) {
			if (level != LookupLevel.FULL) {
				allFull = false;
			}
			if (level == LookupLevel.PARTIAL) {
				anyPartial = true;
			}
		}
		compatibility = allFull ? LookupLevel.FULL : anyPartial ? LookupLevel.PARTIAL : LookupLevel.NONE;
		this.noFlags = flags == 0;
		descriptionText = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0<String>() {
			@Override
			public final String invoke() {
				return Capabilities.instance().describeAll(Capabilities.this);
			}
		});
		summaryText = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0<String>() {
			@Override
			public final String invoke() {
				return Capabilities.instance().formatText(Capabilities.this, ResultFormats.jsonFormat, false);
			}
		});
	}

	public final Client getRegistry() {
		return registry;
	}

	public final String getCapabilityId() {
		return capabilityId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public final Version2 getAccountConfig() {
		return accountConfig;
	}

	public RemoteServiceException getSdkDetails() {
		return sdkContext;
	}

	public Boolean getEnabledFlag() {
		return enabledFlag;
	}

	public Boolean getOptInFlag() {
		return optInFlag;
	}

	public TerminalConfig getTerminal() {
		return terminal;
	}

	public TerminalSettings getTerminalSettings() {
		TerminalConfig terminal = this.terminal;
		return terminal != null ? terminal.getLoyaltyPolicy() : null;
	}

	public Identifiable getPaymentServiceProvider() {
		return paymentServiceProvider;
	}

	public Set<Named> getPrivileges() {
		return privileges;
	}

	public Map<Class<? extends Listener<?>>, LookupLevel> getSupportedActions() {
		return supportedActions;
	}

	@Override
	public boolean supports(Named privilege) {
		return privilege != null && privileges.contains(privilege);
	}

	public Set<CodedLabel> getSupportedSchemes() {
		return supportedSchemes;
	}

	/**
	 * The currencies supported by the terminal, or an empty set when unknown.
	 */
	public Set<Currency> getSupportedCurrencies() {
		Set<Currency> currencies = terminal == null ? null : terminal.getSupportedCurrencies();
		return currencies == null ? SetsKt.emptySet() : currencies;
	}

	public Set<Integer> getSupportedLocalisedTextIds() {
		return supportedLocalisedTextIds;
	}

	public Set<TipMode> getSupportedTippingVariants() {
		return supportedTippingVariants;
	}

	@Override
	public Set<Locale> getLocales() {
		return supportedLocales;
	}

	/**
	 * The default scheme, or {@code null} when it is not among the
	 * {@link #getSupportedSchemes() supported schemes}.
	 */
	public CodedLabel getDefaultScheme() {
		return defaultScheme;
	}

	public RemoteServiceException getSdkContext() {
		return sdkContext;
	}

	public static final Helpers instance() {
		return instance;
	}

	@Override
	public boolean equals(final Object o) {
		return o instanceof Capabilities ? this == o ? true : Intrinsics.areEqual(capabilityId, ((Capabilities) o).capabilityId) && Intrinsics.areEqual(partnerId, ((Capabilities) o).partnerId) && noFlags == ((Capabilities) o).noFlags && Intrinsics.areEqual(sdkContext, ((Capabilities) o).sdkContext) && getSummary() == ((Capabilities) o).getSummary() && Intrinsics.areEqual((Object) getTimeout(), (Object) ((Capabilities) o).getTimeout()) && Intrinsics.areEqual(paymentServiceProvider, ((Capabilities) o).paymentServiceProvider) && Intrinsics.areEqual(defaultScheme, ((Capabilities) o).defaultScheme) && Intrinsics.areEqual(privileges, ((Capabilities) o).privileges) && Intrinsics.areEqual(terminal, ((Capabilities) o).terminal) && Intrinsics.areEqual(supportedActions, ((Capabilities) o).supportedActions) && Intrinsics.areEqual(supportedSchemes, ((Capabilities) o).supportedSchemes) && Intrinsics.areEqual(supportedLocales, ((Capabilities) o).supportedLocales) && Intrinsics.areEqual(supportedLocalisedTextIds, ((Capabilities) o).supportedLocalisedTextIds) && Intrinsics.areEqual(supportedTippingVariants, ((Capabilities) o).supportedTippingVariants) : false;
	}

	@Override
	public int hashCode() {
		return capabilityId.hashCode();
	}

	@Override
	public String toString() {
		return getDescriptionText();
	}

	// The environment (production, sandbox, ...) of the payment-server app that answered.
	@Override
	public Environment2 getSummary() {
		return sdkContext.getPackageId().getEnvironment();
	}

	@Override
	public app.event.Session getRenderer() {
		return terminal;
	}

	@Override
	public ServiceInfo2 getMetadata() {
		return sdkContext;
	}

	@Override
	public <T> T invokeFull(final Callable<T> op, final boolean resolve, final Integer querySize, final Integer propertyCount, final String userId) {
		Callable<T> operation = RenderUtils.unwrap(op);
		if (Intrinsics.areEqual(operation, ResultFormats.stringFormat)) {
			if (!resolve) {
				return (T) getDescriptionText();
			}
		} else if (!Intrinsics.areEqual(operation, ResultFormats.shortStringFormat)) {
			Callable<String> jsonFormat = ResultFormats.jsonFormat;
			if (Intrinsics.areEqual(operation, jsonFormat)) {
				return op instanceof LocaleKey ? (T) Helpers.formatNamedValue(instance, this, op, resolve) : (T) getSummaryText();
			} else if (Intrinsics.areEqual(operation, ResultFormats.jsonObjectFormat)) {
				return (T) EventUtilsKt.parseJson(invokeFull(EventUtilsKt.applyLocale(jsonFormat, op), resolve, querySize, propertyCount, userId));
			} else if (Intrinsics.areEqual(operation, ResultFormats.csvFormat)) {
				return (T) Helpers.formatStringField(instance, this, op, resolve, querySize);
			} else if (Intrinsics.areEqual(operation, ResultFormats.bundleFormat)) {
				return (T) Helpers.buildBundleFor(instance, this, op, resolve);
			}
			return (T) EventUtilsKt.executeDefault(op, this, resolve, querySize, propertyCount, userId, null, 32, null);
		}
		return (T) Helpers.describeCapabilities(instance, this);
	}

	public static final class Helpers {

		/**
		 * Calls {@link #buildFields} with a {@code null} task id when bit 4 of the mask is set.
		 */
		public static ParamBuilder buildWithDefault(Helpers paramBuildHelpers, ParamBuilder paramBuilder, Capabilities instance, boolean flag, Integer num, int i, Object obj) {
			return paramBuildHelpers.buildFields(paramBuilder, instance, flag, (i & 4) != 0 ? null : num);
		}

		public static final String describeCapabilities(Helpers paramCapabilitiesHelper, Capabilities instance) {
			return paramCapabilitiesHelper.formatCapabilities(instance);
		}

		public static final String formatStringField(Helpers paramCapabilitiesHelper, Capabilities instance, Callable paramCallable, boolean flag, Integer num) {
			return paramCapabilitiesHelper.buildStringField(instance, paramCallable, flag, num);
		}

		public static final String formatNamedValue(final Helpers helper,
									   final Capabilities caps, final Callable invocation,
									   final boolean verbose) {
			return helper.formatText(caps, invocation, verbose);
		}

		public static final PersistableBundle buildBundleFor(Helpers paramCapabilitiesHelper, Capabilities instance, Callable callable, boolean flag) {
			return paramCapabilitiesHelper.buildBundle(instance, callable, flag);
		}

		public final PersistableBundle buildBundle(Capabilities com16, Callable<PersistableBundle> operation, final boolean condition) {
			return (PersistableBundle) Helpers.buildWithDefault(this, new BundleAttributes(operation, null, 2, null), com16, condition, null, 4, null).build();
		}

		/**
		 * Appends every field of the capabilities to the builder.
		 */
		public final <T> ParamBuilder<T> buildFields(ParamBuilder<T> paramBuilder, Capabilities capabilities, boolean z, Integer num) {
			return paramBuilder.appendDefault(paramBuilder.appendDefault(paramBuilder.appendDefault(paramBuilder.appendDefault(paramBuilder.appendDefault(paramBuilder.appendDefault(paramBuilder.appendDefault(paramBuilder.appendDefault(paramBuilder.appendDefault(paramBuilder.appendDefault(paramBuilder.appendDefault(paramBuilder.appendDefault(paramBuilder.appendDefault(paramBuilder.appendDefault(paramBuilder.appendDefault(paramBuilder, "partnerId", capabilities.partnerId, false, false, 8, null), "id", capabilities.capabilityId, false, false, 12, null), "compatibility", capabilities.compatibility, false, false, 12, null), "descriptor", capabilities.sdkContext, false, z, 4, null), "target", capabilities.getSummary(), false, false, 12, null), "readiness", capabilities.getTimeout(), false, z, 4, null), "terminal", capabilities.terminal, false, z, 4, null).append("paymentServiceProvider", capabilities.paymentServiceProvider, false, z), "defaultScheme", capabilities.defaultScheme, false, z, 4, null), "defaultLocale", LocaleUtilsKt.getLocale(capabilities), false, false, 8, null), "supportedActions", capabilities.supportedActions, false, z, 4, null), "supportedSchemes", capabilities.supportedSchemes, false, z, 4, null), "supportedLocales", capabilities.supportedLocales, false, z, 4, null), "supportedLocalisedTextIds", capabilities.supportedLocalisedTextIds, false, z, 4, null), "supportedTippingVariants", capabilities.supportedTippingVariants, false, z, 4, null), "privileges", capabilities.privileges, false, z, 4, null);
		}

		public final String buildStringField(Capabilities capabilities, Callable<String> callable, boolean verbose, Integer taskId) {
			return (String) buildFields(new RecordWriter(callable, taskId, '\u0000', '\u0000', 12, null), (Capabilities) capabilities, verbose, taskId).build();
		}

		/**
		 * Lists the actions that are not fully supported, or {@code null} when there are none.
		 */
		public final List<String> describeActions(Capabilities who) {
			List<String> arrayList;
			Map entrySet = who.getSupportedActions();
			LinkedHashMap linkedHashMap = new LinkedHashMap();
			for (Map.Entry entry : (Set<Map.Entry>) entrySet.entrySet()) {
				if (((LookupLevel) entry.getValue()) != LookupLevel.FULL) {
					Object item = entry.getKey();
					Object item2 = entry.getValue();
					linkedHashMap.put(item, item2);
				}
			}
			Collection arrayList2 = new ArrayList(linkedHashMap.size());
			for (Map.Entry entry2 : (Set<Map.Entry>) ((Map) linkedHashMap).entrySet()) {
				ParamSpec classSchemeSpec = who.getRegistry().getSession().lookup((Class<?>) ((Class) entry2.getKey()));
				Object key = classSchemeSpec == null ? null : classSchemeSpec.getKey();
				arrayList2.add(((Class) entry2.getKey()).getName() + (key == null ? "?" : ":" + key) + "=" + entry2.getValue());
			}
			arrayList = (List) arrayList2;
			return arrayList.isEmpty() ? null : arrayList;
		}

		/**
		 * Produce a readable version of this capabilities instance.
		 */
		public final String formatCapabilities(Capabilities com16) {
			return ObjectDescriptionsKt.describeLabeled(com16, "Capabilities", new Object[]{com16.sdkContext.describe(), com16.sdkContext.detail, com16.getSummary(), com16.partnerId, com16.capabilityId, com16.getTimeout(), com16.terminal, describeActions(com16)}, com16.flags != 0);
		}

		/**
		 * Formats this capabilities instance with the given string format.
		 */
		public final String formatText(Capabilities com16, Callable<String> callable, boolean verbose) {
			return (String) buildWithDefault(this, new CardRequest(callable, null, 2, null), com16, verbose, null, 4, null).build();
		}

		/**
		 * Produce a readable version of this capabilities instance.
		 */
		public final String describeAll(Capabilities com16) {
			String describe = com16.getSdkDetails().describe();
			String detail = com16.getSdkDetails().detail;
			Environment2 summary = com16.getSummary();
			String partnerId = com16.getPartnerId();
			String id = com16.getCapabilityId();
			ReadinessState timeout = com16.getTimeout();
			TerminalConfig terminal = com16.getTerminal();
			Set privileges = com16.getPrivileges();
			List<String> describeActions = describeActions(com16);
			Set supportedLocalisedTextIds = com16.getSupportedLocalisedTextIds();
			if (supportedLocalisedTextIds.isEmpty()) {
				supportedLocalisedTextIds = null;
			}
			Collection supportedTippingVariants = com16.getSupportedTippingVariants();
			if (supportedTippingVariants.isEmpty()) {
				supportedTippingVariants = null;
			}
			int flags = com16.getFlags();

			return ObjectDescriptionsKt.describeLabeled(com16, "Capabilities", new Object[]{describe, detail, summary, partnerId, id, timeout, terminal, privileges, describeActions, supportedLocalisedTextIds, supportedTippingVariants, flags != 0 ? "d:" + StringsKt.padStart(Integer.toBinaryString(flags), 9, '0') : null}, com16.getFlags() != 0);
		}
	}

	public final int getFlags() {
		return flags;
	}

	public final boolean hasFlag(int flag) {
		return flags != 0 && flag != 0 && (flags & flag) == flag;
	}

	public final boolean getNoFlags() {
		return noFlags;
	}

	/**
	 * The readiness of this device; the cached value is rebuilt whenever the
	 * connection state no longer matches it.
	 */
	@Override
	public ReadinessState getTimeout() {
		ReadinessState result = cachedResult;
		boolean connected = ServiceState.INSTANCE.getConnection() != null;
		if (result == null || result.isConnected() != connected) {
			boolean enabled = Intrinsics.areEqual(enabledFlag, Boolean.TRUE);
			boolean activated = terminal != null && terminal.isValid();
			LookupLevel level;
			if (terminal == null || (level = terminal.getResolvedCompatibility()) == null) {
				level = LookupLevel.NONE;
			}
			boolean optedIn = Intrinsics.areEqual(optInFlag, Boolean.TRUE);
			result = new ReadinessState(enabled, activated, level, connected, optedIn, sdkContext);
			cachedResult = result;
		}
		return result;
	}

	public final String getDescriptionText() {
		return (String) descriptionText.getValue();
	}

	public final String getSummaryText() {
		return (String) summaryText.getValue();
	}

	/**
	 * Clears the cached readiness and records the given timestamp.
	 */
	public final void updateTimestamp(final long timestamp) {
		cachedResult = null;
		this.timestamp = timestamp;
	}
}
