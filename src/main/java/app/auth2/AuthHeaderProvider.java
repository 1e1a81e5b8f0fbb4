/*
 * Puts an Authorization header into the headers map from an optional scheme and a token given
 * later through setToken; until a token is set, nothing is written.
 */
package app.auth2;

import client.ParameterPair;

import java.util.List;
import java.util.Map;

public class AuthHeaderProvider implements HeaderProvider {
    private String token;
    private final String scheme;

    public AuthHeaderProvider(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public void applyHeaders(List<ParameterPair> list, Map<String, String> headers, Map<String, String> params) {
        if (token == null) return;
        // With scheme "bearer" and token "abc" the value is "Bearer abc"; a null scheme leaves
        // only the token.
        String value = (scheme != null ? normalizeScheme(scheme) + " " : "") + token;
        headers.put("Authorization", value);
    }

    public void setToken(String newToken) {
        this.token = newToken;
    }
    private static String normalizeScheme(String scheme) {
        // Force canonical "Bearer"
        if ("bearer".equalsIgnoreCase(scheme)) return "Bearer";
        return scheme;
    }
}
