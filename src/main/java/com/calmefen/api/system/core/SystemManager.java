package com.calmefen.api.system.core;

import com.calmefen.api.common.CalmeFenManagerApi;
import com.calmefen.api.utils.SingletonUtil;

/**
 * Manages system-wide operations such as device reboot.
 * This class follows the singleton pattern to ensure only one instance exists.
 */
public class SystemManager {
    private static final String TAG = "SystemManager";
    private static volatile SystemManager instance = SingletonUtil.getInstance(SystemManager.class, SystemManager::new);

    /**
     * Construction succeeds only while the static field is null. Any later attempt throws.
     */
    private SystemManager() {
        if (instance != null) {
            throw new RuntimeException("Please use getInstance() method to get the single instance.");
        }
    }

    public static SystemManager getInstance() {
        return instance;
    }


    /**
     * Initiates a device reboot.
     */
    public void rebootDevice() {
        // No result is reported, and anything the service call throws propagates unchanged.
        CalmeFenManagerApi.getService().rebootDevice();
    }
}
