package payment.request;

import app.bridge.Net;
import app.config.ClientConfig;
import app.request.RequestOptions;

/**
 * The payment dispatcher as the client's transaction side: it also makes the options of a request from
 * the request's target.
 */
public interface ParamsProvider extends ClientConfig {
    RequestOptions wrapRequest(Net target);
}
