/*
 * Declares a final class that cannot be instantiated from outside.
 */
package com.tordero.birch;

public final class R_2 {
	private R_2() {}
}
