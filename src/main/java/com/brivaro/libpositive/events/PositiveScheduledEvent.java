/*
 * Simple event that pairs an action string with a trigger time and one of four operations: create,
 * update, cancel or trigger. Unlike PositiveEvent, it is not Parcelable.
 */
package com.brivaro.libpositive.events;

import android.util.Log;

public class PositiveScheduledEvent {
	public static enum EventType {
		CREATE,
		UPDATE,
		CANCEL,
		TRIGGER;
	};
	
	private final static String TAG = "PositiveScheduledEvent";
	
	private PositiveScheduledEvent.EventType type;
	private String action;
	private long triggerTime;
	
	public PositiveScheduledEvent(EventType type, String action, long triggerTime) {
		this.type = type;
		this.action = action;
		this.triggerTime = triggerTime;
	}

	public void debugEvent() {
		Log.i(TAG,"TYPE: " + this.type.toString());
		Log.i(TAG,"Action: " + this.action);
		Log.i(TAG,"Trigger Time: " + this.triggerTime);
	}

	public String getAction() {
		return this.action;
	}
	
	// Id derived from the sum of the action's bytes
	public int getActionId() {
		int sum = 0;
		// Sums signed bytes in the platform default charset, so "AB" gives 65 + 66 = 131, and "BA"
		// gets the same id.
		for (byte b : this.action.getBytes()) {
			sum += b;
		}
		return sum;
	}
	
	public long getTriggerTime() {
		return this.triggerTime;
	}
	
	public EventType getType() {
		return this.type;
	}
}
