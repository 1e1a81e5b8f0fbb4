// Stand-in for the PAX store client SDK (com.pax.market.android.app.sdk, not on any registry): only the members the
// app calls. The real SDK checks the app key and secret and asks the PAXSTORE client app on the terminal for the
// terminal's store registration. This host is no terminal registered in a PAX store, so init answers as an
// unregistered terminal does: a missing key or secret throws, anything else ends in Callback.initFailed. Nothing
// passes the store check.
package com.pax.market.android.app.sdk;

import android.content.Context;
import android.os.RemoteException;

public final class StoreSdk {
    private static final StoreSdk INSTANCE = new StoreSdk();

    private StoreSdk() {
    }

    public static StoreSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, String appSecret, BaseApiService.Callback callback) {
        if (context == null || callback == null) {
            throw new NullPointerException("context and callback are required");
        }
        if (appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty()) {
            throw new IllegalArgumentException("appKey and appSecret are required");
        }
        callback.initFailed(new RemoteException("The terminal is not registered in PAXSTORE"));
    }
}
