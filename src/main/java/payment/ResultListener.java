/*
 * Callback that reports a success flag together with string key-value parameters.
 */
package payment;

import java.util.Map;

public interface ResultListener {
    void onResult(boolean success, Map<String, String> params);
}
