/*
 * Transaction-request event that extends PositiveEvent with amounts, a transaction type, a
 * reversal receipt number, virtual Tid, Mid and name values, user id and password, references, and
 * flags, and carries them across a Parcel. writeToParcel writes the base fields first and then
 * these fields in a fixed order. The Parcel constructor reads them back in that same order, so the
 * two lists must change together. Both sides wrap their field work in a catch that discards any
 * exception.
 */
package com.brivaro.libpositive.events;

import android.os.Parcel;
import android.os.Parcelable;

public class PositiveTransEvent
extends PositiveEvent
implements Parcelable {
	/**
	 * Whole-number amount set by the full constructors. It is separate from the double amounts
	 * below, which are filled through setters, their public fields, or the parcel.
	 */
	private long amount;
	private String transType;
	private long receiptNumberForReversal;
	private String originatingAppName;
	private String virtualTid;
	private String virtualMid;
	private String virtualName;
	/**
	 * Public byte, parcelled as a single byte, so any value passes through unchanged.
	 */
	public byte sendReceipt;
	private String rrn;
	private long cancelTime;
	/**
	 * disablePrinting and legacy both start false and are parcelled as one byte each.
	 */
	private boolean disablePrinting = false;
	public String currencyCode;
	public double txAmount;
	public double cbAmount;
	public double vatAmount;
	public double extraAmount;
	/**
	 * Stored and parcelled as given; nothing here checks that the string follows the pattern in
	 * its name.
	 */
	private String dateTimeyyyyMMddhhmmss;
	private String uti;
	private String departmentId;
	private String userId;
	private String userPwd;
	private String reference;
	private boolean legacy = false;
	/**
	 * Parcel lookups by this class's name find this CREATOR instead of the base one, so the
	 * subclass fields get read.
	 */
	public static final Parcelable.Creator<PositiveTransEvent> CREATOR = new Parcelable.Creator<PositiveTransEvent>(){

		public PositiveTransEvent createFromParcel(Parcel parcel) {
			return new PositiveTransEvent(parcel);
		}

		public PositiveTransEvent[] newArray(int i2) {
			return new PositiveTransEvent[i2];
		}
	};

	public PositiveTransEvent(Parcel parcel) {
		// Base fields come first in the parcel, so super must consume the type, timestamp and flag
		// before any field here is read.
		super(parcel);
		// An exception stops reading where it happens; fields not yet read keep their defaults,
		// such as zero, null, or false for disablePrinting and legacy.
		try{
			this.amount = parcel.readLong();
			this.transType = parcel.readString();
			this.receiptNumberForReversal = parcel.readLong();
			this.originatingAppName = parcel.readString();
			this.virtualTid = parcel.readString();
			this.virtualMid = parcel.readString();
			this.virtualName = parcel.readString();
			this.sendReceipt = parcel.readByte();
			this.currencyCode = parcel.readString();
			this.txAmount = parcel.readDouble();
			this.cbAmount = parcel.readDouble();
			this.vatAmount = parcel.readDouble();
			this.extraAmount = parcel.readDouble();
			// unused byte in the parcel layout
			parcel.readByte();
			// Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
			this.disablePrinting = parcel.readByte()!=0;
			this.dateTimeyyyyMMddhhmmss = parcel.readString();
			this.uti = parcel.readString();
			this.departmentId = parcel.readString();
			this.userId = parcel.readString();
			this.userPwd = parcel.readString();
			this.reference = parcel.readString();
			this.rrn = parcel.readString();
			this.cancelTime = parcel.readLong();
			this.legacy = parcel.readByte()!=0;
		}catch(Exception e){
			
		}
	}

	/**
	 * Only the base fields are set; numbers stay zero and strings null until setters fill them.
	 */
	public PositiveTransEvent(PositiveEvent.EventType eventType) {
		super(eventType);
	}

	public PositiveTransEvent(PositiveEvent.EventType eventType, boolean forceStartPayment, int amount, String transType, long receiptNumberForReversal, String originatingAppName, String virtualTid, String virtualMid, String virtualName) {
		// Delegates with a null rrn.
		this(eventType, forceStartPayment, amount, transType, receiptNumberForReversal, originatingAppName, virtualTid, virtualMid, virtualName, null);
	}

	public PositiveTransEvent(PositiveEvent.EventType eventType, boolean forceStartPayment, int amount, String transType, long receiptNumberForReversal, String originatingAppName, String virtualTid, String virtualMid, String virtualName, String rrn) {
		super(eventType, forceStartPayment);
		// The int amount widens to the long field, so amounts above Integer.MAX_VALUE can only be
		// set through setAmount.
		this.amount = amount;
		this.transType = transType;
		this.receiptNumberForReversal = receiptNumberForReversal;
		this.originatingAppName = originatingAppName;
		this.virtualTid = virtualTid;
		this.virtualMid = virtualMid;
		this.virtualName = virtualName;
		this.rrn = rrn;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public long getAmount() {
		return this.amount;
	}

	public long getCancelTime() {
		return this.cancelTime;
	}

	public double getCbAmount() {
		return this.cbAmount;
	}

	public String getCurrencyCode() {
		return this.currencyCode;
	}

	public String getDateTimeyyyyMMddhhmmss() {
		return this.dateTimeyyyyMMddhhmmss;
	}

	public String getDepartmentId() {
		return this.departmentId;
	}

	public double getExtraAmount() {
		return this.extraAmount;
	}

	public String getOriginatingAppName() {
		return this.originatingAppName;
	}

	public long getReceiptNumberForReversal() {
		return this.receiptNumberForReversal;
	}

	public String getReference() {
		return this.reference;
	}

	public String getRrn() {
		return this.rrn;
	}

	public byte getSendReceipt() {
		return this.sendReceipt;
	}

	public String getTransType() {
		return this.transType;
	}

	public double getTxAmount() {
		return this.txAmount;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getUserPwd() {
		return this.userPwd;
	}

	public String getUti() {
		return this.uti;
	}

	public double getVatAmount() {
		return this.vatAmount;
	}

	public String getVirtualMid() {
		return this.virtualMid;
	}

	public String getVirtualName() {
		return this.virtualName;
	}

	public String getVirtualTid() {
		return this.virtualTid;
	}

	public boolean isDisablePrinting() {
		return this.disablePrinting;
	}

	public boolean isLegacy() {
		return this.legacy;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setCancelTime(long cancelTime) {
		this.cancelTime = cancelTime;
	}

	public void setCbAmount(double amount) {
		this.cbAmount = amount;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setDateTimeyyyyMMddhhmmss(String dateTimeyyyyMMddhhmmss) {
		this.dateTimeyyyyMMddhhmmss = dateTimeyyyyMMddhhmmss;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public void setDisablePrinting(boolean disablePrinting) {
		this.disablePrinting = disablePrinting;
	}

	public void setExtraAmount(double amount) {
		this.extraAmount = amount;
	}

	public void setLegacy(boolean legacy) {
		this.legacy = legacy;
	}

	public void setOriginatingAppName(String originatingAppName) {
		this.originatingAppName = originatingAppName;
	}

	public void setReceiptNumberForReversal(long receiptNumberForReversal) {
		this.receiptNumberForReversal = receiptNumberForReversal;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public void setSendReceipt(byte sendReceipt) {
		this.sendReceipt = sendReceipt;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public void setTxAmount(double amount) {
		this.txAmount = amount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public void setUti(String uti) {
		this.uti = uti;
	}

	public void setVatAmount(double amount) {
		this.vatAmount = amount;
	}

	public void setVirtualMid(String virtualMid) {
		this.virtualMid = virtualMid;
	}

	public void setVirtualName(String virtualName) {
		this.virtualName = virtualName;
	}

	public void setVirtualTid(String virtualTid) {
		this.virtualTid = virtualTid;
	}

	public void writeToParcel(Parcel parcel, int arg1) {
		// Base fields are written first so the layout lines up with the super call in the Parcel
		// constructor.
		super.writeToParcel(parcel, arg1);
		// Exceptions are swallowed, so a write that fails midway leaves only the fields written up
		// to that point.
		try{
			parcel.writeLong(this.amount);
			parcel.writeString(this.transType);
			parcel.writeLong(this.receiptNumberForReversal);
			parcel.writeString(this.originatingAppName);
			parcel.writeString(this.virtualTid);
			parcel.writeString(this.virtualMid);
			parcel.writeString(this.virtualName);
			parcel.writeByte(this.sendReceipt);
			parcel.writeString(this.currencyCode);
			parcel.writeDouble(this.txAmount);
			parcel.writeDouble(this.cbAmount);
			parcel.writeDouble(this.vatAmount);
			parcel.writeDouble(this.extraAmount);
			// unused byte in the parcel layout
			parcel.writeByte((byte)0);
			// Booleans are written as 1 or 0 bytes; the reader treats any non-zero byte as true.
			parcel.writeByte((byte)(this.disablePrinting?1:0));
			parcel.writeString(this.dateTimeyyyyMMddhhmmss); 
			parcel.writeString(this.uti);
			parcel.writeString(this.departmentId);
			parcel.writeString(this.userId);
			parcel.writeString(this.userPwd);
			parcel.writeString(this.reference);
			parcel.writeString(this.rrn);
			parcel.writeLong(this.cancelTime);
			parcel.writeByte((byte)(this.legacy?1:0));
		}catch(Exception e){}
	}
}
