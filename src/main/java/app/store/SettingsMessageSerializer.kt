package app.store

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import si.raldetor.pos.android.datastore.SettingsMessage
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes Settings.pb as one SettingsMessage; an empty file reads as the default message.
 */
object SettingsMessageSerializer : Serializer<SettingsMessage> {
    override val defaultValue: SettingsMessage = SettingsMessage.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): SettingsMessage =
        try {
            SettingsMessage.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read Settings.pb", e)
        }

    override suspend fun writeTo(t: SettingsMessage, output: OutputStream) = t.writeTo(output)
}
