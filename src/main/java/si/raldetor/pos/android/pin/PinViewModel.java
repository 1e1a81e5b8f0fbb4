/*
 * Holds the PIN typed on a keypad and checks it against a list of accepted PINs. Key presses grow
 * or shrink the pin LiveData. validate then reads it and publishes either an unlocked-PIN event
 * carrying the entered PIN, or a status event saying the PIN was empty or not accepted.
 * setValidPins has to run before validate sees a non-blank PIN, because validate throws while the
 * list is unset.
 */
package si.raldetor.pos.android.pin;

import kotlin.Pair;

import kotlin.collections.ArraysKt;

import kotlin.text.StringsKt;

import amount.KeypadKeys;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.error2.FinalStateException;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.viewmodel.BaseViewModel;
import app.viewmodel.Event;
import app.viewmodel.KeypadViewModel;

import net.jalvovia.Logger;

public final class PinViewModel extends BaseViewModel implements KeypadViewModel {

	private final MutableLiveData<String> mutablePin = new MutableLiveData<>("");

	private final LiveData<String> pin = mutablePin;

	private final MutableLiveData<Event<PinStatus>> mutableStatus = new MutableLiveData<>();

	private final LiveData<Event<PinStatus>> status = mutableStatus;

	public enum PinStatus {
		EMPTY,
		INVALID,
	}

	@Override
	public void pressKey(KeypadKeys.KeypadKey key) {
		Intrinsics.checkNotNullParameter(key, "key");

		// The key resolves to an action and the character it adds; for example, with pin "12", a
		// NEW_CHAR action whose character is "3" gives "123".
		Pair<KeypadKeys.Action, String> action = KeypadKeys.Companion.resolve(key);
		KeypadKeys.Action keyAction = action.component1();
		String character = action.component2();

		// Actions other than NEW_CHAR and DELETE leave the pin unchanged.
		switch (keyAction) {
			case NEW_CHAR:
				try {
					mutablePin.setValue(mutablePin.getValue() + character);
				} catch (FinalStateException e) {
					// the key press is dropped
				}
				return;
			case DELETE:
				MutableLiveData<String> pinData = mutablePin;
				String current = mutablePin.getValue();
				Intrinsics.checkNotNull(current);
				// Removes the last character; on an empty pin the result stays "", so repeated
				// deletes do nothing further.
				pinData.setValue(StringsKt.dropLast(current, 1));
				return;
		}
	}

	private final MutableLiveData<Event<String>> mutableUnlockedPin = new MutableLiveData<>();

	private final LiveData<Event<String>> unlockedPin = mutableUnlockedPin;

	public final LiveData<String> getPin() {
		return pin;
	}

	public final LiveData<Event<String>> getUnlockedPin() {
		return unlockedPin;
	}

	public final LiveData<Event<PinStatus>> getStatus() {
		return status;
	}

	private String[] validPins;

	public final void validate() {
		String it = pin.getValue();
		Intrinsics.checkNotNull(it);
		// A pin made only of whitespace counts as EMPTY, the same as "".
		if (StringsKt.isBlank(it)) {
			mutableStatus.setValue(new Event<>(PinStatus.EMPTY));
		} else {
			String[] pins = validPins;
			if (pins == null) {
				Intrinsics.throwUninitializedPropertyAccessException("validPins");
				pins = null;
			}
			// Membership is by string equality, so "0123" and "123" are different PINs.
			if (ArraysKt.contains(pins, it)) {
				mutableUnlockedPin.setValue(new Event<>(it));
			} else {
				mutableStatus.setValue(new Event<>(PinStatus.INVALID));
			}
		}
	}

	public final void setValidPins(String[] pin) {
		Intrinsics.checkNotNullParameter(pin, "pin");

		// The logged message includes only the number of accepted PINs, not their values.
		Logger.log(new Function0<String>() {
			@Override
			public String invoke() {
				return "Started pin entry screen. Valid pin count: " + pin.length;
			}
		});

		validPins = pin;
	}
}
