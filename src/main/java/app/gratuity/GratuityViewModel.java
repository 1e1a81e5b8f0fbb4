package app.gratuity;

import O2.m_2;

import app.service.RemoteService;
import app.store.SettingsStore;
import app.viewmodel.CustomPaymentViewModel;
import app.viewmodel.Event;

import net.jalvovia.Logger;

import pos.SystemSettings;

import androidx.lifecycle.D_2;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import si.raldetor.pos.android.domain.model.GratuityOption;
import si.raldetor.pos.android.domain.model.GratuityOption.GratuityType;
import si.raldetor.pos.android.domain.model.Money;
import si.raldetor.pos.android.domain.model.Transaction;

public final class GratuityViewModel extends CustomPaymentViewModel {
    private final SettingsStore settingsStore2;
    private final SystemSettings coordinator;
    private final D_2<List<GratuityOption>> gratuityOptionsData;
    private final LiveData<List<GratuityOption>> gratuityOptionsLive;
    private final D_2<Event<Transaction>> navigationEventData;
    private final LiveData<Event<Transaction>> navigationEvent;
    private final D_2<Event<Transaction>> customAmountEventData;
    private final LiveData<Event<Transaction>> customAmountEvent;

    public GratuityViewModel(final RemoteService remoteService, final SettingsStore settingsStore,
                             final SystemSettings coordinator) {
        super(remoteService, settingsStore);
        m_2.g(remoteService, "remoteService");
        m_2.g(settingsStore, "settingsStore");
        this.settingsStore2 = settingsStore;
        this.coordinator = coordinator;
        this.gratuityOptionsData = new D_2<>();
        // The getters return these same objects typed as LiveData, so only this class posts
        // values.
        this.gratuityOptionsLive = gratuityOptionsData;
        this.navigationEventData = new D_2<>();
        this.navigationEvent = navigationEventData;
        this.customAmountEventData = new D_2<>();
        this.customAmountEvent = customAmountEventData;
    }


    @Override
    public void updateTransaction(final Transaction transaction) {
        m_2.g(transaction, "transaction");
        super.updateTransaction(transaction);
        Logger.log(new StartedLogMessage(transaction));
        // With no coordinator the power key is left as it was.
        if (this.coordinator != null) {
            this.coordinator.enablePowerKey(false);
        }
        Boolean gratuityEnabled = this.settingsStore2.getBlocking().getGratuityEnabled();
        m_2.d(gratuityEnabled);
        // Options appear only when gratuity is enabled and no tip is set yet; otherwise the
        // transaction is forwarded at once through navigationEvent.
        if (gratuityEnabled && transaction.getTip() == null) {
            final D_2<List<GratuityOption>> data = gratuityOptionsData;
            final ArrayList<GratuityOption> initialGratuityOptions = new ArrayList<>();
            Iterable iterable = settingsStore2.getBlocking().getGratuityOptions();
            m_2.d(iterable);
            // at most the first three configured percentages are offered
            List<String> gratuityOptionValues = C2.m_2.g0(iterable, 3);
            Collection collection = new ArrayList<>(C2.m_2.o(gratuityOptionValues, 10));
            for (final Object item : gratuityOptionValues) {
                final String value = (String) item;
                collection.add(new GratuityOption(value, GratuityType.PERCENT));
            }
            final List<GratuityOption> mappedOptions = (List<GratuityOption>) collection;
            initialGratuityOptions.addAll(mappedOptions);
            // The three fixed choices always follow the percentage options, in this order: round,
            // custom amount, none.
            initialGratuityOptions.add(new GratuityOption(null, GratuityType.ROUND, 1, null));
            initialGratuityOptions.add(new GratuityOption(null, GratuityType.CUSTOM_AMOUNT, 1, null));
            initialGratuityOptions.add(new GratuityOption(null, GratuityType.NONE, 1, null));
            data.n(initialGratuityOptions);
        } else {
            this.navigationEventData.n(new Event<>(transaction));
        }

    }

    public final LiveData<List<GratuityOption>> getGratuityOptions2() {
        return this.gratuityOptionsLive;
    }

    public final LiveData<Event<Transaction>> getNavigationEvent() {
        return this.navigationEvent;
    }

    public final LiveData<Event<Transaction>> getCustomAmountEvent() {
        return this.customAmountEvent;
    }

    public final void selectOption(final GratuityOption option) {
        m_2.g(option, "option");
        final Transaction t = getTransaction().e();
        m_2.d(t);
        final Transaction transaction = t;
        // Custom amount hands the unchanged transaction to another screen; every other type sets
        // the tip from the amount and then navigates.
        if (option.getType() == GratuityType.CUSTOM_AMOUNT) {
            customAmountEventData.n(new Event<>(transaction));
        } else {
            Money money = transaction.getAmount();
            m_2.d(money);
            Money gratuityAmount = option.getGratuityAmount(money);
            // The same transaction object is changed in place before it is emitted.
            transaction.setTip(gratuityAmount);
            this.navigationEventData.n(new Event<>(transaction));
        }
    }
}
