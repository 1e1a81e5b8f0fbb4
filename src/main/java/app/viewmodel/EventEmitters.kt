package app.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Posts [value] as a new [Event], so observers take it once; posted, as callers run on
 * background dispatchers.
 */
fun <T> MutableLiveData<Event<T>>.emit(value: T) = postValue(Event(value))

// Posts a new event without content, for signals such as "initialisation finished".
fun MutableLiveData<Event<Unit>>.reemit() = postValue(Event(Unit))
