/*
 * Gives static access to nine manager singletons. Each getter first runs
 * ValidationUtils.checkBaseService() and only then returns that manager's getInstance() result.
 * Whatever the check raises therefore reaches the caller before any manager is handed out.
 */
package com.calmefen.api.common;

import com.calmefen.api.device.DeviceInfoManager;
import com.calmefen.api.location.LocationManager;
import com.calmefen.api.network.apn.ApnManager;
import com.calmefen.api.network.data.NetworkManager;
import com.calmefen.api.sim.SimManager;
import com.calmefen.api.system.core.SystemManager;
import com.calmefen.api.system.misc.MiscellaneousManager;
import com.calmefen.api.system.update.UpdateManager;
import com.calmefen.api.ui.display.DisplayManager;
import com.calmefen.api.utils.ValidationUtils;

public class CalmeFenDevicesManager {

    /**
     * Throws even when reached through reflection, so the class stays a pure holder of static
     * getters.
     */
    private CalmeFenDevicesManager() {
        throw new AssertionError("No instances.");
    }

    public static ApnManager getApnManager () {
        // The check repeats on every call and nothing is cached here, so each lookup sees the
        // check's current outcome.
        ValidationUtils.checkBaseService();
        return ApnManager.getInstance();
    }

    public static DeviceInfoManager getDeviceInfoManager () {
        ValidationUtils.checkBaseService();
        return DeviceInfoManager.getInstance();
    }

    public static DisplayManager getDisplayManager () {
        ValidationUtils.checkBaseService();
        return DisplayManager.getInstance();
    }

    public static LocationManager getLocationManager () {
        ValidationUtils.checkBaseService();
        return LocationManager.getInstance();
    }

    public static MiscellaneousManager getMiscellaneousManager () {
        ValidationUtils.checkBaseService();
        return MiscellaneousManager.getInstance();
    }

    public static NetworkManager getNetworkManager () {
        ValidationUtils.checkBaseService();
        return NetworkManager.getInstance();
    }

    public static SimManager getSimManager () {
        ValidationUtils.checkBaseService();
        return SimManager.getInstance();
    }

    public static SystemManager getSystemManager () {
        ValidationUtils.checkBaseService();
        return SystemManager.getInstance();
    }

    public static UpdateManager getUpdateManager () {
        ValidationUtils.checkBaseService();
        return UpdateManager.getInstance();
    }

}
