/*
 * Loads the merchant once, on a background task started at construction, and exposes three string
 * LiveData fields that start empty and are filled from merchant properties when it arrives.
 */
package app.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.MerchantRepository
import app.viewmodel.BaseViewModel

class ContactViewModel(
        private val merchantRepository: MerchantRepository
) : BaseViewModel() {

    private val mutableName = MutableLiveData("")
    val name: LiveData<String> = mutableName

    private val mutablePhone = MutableLiveData("")
    val phone: LiveData<String> = mutablePhone

    private val mutableEmail = MutableLiveData("")
    val email: LiveData<String> = mutableEmail

    init {
        runBackgroundTask {
            // Fails the task if the repository returns no merchant, leaving all three fields
            // empty.
            val merchant = requireNotNull(merchantRepository.getMerchant())
            mutableName.postValue(merchant.contactPhone)
            mutablePhone.postValue(merchant.officeHoursText)
            mutableEmail.postValue(merchant.contactEmail)
        }
    }
}
