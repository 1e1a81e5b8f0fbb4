/*
 * Parcelable event that describes a requested operation through an EventType, a creation timestamp
 * in epoch milliseconds, and a force-start-payment flag. Each EventType constant carries three
 * fixed flags: splash screen, hide when done, and background task. The parcel form is the type's
 * ordinal as an int, then the timestamp as a long, then the flag as 1 or 0. The Parcel constructor
 * reads them back in the same order, and subclasses append their own fields after these three.
 */
package com.brivaro.libpositive.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class PositiveEvent implements Parcelable {
	public enum EventType {
		AUTO_REC(false, true, false),
		AUTO_START(true, false, false),
		RUN_UPDATE(false, true, false),
		HEART_BEAT(false, true, true),
		BATCH_UPLOAD(false, true, false),
		RUN_TRANS(false, true, false),
		CANCEL_TRANS(false, true, false),
		CANCEL_TRANS2(false, true, false),
		QUERY_TRANS(false, true, true),
		REBOOT(true, true, false),
		RUN_TRANS_SILENT(false, true, true),
		AUTO_REBOOT(false, false, false),
		Z_REPORT(false, true, false),
		X_REPORT(false, true, false),
		HISTORY_REPORT(false, true, false);

		public boolean showSplashScreen;
		public boolean hideWhenDone;
		public boolean backgroundTask;

		EventType(boolean showSplashScreen, boolean hideWhenDone, boolean backgroundTask) {
			this.showSplashScreen = showSplashScreen;
			this.hideWhenDone = hideWhenDone;
			this.backgroundTask = backgroundTask;
		}
	}
	;

	public static final Parcelable.Creator<PositiveEvent> CREATOR = new Creator<PositiveEvent>() {
		@Override
		public PositiveEvent createFromParcel(Parcel parcel) {
			return new PositiveEvent(parcel);
		}

		@Override
		public PositiveEvent[] newArray(int i) {
			return new PositiveEvent[i];
		}
	};
	private long timestamp;
	private EventType type;
	private boolean forceStartPayment;
	/**
	 * genericBool is neither written to nor read from the parcel, so it is false on any event
	 * rebuilt from a parcel.
	 */
	private boolean genericBool;

	public PositiveEvent(Parcel parcel) {
		int typeOrdinal = parcel.readInt();
		// An ordinal at or beyond the number of constants leaves type null instead of failing.
		if (typeOrdinal < EventType.values().length)
			this.type = EventType.values()[typeOrdinal];
		this.timestamp = parcel.readLong();
		this.forceStartPayment = parcel.readInt()==1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public PositiveEvent(EventType type) {
		this.type = type;
		// Wall-clock time at construction, in milliseconds since the epoch.
		this.timestamp = new Date().getTime();
		this.forceStartPayment = false;
	}

	public PositiveEvent(EventType type, boolean forceStartPayment) {
		this.type = type;
		this.timestamp = new Date().getTime();
		this.forceStartPayment = forceStartPayment;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public EventType getType() {
		return this.type;
	}

	public boolean isForceStartPayment() {
		return this.forceStartPayment;
	}

	public boolean isGenericBool() {
		return this.genericBool;
	}

	public void setForceStartPayment(boolean forceStartPayment) {
		this.forceStartPayment = forceStartPayment;
	}

	public void setGenericBool(boolean genericBool) {
		this.genericBool = genericBool;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setType(EventType type) {
		this.type = type;
	}

	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		// The parcel stores ordinals, so reordering or inserting EventType constants changes which
		// type a reader decodes from the same int.
		parcel.writeInt(this.type.ordinal());
		parcel.writeLong(this.timestamp);
		parcel.writeInt(forceStartPayment?1:0);
	}
}
