package payment.transaction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.collections.SetsKt;

import android.app.Application;
import android.content.ComponentName;
import android.os.PersistableBundle;

import app.bridge.Net;
import app.client.ConnectionMode;
import app.event.HexDigit;
import app.event.Property;
import payment.request.RequestParams;
import app.request.BundleAttributes;
import app.request.CardRequest;
import app.request.ParamBuilder;
import app.request.RecordWriter;
import app.request.RequestOptions;
import app.util.ObjectDescriptionsKt;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class TransactionRequestOptions extends RequestOptions implements RequestParams {
    public static final OptionsHelper HELPER = new OptionsHelper();

    public final Application application;
    public Collection<? extends Property> applicationIds;
    public final LinkedHashMap<Integer, String> appTitles;
    public final LinkedHashMap<Integer, String> appTexts;
    public final Lazy appTitlesView;
    public final Lazy appTextsView;
    public Locale overrideLocale;
    public Locale locale2;

    public Boolean amountIsoCodes;
    public HexDigit batchType;
    public Boolean cardSelection;
    public ConnectionMode executionTarget;

    public TransactionRequestOptions(Application application, Net target) {
        super(target);
        this.application = application;

        this.applicationIds = SetsKt.emptySet();
        this.appTitles = new LinkedHashMap<>();
        this.appTexts = new LinkedHashMap<>();

        LazyThreadSafetyMode AppLazy = LazyThreadSafetyMode.PUBLICATION;
        this.appTitlesView = LazyKt.lazy(AppLazy, () -> Collections.unmodifiableMap(getAppTitles(TransactionRequestOptions.this)));
        this.appTextsView = LazyKt.lazy(AppLazy, () -> Collections.unmodifiableMap(getAppTexts(TransactionRequestOptions.this)));
    }

    public static final RequestOptions.RequestOptionsFormatter getCompanion() {
        return RequestOptions.FORMATTER;
    }

    public static final LinkedHashMap getAppTexts(TransactionRequestOptions self) {
        return self.appTexts;
    }

    public static final void setExecutionTarget(TransactionRequestOptions self, ConnectionMode value) {
        self.executionTarget = value;
    }

    public static final void setBatchType(TransactionRequestOptions self, HexDigit value) {
        self.batchType = value;
    }

    public static final void setAmountIsoCodes(TransactionRequestOptions self, Boolean value) {
        self.amountIsoCodes = value;
    }

    public static final void setApplicationIds(TransactionRequestOptions self, Collection value) {
        self.applicationIds = value;
    }

    public static final LinkedHashMap getAppTitles(TransactionRequestOptions self) {
        return self.appTitles;
    }

    public static final void setCardSelection(TransactionRequestOptions self, Boolean value) {
        self.cardSelection = value;
    }

    @Override
    public void setExecutionTargetValue(ConnectionMode executionTarget) {
        final class ExecutionTargetSetter extends Lambda implements Function0 {
            public ExecutionTargetSetter() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.update();
                return Unit.INSTANCE;
            }

            public final void update() {
                TransactionRequestOptions.setExecutionTarget(TransactionRequestOptions.this, executionTarget);
            }
        }

        checkLocked(0, executionTarget, this.executionTarget, new ExecutionTargetSetter());
    }

    public Locale getCardHolderLocale() {
        synchronized (this) {
            return this.getOverrideLocale() != null ? this.getOverrideLocale() : this.locale2;
        }
    }

    public Boolean getCardSelection() {
        synchronized (this) {
            return this.cardSelection;
        }
    }

    @Override
    public <T> ParamBuilder<T> putFields(ParamBuilder<T> builder, boolean includePosBundle, Integer format) {
        return HELPER.buildOptions(builder, this, includePosBundle, format);
    }

    public ConnectionMode getExecutionTarget() {
        synchronized (this) {
            return this.executionTarget != null ? this.executionTarget : ConnectionMode.REMOTE;
        }
    }

    // The override locale only counts when it differs from the default one.
    public final Locale getOverrideLocale() {
        return Intrinsics.areEqual(this.overrideLocale, this.locale2) ? null : this.overrideLocale;
    }

    public void setAmountIsoCodesValue(Boolean amountIsoCodes) {
        final class AmountIsoCodesSetter extends Lambda implements Function0 {
            public AmountIsoCodesSetter() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.update();
                return Unit.INSTANCE;
            }

            public final void update() {
                TransactionRequestOptions.setAmountIsoCodes(TransactionRequestOptions.this, amountIsoCodes);
            }
        }

        checkLocked(1, amountIsoCodes, this.amountIsoCodes, new AmountIsoCodesSetter());
    }

    public void setApplicationIdsValue(Collection<? extends Property> applicationIds) {
        final class ApplicationIdsSetter extends Lambda implements Function0 {
            public ApplicationIdsSetter() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.update();
                return Unit.INSTANCE;
            }

            public final void update() {
                TransactionRequestOptions.setApplicationIds(TransactionRequestOptions.this,
                        Collections.unmodifiableSet(CollectionsKt.toSet(applicationIds)));
            }
        }

        checkLocked(0, applicationIds, this.applicationIds, new ApplicationIdsSetter());
    }

    public void setBatchTypeValue(HexDigit batchType) {
        final class BatchTypeSetter extends Lambda implements Function0 {
            public BatchTypeSetter() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.update();
                return Unit.INSTANCE;
            }

            public final void update() {
                TransactionRequestOptions.setBatchType(TransactionRequestOptions.this, batchType);
            }
        }

        checkLocked(0, batchType, this.batchType, new BatchTypeSetter());
    }

    public void setCardSelectionValue(Boolean cardSelection) {
        final class CardSelectionSetter extends Lambda implements Function0 {
            public CardSelectionSetter() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.update();
                return Unit.INSTANCE;
            }

            public final void update() {
                TransactionRequestOptions.setCardSelection(TransactionRequestOptions.this, cardSelection);
            }
        }

        checkLocked(0, cardSelection, this.cardSelection, new CardSelectionSetter());
    }

    @Override
    public TransactionRequestOptions lockCopy(int steps, boolean copy) {
        lockTo(steps);
        return copy ? copyTo(new TransactionRequestOptions(application, getTarget())) : this;
    }

    @Override
    public PersistableBundle getPosDataBundle(boolean includeReceipts) {
        return HELPER.toPersistableBundle(this, includeReceipts);
    }

    @Override
    public String toDebugString(boolean indent) {
        return HELPER.toJsonString(this, indent);
    }

    @Override
    public TransactionRequestOptions copyTo(RequestOptions request) {
        TransactionRequestOptions copy = (TransactionRequestOptions) super.copyTo(request);

        if (!getApplicationIds().isEmpty()) {
            copy.setApplicationIdsValue(getApplicationIds());
        }
        if (getCardSelection() != null) {
            copy.setCardSelectionValue(getCardSelection());
        }
        if (getExecutionTarget() != null) {
            copy.setExecutionTargetValue(getExecutionTarget());
        }
        if (getOverrideLocale() != null) {
            copy.overrideLocale = getOverrideLocale();
        }
        if (this.locale2 != null) {
            copy.locale2 = this.locale2;
        }
        if (getAmountIsoCodes() != null) {
            copy.setAmountIsoCodesValue(getAmountIsoCodes());
        }
        if (!getAppTitlesMap().isEmpty()) {
            copy.appTitles.putAll(this.appTitles);
        }
        if (!getAppTextsMap().isEmpty()) {
            copy.appTexts.putAll(this.appTexts);
        }
        if (getBatchType() != null) {
            copy.setBatchTypeValue(getBatchType());
        }
        return copy;
    }

    @Override
    public String getOptionsSummary() {
        return HELPER.toDisplayString(this);
    }

    public final void setLocale2(Locale value) {
        this.locale2 = value;
    }

    @Override
    public String toStringWithDetails(boolean indent) {
        return HELPER.toLogString(this, indent);
    }

    public Boolean getAmountIsoCodes() {
        synchronized (this) {
            return this.amountIsoCodes;
        }
    }

    @Override
    public String toKey(boolean includePosBundle, Integer format) {
        return HELPER.toSummaryString(this, includePosBundle, format);
    }

    public Map<Integer, String> getAppTextsMap() {
        return (Map) this.appTextsView.getValue();
    }

    public Map<Integer, String> getAppTitlesMap() {
        return (Map) this.appTitlesView.getValue();
    }

    public Collection<Property> getApplicationIds() {
        synchronized (this) {
            return (Collection) this.applicationIds;
        }
    }

    public HexDigit getBatchType() {
        synchronized (this) {
            return this.batchType;
        }
    }

    public static final class OptionsHelper {

        public final PersistableBundle toPersistableBundle(TransactionRequestOptions self, boolean map) {
            return (PersistableBundle) (buildWithDefaults(this, new BundleAttributes(null, null, 3, null), self, map, null, 4, null))
                    .build();
        }

        // Bit 4 of the mask leaves the key argument at its default (null).
        public static ParamBuilder buildWithDefaults(OptionsHelper helper, ParamBuilder builder, TransactionRequestOptions self, boolean map, Integer key,
                                                     int i, Object value) {
            return helper.buildOptions(builder, self, map, (i & 4) != 0 ? null : key);
        }

        public final <T> ParamBuilder<T> buildOptions(ParamBuilder<T> builder, TransactionRequestOptions self, boolean detailed, Integer redact) {
            ParamBuilder base = getCompanion().populate(builder, self, detailed, redact);
            ParamBuilder withApplicationIds = ParamBuilder.appendDefault(base, "applicationIds", self.getApplicationIds(), false, false, 8, null);
            ParamBuilder withCardSelection = ParamBuilder.appendDefault(withApplicationIds, "cardSelection", self.getCardSelection(), false, false, 8, null);
            ParamBuilder withBatchType = ParamBuilder.appendDefault(withCardSelection, "batchType", self.getBatchType(), false, false, 8, null);
            ParamBuilder withAppTitles = withBatchType.append("appTitles", self.getAppTitlesMap(), false, detailed);
            ParamBuilder withAppTexts = withAppTitles.append("appTexts", self.getAppTextsMap(), false, detailed);
            ParamBuilder withCardHolderLocale = ParamBuilder.appendDefault(withAppTexts, "cardHolderLocale", self.getCardHolderLocale(), false, false, 8,
                    null);
            return ParamBuilder.appendDefault(withCardHolderLocale, "amountIsoCodes", self.getAmountIsoCodes(), false, false, 8, null);
        }

        public final String toDisplayString(TransactionRequestOptions self) {
            Object[] values = new Object[]{self.getCompatibility(), self.getProcessingUpdates(), self.getSwitchBackTimeout()};
            return ObjectDescriptionsKt.describeLabeled$default(self, "TransactionRequestOptions", values, false, 4, null);
        }

        public final String toSummaryString(TransactionRequestOptions self, boolean map, Integer key) {
            return (String) buildOptions(new RecordWriter(null,
                    key, '\u0000', '\u0000', 13, null), self, map, key).build();
        }

        public final String toJsonString(TransactionRequestOptions self, boolean map) {
            return (String) buildWithDefaults(this, new CardRequest(null, null, 3, null),
                    self, map, null, 4, null).build();
        }

        public final String toLogString(TransactionRequestOptions self, boolean map) {

            if (map) {
                return this.toDisplayString(self);
            } else {
                Object[] values = new Object[]{self.getCompatibility(), self.getProcessingUpdates(), self.getSwitchBackTimeout(),
                        self.getLocale(), self.getCardHolderLocale(), self.getApplicationIds(), self.getCardSelection(),
                        self.getBatchType(), self.getExecutionTarget(), null, null};
                ComponentName component = self.getComponent();
                values[9] = component != null ? component.getClassName() : null;
                values[10] = self.getPosData();
                return ObjectDescriptionsKt.describeLabeled$default(self, "TransactionRequestOptions", values, false, 4, null);
            }
        }
    }
}
