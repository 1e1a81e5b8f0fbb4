/*
 * Groups the remote gratuity settings with an optional list of slip print locations.
 */
package si.raldetor.pos.android.domain.model

data class RemoteTerminalConfiguration(
    val gratuityConfiguration: RemoteGratuityConfiguration,
    val printSlipLocation: List<String>?,
)
