/*
 * Obtains terminal JWT tokens from the authentication API and sets them as bearer tokens on API
 * clients. authenticate(client) reuses one cached token until it is missing or invalid, or until a
 * refresh is forced. It then fetches a new token with the terminal id and secret from
 * SettingsStore. The getNewToken overloads fetch without touching the cache. Each fetch passes
 * through requestToken and then toJwtToken, which turns an unusable response into
 * ValidatedStateException.
 */
package app.pos.remote

import app.auth.AuthenticationApi
import app.auth2.AuthHeaderProvider
import app.error2.ValidatedStateException
import app.store.SettingsStore
import client.ApiClient as AuthApiClient
import client.ApiClient as PosApiClient
import net.jalvovia.Logger
import si.raldetor.client.auth.model.AuthenticationRequest
import si.raldetor.client.auth.model.AuthenticationResponse
import si.raldetor.pos.android.domain.model.JwtToken

class CustomAuthClient(client: AuthApiClient, private val settings: SettingsStore) {
    private val authApi = AuthenticationApi(client)
    private var cachedToken: JwtToken? = null

    /**
     * Get an authenticated client with custom JWT token.
     */
    suspend fun authenticate(client: PosApiClient, force: Boolean = false): PosApiClient {
        if (force || cachedToken == null || !cachedToken!!.isValid) {
            // Cleared first so that, if the fetch throws, no stale token remains and the next call
            // fetches again.
            cachedToken = null
            cachedToken = getNewToken()
        }
        // The passed client is changed in place and returned, so the return value is the same
        // instance the caller gave.
        applyBearerToken(client, cachedToken!!.token)
        return client
    }

    /**
     * Get a new JWT token from the API without caching it.
     *
     * @throws ValidatedStateException
     */
    suspend fun getNewToken(): JwtToken {
        return toJwtToken(authenticate())
    }

    /**
     * Get a new JWT token from the API with provided credentials.
     *
     * @throws ValidatedStateException
     */
    suspend fun getNewToken(
        terminalId: String,
        terminalSecret: String,
    ): JwtToken {
        return toJwtToken(requestToken(terminalId, terminalSecret))
    }

    private suspend fun authenticate(): AuthenticationResponse {
        val terminal = settings.getSettings()
        // Throws NullPointerException if either setting is unset, before any request is sent; that
        // error is not turned into ValidatedStateException.
        return requestToken(terminal.terminalId!!, terminal.terminalSecret!!)
    }

    private suspend fun requestToken(
        terminalId: String,
        terminalSecret: String,
    ): AuthenticationResponse {
        val body = AuthenticationRequest().also {
            it.secret = terminalSecret
        }
        // A null response fails here with NullPointerException, outside the wrapping done in
        // toJwtToken.
        return authApi.authenticate2(terminalId, body)!!
    }

    private fun toJwtToken(authResponse: AuthenticationResponse): JwtToken {
        return try {
            JwtToken(authResponse.jwt!!, authResponse.expiresOn)
        } catch (e: Exception) {
            Logger.error(e)
            throw ValidatedStateException("Invalid token returned!")
        }
    }

    private fun applyBearerToken(client: PosApiClient, token: String): AuthHeaderProvider {
        val bearerAuth = client.getAuthentication("bearer") as AuthHeaderProvider
        bearerAuth.setToken(token)
        return bearerAuth
    }
}
