package com.calmefen.api.system.update;

import com.calmefen.api.common.CalmeFenManagerApi;
import com.calmefen.api.exception.ErrorCode;
import com.calmefen.api.exception.CalmeFenException;
import com.calmefen.api.utils.MobiLog;
import com.calmefen.api.utils.SingletonUtil;
import com.calmefen.api.utils.ValidationUtils;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

/**
 * Manages application update operations for the CalmeFen platform.
 * Provides functionality for updating system applications through APK installation.
 *
 * This class is responsible for:
 * - Updating system applications via APK files
 * - Managing the update installation process
 */
public class UpdateManager {
    private static final String TAG = "UpdateManager";
    private static volatile UpdateManager instance = SingletonUtil.getInstance(UpdateManager.class, UpdateManager::new);

    private UpdateManager() {
        if (instance != null) {
            throw new RuntimeException("Please use getInstance() method to get the single instance.");
        }
    }

    public static UpdateManager getInstance() {
        return instance;
    }

    /**
     * Updates a system application using an APK file.
     *
     * @param apkPath The path to the APK file
     * @param appName The name of the application being updated
     * @return CompletableFuture containing boolean indicating if the installation was successful
     * @throws CalmeFenException if:<br>
     *         - Invalid APK file ({@link ErrorCode#INVALID_APK_FILE_TYPE})<br>
     *         - Path validation fails ({@link ErrorCode#APP_PATH_INVALID})<br>
     *         - Update fails ({@link ErrorCode#APP_UPDATE_FAILED})<br>
     */
    public CompletableFuture<Boolean> updateApp(String apkPath, String appName) {
        // Validation and installation both run on the default async executor, and errors arrive
        // wrapped in CompletionException.
        return CompletableFuture.supplyAsync(() -> {
            String safeApkPath;
            try {
                // Validate APK file type
                if (!apkPath.endsWith(".apk")){
                    throw new CalmeFenException(ErrorCode.INVALID_APK_FILE_TYPE);
                }
                safeApkPath = ValidationUtils.validateAndConvertPath(apkPath);
                // An empty converted path means the path was rejected.
                if ("".equals(safeApkPath)) {
                    throw new CalmeFenException(ErrorCode.APP_PATH_INVALID);
                }
            } catch (CalmeFenException me) {
                // Re-throw CalmeFenExceptions to preserve their status
                throw new  CompletionException(me);
            }

            // This is kept apart from the validation try so validation codes survive intact. Any
            // service failure becomes APP_UPDATE_FAILED, with the cause recorded only in the log.
            try {
                return CalmeFenManagerApi.getService().updateApp(safeApkPath, appName) ;
            } catch (Exception e) {
                MobiLog.e(TAG, "Failed to update app: " + appName, e);
                throw new CompletionException(new CalmeFenException(ErrorCode.APP_UPDATE_FAILED));
            }
        });
    }
}
