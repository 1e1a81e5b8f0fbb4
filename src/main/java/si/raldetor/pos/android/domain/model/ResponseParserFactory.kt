/*
 * Sends raw payment-terminal output to a parser chosen by the requested response type, through one
 * reified generic entry point. Callers name both the expected response type and the raw input
 * type. An unknown combination throws IllegalArgumentException.
 */
package si.raldetor.pos.android.domain.model

import si.raldetor.client.pos.model.PaymentResponse

class ResponseParserFactory {
    companion object {

        // Picks the parser by the requested response type and casts the raw input to what that parser expects.
        @Suppress("UNCHECKED_CAST")
        internal inline fun <reified E: Any, reified T: Response> parse(o: E): T {
            // Matching uses the exact class, so a subclass of a listed response type falls through
            // to the else branch.
            val response: Response = when (T::class) {
                RenbeZaCardPaymentResponse::class -> RenbeZaResponseParser().parse(o as Map<String, String>)
                BankartCardPaymentResponse::class -> BankartResponseParser().parse(o as String)
                MpasCardPaymentResponse::class -> MpasResponseParser().parse(o as String)
                MonetCardPaymentResponse::class -> MonetResponseParser().parse(o as String)
                PositiveCardPaymentResponse::class -> PositiveResponseParser().parse(o as Map<String, String>)
                // Only the remote branch also checks the input type. Elsewhere, an input of the
                // wrong type fails at its cast instead.
                RemotePaymentResponse::class -> when (E::class) {
                    PaymentResponse::class -> RemoteResponseParser().parse(o as PaymentResponse)
                    else -> throw IllegalArgumentException("No parser available for the given types.")
                }
                else -> throw IllegalArgumentException("No parser available for the given response type.")
            }

            return response as T
        }
    }
}
