// Stand-in for the PAX store client SDK (com.pax.market.android.app.sdk, not on any registry): only the members the
// app calls. The callback through which StoreSdk.init reports its result.
package com.pax.market.android.app.sdk;

import android.os.RemoteException;

public class BaseApiService {
    private BaseApiService() {
    }

    public interface Callback {
        void initSuccess();

        void initFailed(RemoteException e);
    }
}
