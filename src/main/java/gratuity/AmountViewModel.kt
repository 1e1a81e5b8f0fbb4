package gratuity

import amount.KeypadKeys
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error2.FinalStateException
import app.viewmodel.BaseViewModel
import app.viewmodel.Event
import app.viewmodel.KeypadViewModel
import si.raldetor.pos.android.domain.model.AmountEntryProcessor
import si.raldetor.pos.android.domain.model.Money
import si.raldetor.pos.android.domain.model.Transaction

/** The custom tip screen: the tip typed on the keypad in the transaction's currency, then on to the payment methods. */
class AmountViewModel : BaseViewModel(), KeypadViewModel {
    private lateinit var processor: AmountEntryProcessor

    private val mutableAmount = MutableLiveData<Money>()
    val amount: LiveData<Money> = mutableAmount

    private val mutableTransaction = MutableLiveData<Transaction>()
    val transaction: LiveData<Transaction> = mutableTransaction

    private val paymentMethodsEvents = MutableLiveData<Event<Transaction>>()
    val navigateToPaymentMethods: LiveData<Event<Transaction>> = paymentMethodsEvents

    // The language bar's tap (onLanguageClick) opens the language choice.
    val navigateToLanguage: LiveData<Event<Unit>> = languageEvent

    fun setTransaction(transaction: Transaction) {
        mutableTransaction.value = transaction
        processor = AmountEntryProcessor(transaction.amount!!.currency, null)
        mutableAmount.value = processor.toMoney()
    }

    override fun pressKey(key: KeypadKeys.KeypadKey) {
        val (action, digit) = KeypadKeys.resolve(key)
        when (action) {
            KeypadKeys.Action.NEW_CHAR -> try {
                processor.addString(digit!!)
            } catch (ignored: FinalStateException) {
            }
            KeypadKeys.Action.DELETE -> processor.deleteDigit()
        }
        mutableAmount.value = processor.toMoney()
    }

    /** The typed amount becomes the transaction's tip. */
    fun onConfirm() {
        val transaction = mutableTransaction.value ?: return
        transaction.tip = processor.toMoney()
        paymentMethodsEvents.value = Event(transaction)
    }
}
