/*
 * An exception rebuilt from parcelled data. Its toString shows the stored class name and message
 * in the "Class: message" form that Throwable.toString uses.
 */
package app.log2;

public final class ReconstructedException extends Exception {
	public final String className;
	public final String message;

	public ReconstructedException(String s, String s1) {
		super(s);
		this.message = s;
		this.className = s1;
	}

	@Override
	public String toString() {
		return this.className + ": " + this.message;
	}
}
