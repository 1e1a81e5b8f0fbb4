package app.auth2;

import app.api.QueryParam;

import java.util.List;
import java.util.Map;

public interface HeaderProvider {
    /**
     * Called to add entries to headers; list and params are passed in as well.
     */
    void applyHeaders(List<QueryParam> list, Map<String, String> headers, Map<String, String> params);
}
