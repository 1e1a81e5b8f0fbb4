package com.calmefen.api.system.misc;

import com.calmefen.api.common.CalmeFenManagerApi;
import com.calmefen.api.utils.MobiLog;
import com.calmefen.api.utils.SingletonUtil;

/**
 * Manages miscellaneous system operations that don't fit into other managers,
 * such as screenshot capture.
 * <p>
 * This class follows the singleton pattern to ensure only one instance exists.
 */
public class MiscellaneousManager {
    private static final String TAG = "MiscellaneousManager";
    private static volatile MiscellaneousManager instance = SingletonUtil.getInstance(MiscellaneousManager.class, MiscellaneousManager::new);

    /**
     * Construction succeeds only while the static field is null. Any later attempt throws.
     */
    private MiscellaneousManager() {
        if (instance != null) {
            throw new RuntimeException("Please use getInstance() method to get the single instance.");
        }
    }

    public static MiscellaneousManager getInstance() {
        return instance;
    }

    /**
     * Takes a screenshot of the current screen display.
     */
    public void screenShot() {
        MobiLog.d(TAG, "screenShot");
        // Runs synchronously on the caller's thread with no result. Any exception from the service
        // propagates.
        CalmeFenManagerApi.getService().screenShot();
    }
}
