package app.viewmodel

import androidx.lifecycle.MutableLiveData

/** Posts [value] as a new [Event]; view models call this from their background tasks too. */
fun <T> MutableLiveData<Event<T>>.emit(value: T) {
    postValue(Event(value))
}

/** Posts a new [Event] that carries nothing but its arrival. */
fun MutableLiveData<Event<Unit>>.emit() {
    postValue(Event(Unit))
}
