package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.payment.LocalTransactionReporter

/**
 * The view model of a screen: besides the busy state and errors of [BasicViewModel], it asks its
 * screen (CustomDaggerFragment) to start external payment apps through [launchEvents].
 */
abstract class BaseViewModel : BasicViewModel() {

    private val launchEventData = MutableLiveData<Event<LocalTransactionReporter.ExtLaunchParams>>()
    val launchEvents: LiveData<Event<LocalTransactionReporter.ExtLaunchParams>>
        get() = launchEventData

    private val languageEventData = MutableLiveData<Event<Unit>>()
    val languageEvent: LiveData<Event<Unit>>
        get() = languageEventData

    // The language bar's tap: the screen opens the language choice.
    fun onLanguageClick() {
        languageEventData.value = Event(Unit)
    }

    // Posted, since payment handlers call this from their coroutines.
    fun handleLaunchParams(params: LocalTransactionReporter.ExtLaunchParams) {
        launchEventData.postValue(Event(params))
    }
}
