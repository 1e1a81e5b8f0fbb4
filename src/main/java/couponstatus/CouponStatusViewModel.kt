/*
 * Checks a coupon's EUR balance for a point-of-sale screen. The code comes either from the scanner
 * callback or from a direct handleCoupon call. A scanned code stops scanning and is copied into
 * couponCode before the lookup, and reset resumes scanning. setPaymentMethod must run first,
 * because the background query reads paymentMethodId.
 */
package couponstatus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvovia.Logger
import pos.PiccReader
import pos.ScannerViewModel
import app.service.RemoteService
import si.raldetor.pos.android.R
import app.store.SettingsStore
import app.viewmodel.Event
import app.viewmodel.emit

class CouponStatusViewModel(
    settings: SettingsStore,
    private val remoteService: RemoteService,
    picc: PiccReader?
) : ScannerViewModel(settings, remoteService, picc) {

    private lateinit var paymentMethodId: String

    val couponCode = MutableLiveData("")

    private val mutableBalance = MutableLiveData<String?>()
    val balance = mutableBalance as LiveData<String?>

    private val mutableResult = MutableLiveData<Event<Unit>>()
    val result = mutableResult as LiveData<Event<Unit>>

    override fun onScanResult(scanResult: String) {
        stopScanning()
        scanResult?.let {
            couponCode.postValue(it)
            handleCoupon(it)
        }
    }

    fun clearBalance() {
        mutableBalance.value = null
    }

    fun reset() {
        startScanning()
    }

    fun handleCoupon(couponId: String) {
        val code = couponId.uppercase()
        Logger.debug { "Checking balance of $code" }
        // Example: "abc12" uppercases to five characters and is rejected, while "abc123" becomes
        // "ABC123" and goes on to the lookup.
        if (code.isBlank() || code.length < 6) {
            postError(R.string.invalid_coupon)
            return
        }
        // result fires before the remote query, so observers hear of an accepted code even when
        // the lookup later fails.
        mutableResult.emit()
        runBackgroundTask {
            val response = remoteService.getBalance(code, paymentMethodId)

            // Only the "EUR" entry is read; a null response, null balances or a missing EUR key
            // all report invalid_coupon.
            response?.balances?.get("EUR")?.let { balance ->
                mutableBalance.postValue(balance)
            } ?: postError(R.string.invalid_coupon)
        }
    }

    fun setPaymentMethod(paymentMethodId: String) {
        this.paymentMethodId = paymentMethodId
    }
}
