/*
 * Sends a POST through send, which builds the connection with openConnection, writes the optional
 * body, then reads the status and text with readResponse. Exceptions raised while writing or
 * reading become a response object rather than propagating. The connection is closed before the
 * callback receives the result.
 */
package net.jalvovia

import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * A minimal HTTPS client that opens JSON-accepting connections and hands
 * the response code and text to a callback.
 */
open class HttpClient {
    class HttpResponse(private val code: Int, private val body: String) {
        /**
         * Any status from 100 through 399 counts as success, so 302 gives true and 404 gives
         * false.
         */
        val isSuccess: Boolean get() = code in 100..399
        val isUnauthorized: Boolean get() = code == 401
    }

    fun openConnection(method: String, url: URL, headers: Map<String, String>): HttpsURLConnection {
        val connection = url.openConnection() as HttpsURLConnection
        connection.requestMethod = method
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        connection.useCaches = false
        connection.setRequestProperty("Accept", "application/json")
        connection.doInput = true
        // Output is enabled only for POST and PUT, because getting outputStream requires doOutput.
        connection.doOutput = method == "POST" || method == "PUT"
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        return connection
    }

    fun readResponse(connection: HttpsURLConnection): HttpResponse {
        val code = connection.responseCode
        // This uses the same range as isSuccess, so error statuses have their text read from
        // errorStream instead.
        val stream = if (code in 100..399) {
            connection.inputStream
        } else {
            connection.errorStream
        }
        val body = stream.bufferedReader().readText()
        return HttpResponse(code, body)
    }

    open fun send(url: URL, body: ByteArray?, headers: Map<String, String>, onResponse: (HttpResponse) -> Unit) {
        val connection = openConnection("POST", url, headers)
        val response = try {
            if (body != null) {
                connection.outputStream.write(body)
            }
            readResponse(connection)
        } catch (e: Exception) {
            // Return a special code that is not an HTTP status to signal transport error
            HttpResponse(-1, "")
        } finally {
            // Disconnecting in finally releases the connection whether reading succeeded or threw,
            // and before onResponse runs.
            connection.disconnect()
        }
        onResponse(response)
    }

    companion object
}
