/*
 * Declares one header-filling callback, which AuthHeaderProvider implements by writing into the
 * headers map.
 */
package app.auth2;

import client.ParameterPair;

import java.util.List;
import java.util.Map;

public interface HeaderProvider {
    void applyHeaders(List<ParameterPair> list, Map<String, String> headers, Map<String, String> params);
}
