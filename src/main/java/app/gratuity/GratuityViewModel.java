/*
 * Drives the gratuity step of a payment. updateTransaction either publishes a list of tip choices
 * or, when gratuity is disabled or a tip is already set, immediately emits a navigation event.
 * selectOption then either emits a custom-amount event or sets the tip on the transaction and
 * navigates. The screen observes three LiveData streams, each exposed read-only over a private
 * mutable source, and the events are wrapped in Event.
 */
package app.gratuity;

import kotlin.jvm.internal.Intrinsics;

import app.service.RemoteService;
import app.store.SettingsStore;
import app.viewmodel.CustomPaymentViewModel;
import app.viewmodel.Event;

import net.jalvovia.Logger;

import pos.SystemSettings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import si.raldetor.pos.android.domain.model.GratuityOption;
import si.raldetor.pos.android.domain.model.GratuityOption.GratuityType;
import si.raldetor.pos.android.domain.model.Money;
import si.raldetor.pos.android.domain.model.Transaction;
import kotlin.collections.CollectionsKt;

public final class GratuityViewModel extends CustomPaymentViewModel {
    /**
     * Own reference to the settings store, used to read the gratuity flag and percentages.
     */
    private final SettingsStore settingsStore2;
    /**
     * May be null; updateTransaction checks it before use.
     */
    private final SystemSettings coordinator;
    private final MutableLiveData<List<GratuityOption>> gratuityOptionsData;
    private final LiveData<List<GratuityOption>> gratuityOptionsLive;
    private final MutableLiveData<Event<Transaction>> navigationEventData;
    private final LiveData<Event<Transaction>> navigationEvent;
    private final MutableLiveData<Event<Transaction>> customAmountEventData;
    private final LiveData<Event<Transaction>> customAmountEvent;

    public GratuityViewModel(final RemoteService remoteService, final SettingsStore settingsStore,
                             final SystemSettings coordinator) {
        super(remoteService, settingsStore);
        Intrinsics.checkNotNullParameter(remoteService, "remoteService");
        Intrinsics.checkNotNullParameter(settingsStore, "settingsStore");
        this.settingsStore2 = settingsStore;
        this.coordinator = coordinator;
        this.gratuityOptionsData = new MutableLiveData<>();
        this.gratuityOptionsLive = gratuityOptionsData;
        this.navigationEventData = new MutableLiveData<>();
        this.navigationEvent = navigationEventData;
        this.customAmountEventData = new MutableLiveData<>();
        this.customAmountEvent = customAmountEventData;
    }


    @Override
    public void updateTransaction(final Transaction transaction) {
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        super.updateTransaction(transaction);
        // The message is built lazily by the lambda, so the transaction is turned into a string
        // only if the logger evaluates it.
        Logger.log(new StartedLogMessage(transaction));
        if (this.coordinator != null) {
            // Turns the power key off while the gratuity step is shown.
            this.coordinator.enablePowerKey(false);
        }
        // getBlocking suggests the settings read completes on the calling thread; a null flag
        // makes checkNotNull throw.
        Boolean gratuityEnabled = this.settingsStore2.getBlocking().getGratuityEnabled();
        Intrinsics.checkNotNull(gratuityEnabled);
        // An existing tip skips the options and goes straight to navigation.
        if (gratuityEnabled && transaction.getTip() == null) {
            final MutableLiveData<List<GratuityOption>> data = gratuityOptionsData;
            final ArrayList<GratuityOption> initialGratuityOptions = new ArrayList<>();
            Iterable iterable = settingsStore2.getBlocking().getGratuityOptions();
            Intrinsics.checkNotNull(iterable);
            // at most the first three configured percentages are offered
            List<String> gratuityOptionValues = CollectionsKt.take(iterable, 3);
            Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(gratuityOptionValues, 10));
            for (final Object item : gratuityOptionValues) {
                final String value = (String) item;
                collection.add(new GratuityOption(value, GratuityType.PERCENT));
            }
            final List<GratuityOption> mappedOptions = (List<GratuityOption>) collection;
            initialGratuityOptions.addAll(mappedOptions);
            // Three fixed choices follow the percentages; for example, settings of 10, 15, 20 and
            // 25 give 10%, 15% and 20%, then round, custom amount and none, six options in total.
            initialGratuityOptions.add(new GratuityOption(null, GratuityType.ROUND));
            initialGratuityOptions.add(new GratuityOption(null, GratuityType.CUSTOM_AMOUNT));
            initialGratuityOptions.add(new GratuityOption(null, GratuityType.NONE));
            // setValue must run on the main thread.
            data.setValue(initialGratuityOptions);
        } else {
            this.navigationEventData.setValue(new Event<>(transaction));
        }

    }

    public final LiveData<List<GratuityOption>> getGratuityOptions() {
        return this.gratuityOptionsLive;
    }

    public final LiveData<Event<Transaction>> getNavigationEvent() {
        return this.navigationEvent;
    }

    public final LiveData<Event<Transaction>> getCustomAmountEvent() {
        return this.customAmountEvent;
    }

    /**
     * Requires that the transaction has already been set; if it is null, checkNotNull throws.
     */
    public final void selectOption(final GratuityOption option) {
        Intrinsics.checkNotNullParameter(option, "option");
        final Transaction t = getTransaction().getValue();
        Intrinsics.checkNotNull(t);
        final Transaction transaction = t;
        if (option.getType() == GratuityType.CUSTOM_AMOUNT) {
            // A custom amount leaves the tip unset and hands the transaction to the screen that
            // collects the amount.
            customAmountEventData.setValue(new Event<>(transaction));
        } else {
            Money money = transaction.getAmount();
            Intrinsics.checkNotNull(money);
            // The tip is derived from the transaction amount by the option and stored on the same
            // transaction object before navigating.
            Money gratuityAmount = option.getGratuityAmount(money);
            transaction.setTip(gratuityAmount);
            this.navigationEventData.setValue(new Event<>(transaction));
        }
    }
}
