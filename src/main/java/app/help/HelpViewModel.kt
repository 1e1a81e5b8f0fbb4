/*
 * Loads the FAQ page once, when the view model is created. It runs in a background task, checks
 * connectivity first, and then either posts a no-connectivity error or publishes the page for the
 * current language as a one-shot Event.
 */
package app.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.service.LanguageManager
import app.service.RemoteService
import app.viewmodel.BaseViewModel
import app.viewmodel.Event
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.HelpBasePage

class HelpViewModel(remoteService: RemoteService) : BaseViewModel() {

    private val mutableResult = MutableLiveData<Event<HelpBasePage>>()
    val result: LiveData<Event<HelpBasePage>> = mutableResult

    init {
        runBackgroundTask {
            if(!remoteService.ping()) {
                postError(R.string.no_connectivity)
            } else {
                // The language is read as a snapshot here, so a later language change does not
                // reload the page.
                val lang = LanguageManager.languageFlow.value.code
                mutableResult.postValue(Event(remoteService.getFaq(lang)))
            }
        }
    }
}
