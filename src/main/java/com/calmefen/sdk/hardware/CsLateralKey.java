package com.calmefen.sdk.hardware;

import com.calmefen.sdk.utils.LateralKeyServiceBinder;

import java.util.ArrayList;
import java.util.List;

public class CsLateralKey {

    /**
     * Returns the apps that can be assigned to a lateral key.
     *
     * @return the available apps, or an empty list if the service call fails
     */
    public static List<String> getAvailableAppList() {
        // Any exception, including from getAidlInterface, yields this empty list; a null from the
        // service is returned as is.
        List<String> apps = new ArrayList<>();
        try {
            apps = LateralKeyServiceBinder.getAidlInterface().getAvailableAppList();
        } catch (Exception ignored) {

        }

        return apps;
    }

    /**
     * Sets the behavior of the down lateral key.
     *
     * @param app    app to assign to the key
     * @param action action to perform
     * @return true if the service accepted the change, false otherwise
     */
    public static boolean setDownButtonBehavior(String app, String action) {
        // false covers both a refusal and any exception, so callers cannot tell them apart.
        boolean result = false;
        try {
            result = LateralKeyServiceBinder.getAidlInterface().setDownButtonBehavior(app, action);
        } catch (Exception ignored) {

        }

        return result;
    }

    /**
     * Sets the behavior of the up lateral key.
     *
     * @param app    app to assign to the key
     * @param action action to perform
     * @return true if the service accepted the change, false otherwise
     */
    public static boolean setUpButtonBehavior(String app, String action) {
        // Same failure handling as setDownButtonBehavior.
        boolean result = false;
        try {
            result = LateralKeyServiceBinder.getAidlInterface().setUpButtonBehavior(app, action);
        } catch (Exception ignored) {

        }

        return result;
    }
}
