package com.calmefen.sdk;

import android.content.Context;

import com.calmefen.api.common.CalmeFenManagerApi;
import com.calmefen.api.exception.CalmeFenException;
import com.calmefen.sdk.utils.LateralKeyServiceBinder;
import com.calmefen.sdk.utils.PrinterServiceUtil;
import com.calmefen.sdk.utils.ServiceUtilIOPrint;
import com.calmefen.sdk.utils.Utils;

/**
 * Este es el punto de entrada
 */
public class CalmefenAPI {

    public static String TAG = "CalmefenAPISDK";

    private CalmefenAPI() {
    }

    /**
     * Initialize SDK, remember to call this
     * at init app
     *
     * @param context - Application context
     * @throws CalmeFenException - if the manager service cannot be initialized
     */
    public static void init(Context context) throws CalmeFenException {
        // Lateral key and manager services are set up only when isGMS is false; if
        // CalmeFenManagerApi.init throws, the print services are not bound.
        if(!Utils.isGMS(context)) {
            LateralKeyServiceBinder.bindRemoteService(context);
            CalmeFenManagerApi.init(context);
        }
        PrinterServiceUtil.bindService(context);
        ServiceUtilIOPrint.bindRemoteService(context);
    }

    /**
     * Unbind sdk service
     *
     * @param context - Application context
     */
    public static void unbind(Context context) {
        // Must use the same isGMS branch as init so only services that were set up are released.
        if(!Utils.isGMS(context)) {
            LateralKeyServiceBinder.unbindRemoteService(context);
            CalmeFenManagerApi.deInit();
        }
        ServiceUtilIOPrint.unbindRemoteService(context);
    }


}
