/*
 * Wraps raw slip bytes; the generated equals and hashCode compare the array by reference.
 */
package si.raldetor.pos.android.domain.model

data class Slip(val bytes: ByteArray)
