package amount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error2.FinalStateException
import kotlinx.coroutines.runBlocking
import net.jalvovia.Logger
import pos.SystemSettings
import app.service.PrinterService
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.AmountEntryProcessor
import si.raldetor.pos.android.domain.model.Merchant
import si.raldetor.pos.android.domain.model.Money
import si.raldetor.pos.android.domain.model.Settings
import si.raldetor.pos.android.domain.model.Transaction
import app.store.SettingsStore
import app.viewmodel.BaseViewModel
import app.viewmodel.KeypadViewModel
import app.viewmodel.Event

class AmountViewModel internal constructor(
    private val printer: PrinterService,
    private val settingsStore: SettingsStore,
    private val loadingListener: SystemSettings?
) : BaseViewModel(), KeypadViewModel {
  private lateinit var processor: AmountEntryProcessor
  private val mutableAmount = MutableLiveData<Money>()

  private val mutableTransaction = MutableLiveData<Event<Transaction>>()

  private val mutableGratuityOperators = MutableLiveData<Event<List<String>>>()
  val gratuityOperators: LiveData<Event<List<String>>> = mutableGratuityOperators

  private val mutableMessageRes = MutableLiveData(R.string.empty)
  val messageRes: LiveData<Int> = mutableMessageRes

  private val mutableIsEmpty = MutableLiveData(true)
  val isEmpty: LiveData<Boolean> = mutableIsEmpty
  val amount: LiveData<Money> = mutableAmount

  val gratuityEnabled: LiveData<Boolean> =
      MutableLiveData<Boolean>(settingsStore.blocking.gratuityEnabled)

  private val mutableOperator =
      MutableLiveData<String>(settingsStore.blocking.lastSelectedOperator)
  val operator: LiveData<String> = mutableOperator
  val manualPaymentDisabled: LiveData<Boolean> =
      MutableLiveData<Boolean>(settingsStore.blocking.disableManualPayment)

  private lateinit var langCode: String
  /**
   * This is read once, blocking, at construction. start() takes defaultCents from this snapshot,
   * so later saves are not seen.
   */
  private val settings = runBlocking { settingsStore.getSettings() }
  val transaction: LiveData<Event<Transaction>> = mutableTransaction

  /**
   * Every refresh clears the message, so any error shown disappears on the next key press.
   */
  private fun updateState() {
    mutableAmount.value = processor.toMoney()
    mutableIsEmpty.value = processor.isEmpty
    mutableMessageRes.value = R.string.empty
  }

  fun goToMethodSelection() {
    runBackgroundTask {
      // With gratuity enabled an operator has to be chosen first
      if (gratuityEnabled.value == true && operator.value == "") loadGratuityOperators()
      else {
        if (printer.getPrinterStatus() == PrinterService.Companion.PrintStatus.OK) {
          val money = processor.toMoney()
          // A zero amount produces a message instead of a transaction.
          if (money.cents == 0L) {
            mutableMessageRes.postValue(R.string.amount_too_low)
          } else {
            val transaction = Transaction(
                operationType = Transaction.OperationType.CHARGE,
                status = Transaction.Status.IN_PREPARATION,
                createdBy = Transaction.CreatedBy.LOCAL,
                amount = money,
                langCode = langCode)
            if (mutableOperator.value != "") {
              transaction.operator = operator.value
            }
            // The transaction is built first but never posted when manual payment is disabled.
            if (manualPaymentDisabled.value == true) postError(
                R.string.manual_entry_disabled
            )
            else {
              mutableTransaction.postValue(Event(transaction))
            }
          }
        } else {
          postError(printer.errorMessageRes)
        }
      }
    }
  }

  fun selectOperator(name: String) {
    mutableOperator.value = name
    // This is persisted so that a later view model starts with this operator (see
    // mutableOperator's initial value).
    runBlocking { settingsStore.save(Settings(lastSelectedOperator = name)) }
  }

  fun loadGratuityOperators() {
    // This throws if gratuityOperators is absent in settings.
    val operators = settingsStore.blocking.gratuityOperators!!
    mutableGratuityOperators.postValue(Event(operators))
  }

  /**
   * This must run before pressKey or goToMethodSelection, because processor and langCode are
   * lateinit.
   */
  fun start(merchant: Merchant, langCode: String) {
    this.langCode = langCode
    processor = AmountEntryProcessor(merchant.defaultCurrency, settings.defaultCents)
    Logger.info { "Started amount screen" }
    loadingListener?.enablePowerKey(true)
    updateState()
  }

  override fun pressKey(key: KeypadKeys.KeypadKey) {
    val (action, digit) = KeypadKeys.toAction(key)
    when (action) {
      // When the processor refuses further input, the key is ignored and the display is still
      // refreshed.
      KeypadKeys.KeyAction.NEW_CHAR -> try {
        processor.addString(digit!!)
      } catch (ignored: FinalStateException) {
      }
      KeypadKeys.KeyAction.DELETE -> processor.deleteDigit()
      else -> {}
    }
    updateState()
  }
}
