/*
 * Holds process-wide handles to the calmefen_common system service and the platform BatteryManager
 * in static fields. init(Context) fills both handles. getService and getBatteryService hand them
 * out or throw UNINITIALIZED_ERROR. deInit clears them so that init can run again.
 */
package com.calmefen.api.common;

import android.content.Context;
import android.os.BatteryManager;

import com.calmefen.api.exception.ErrorCode;
import com.calmefen.api.exception.CalmeFenException;
import com.calmefen.api.utils.MobiLog;
import com.calmefen.api.utils.SingletonUtil;
import com.calmefen.common.service.CalmeFenManager;

public class CalmeFenManagerApi {

    private static final String TAG = "CalmeFenManagerApi";
    private static CalmeFenManager mCalmeFenManager;
    private static BatteryManager mBatteryManager;


    private static volatile CalmeFenManagerApi instance = SingletonUtil.getInstance(CalmeFenManagerApi.class, CalmeFenManagerApi::new);

    /**
     * Rejects a second construction once SingletonUtil has stored the instance.
     */
    private CalmeFenManagerApi() {
        if (instance != null) {
            throw new RuntimeException("Please use getInstance() method to get the single instance.");
        }
    }

    /**
     * Only nulls the handles; after this, both getters throw until init runs again.
     */
    public static void deInit() {
        MobiLog.info(TAG, "start deInit");

        mCalmeFenManager = null;
        mBatteryManager = null;
    }

    public static BatteryManager getBatteryService() throws CalmeFenException {
        if (mBatteryManager != null) {
            return mBatteryManager;
        } else {
            throw new CalmeFenException(ErrorCode.UNINITIALIZED_ERROR);
        }
    }

    private static CalmeFenManagerApi getInstance() {
        return instance;
    }

    /**
     * Declares no checked exception, yet can throw CalmeFenException through sneakyThrow. Callers
     * must catch it despite the signature.
     */
    public static CalmeFenManager getService() {

        try {
            if (mCalmeFenManager != null) {
                return mCalmeFenManager;
            } else {
                throw new CalmeFenException(ErrorCode.UNINITIALIZED_ERROR);
            }
        } catch (Throwable e) {
            // sneakyThrow never returns. The throw keyword only tells the compiler that this path
            // ends, and the CalmeFenException propagates unchanged.
            throw sneakyThrow(e);
        }
    }

    public static void init(Context context) throws CalmeFenException {
        // Re-fetches both handles if either one is missing. When both are already set, a repeated
        // init fails with INIT_ERROR.
        if ((mCalmeFenManager == null) || (mBatteryManager == null)) {
            MobiLog.info(TAG, "start init");


            // If no service is registered under this name, getSystemService returns null and
            // getService keeps throwing UNINITIALIZED_ERROR.
            mCalmeFenManager = (CalmeFenManager) context.getSystemService("calmefen_common");
            mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);


        } else {
            throw new CalmeFenException(ErrorCode.INIT_ERROR);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op at run time, so no ClassCastException occurs and
        // the checked exception escapes undeclared.
        throw (T) thrown;
    }

}
