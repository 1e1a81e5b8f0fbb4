/*
 * Holds the selected Transaction and turns a selection into a one-shot Event that observers of
 * getTransactionEventLiveData receive. selectTransaction stores the transaction synchronously,
 * then calls publishTransaction, which reads it back and posts it wrapped in an Event; the status
 * stream gets a Unit event on the other branch. Each private MutableLiveData is exposed through a
 * read-only LiveData field that refers to the same object.
 */
package app.advert;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.store.SettingsStore;
import app.viewmodel.BaseViewModel;
import app.viewmodel.Event;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import si.raldetor.pos.android.domain.model.Transaction;

public final class AdvertViewModel extends BaseViewModel {
   private final SettingsStore settingsStore;
   private final MutableLiveData<Transaction> transactionData;
   private final LiveData<Transaction> transactionLiveData;
   private final MutableLiveData<Event<Unit>> statusData;
   private final LiveData<Event<Unit>> statusLiveData;
   private final MutableLiveData<Event<Transaction>> transactionEventData;
   private final LiveData<Event<Transaction>> transactionEventLiveData;

   public AdvertViewModel(SettingsStore settingsStore) {
      Intrinsics.checkNotNullParameter(settingsStore, "settingsStore");
      this.settingsStore = settingsStore;
      this.transactionData = new MutableLiveData<>();
      this.transactionLiveData = this.transactionData;
      this.statusData = new MutableLiveData<>();
      this.statusLiveData = this.statusData;
      this.transactionEventData = new MutableLiveData<>();
      this.transactionEventLiveData = this.transactionEventData;
   }

   // Every transaction is currently accepted.
   private final boolean isValid(Transaction transaction) {
      return true;
   }

   public final void publishTransaction() {
      MutableLiveData<Event<Transaction>> eventData = this.transactionEventData;
      Transaction value = this.transactionLiveData.getValue();
      // Throws NullPointerException if no transaction has been set yet, so a value must be stored
      // before this is called.
      Intrinsics.checkNotNull(value);
      eventData.postValue(new Event<>(value));
   }

   public final LiveData<Event<Transaction>> getTransactionEventLiveData() {
      return this.transactionEventLiveData;
   }

   public final LiveData<Event<Unit>> getStatusLiveData() {
      return this.statusLiveData;
   }

   public final void selectTransaction(Transaction transaction) {
      Intrinsics.checkNotNullParameter(transaction, "transaction");
      // setValue updates synchronously and must run on the main thread; it has to come before
      // publishTransaction because that method reads this value back.
      this.transactionData.setValue(transaction);
      if (this.isValid(transaction)) {
         this.publishTransaction();
      } else {
         this.statusData.postValue(new Event<>(Unit.INSTANCE));
      }

   }
}
