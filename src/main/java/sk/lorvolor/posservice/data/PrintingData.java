/*
 * Mutable holder of an image as raw bytes plus height and width; the setters store values as
 * given, with no checks.
 */
package sk.lorvolor.posservice.data;

public final class PrintingData {

	private byte[] bitmapData;

	private int height;

	private int width;

	/**
	 * Returns the stored array itself, so changes made through it are seen by this object.
	 */
	public final byte[] getBitmapData() {

		return this.bitmapData;

	}

	public final int getHeight() {

		return this.height;

	}

	public final int getWidth() {

		return this.width;

	}

	public final void setBitmapData(byte[] bitmapData) {

		this.bitmapData = bitmapData;

	}

	public final void setHeight(int height) {

		this.height = height;

	}

	public final void setWidth(int width) {

		this.width = width;

	}
}
