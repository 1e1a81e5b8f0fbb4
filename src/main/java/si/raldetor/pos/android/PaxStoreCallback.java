/*
 * Callback passed to the PAX store SDK init by RaldeTorApplication. On success it logs a fixed
 * text through the PaxStoreOkMessage supplier.
 */
package si.raldetor.pos.android;

import android.os.RemoteException;

import com.pax.market.android.app.sdk.BaseApiService;

import net.jalvovia.Logger;

public final class PaxStoreCallback implements BaseApiService.Callback {
    PaxStoreCallback() {
    }

    @Override
    public void initSuccess() {
        Logger.info(PaxStoreOkMessage.INSTANCE);
    }

    @Override
    public void initFailed(RemoteException remoteException) {
    }
}
