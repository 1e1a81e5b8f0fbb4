package com.calmefen.api.ui.display;

import android.os.Bundle;

import com.calmefen.api.common.CalmeFenManagerApi;
import com.calmefen.api.exception.ErrorCode;
import com.calmefen.api.exception.CalmeFenException;
import com.calmefen.api.utils.MobiLog;
import com.calmefen.api.utils.SingletonUtil;
import com.calmefen.api.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import lombok.SneakyThrows;

/**
 * Manages screen display, UI elements, and visual settings.
 * <p>
 * This class handles all display-related operations including wallpaper management,
 * screen blocking, UI element visibility control, and app visibility management.
 */
public class DisplayManager {
    private static final String TAG = "DisplayManager";
    private static volatile DisplayManager instance = SingletonUtil.getInstance(DisplayManager.class, DisplayManager::new);

    /**
     * Construction succeeds only while the static field is null. Any later attempt throws.
     */
    private DisplayManager() {
        if (instance != null) {
            throw new RuntimeException("Please use getInstance() method to get the single instance.");
        }
    }

    public static DisplayManager getInstance() {
        return instance;
    }

    /**
     * Validates supported image file formats
     * @param path The image file path
     * @return true if the file is a supported image format, false otherwise
     */
    private boolean isValidImageFile(String path) {
        if (path == null) return false;
        // Lower-casing makes the check case-insensitive, so "photo.JPG" and "a.Png" pass. Other
        // extensions are rejected, and null returns false rather than throwing.
        String lowercasePath = path.toLowerCase();
        return lowercasePath.endsWith(".jpg") || 
               lowercasePath.endsWith(".jpeg") || 
               lowercasePath.endsWith(".png");
    }

    /**
     * 收集非空設置類別的鍵值
     */
    private List<String> validateSettings(SettingCategory... categories) {
        // Output follows input order. Null entries and categories whose getKey throws are logged
        // and dropped, so the result may be shorter than the input, or empty.
        List<String> validCategories = new ArrayList<>();

        for (SettingCategory category : categories) {
            try {
                if (category != null) {
                    validCategories.add(category.getKey());
                } else {
                    MobiLog.e(TAG, "Null category found in input");
                }
            } catch (Exception e) {
                MobiLog.e(TAG, "Error validating category: " + e.getMessage());
            }
        }

        return validCategories;
    }

    /**
     * 將應用程序信息Bundle轉換為AppInfo，無效時返回null
     * @param bundle bundle
     */
    private AppInfo convertToAppInfo(Bundle bundle) {
        if (bundle == null) {
            MobiLog.w(TAG, "Input bundle is null");
            return null;
        }

        try {
            // Missing keys default to "" and -1. An absent name therefore leads to null below, and
            // an absent state to not visible.
            String packageName = bundle.getString("packageName", "");
            String appName = bundle.getString("appName", "");
            int state = bundle.getInt("state", -1);

            // Validate required fields
            if (packageName.isEmpty() || appName.isEmpty()) {
                MobiLog.w(TAG, "Required fields are empty. PackageName: " + packageName + ", AppName: " + appName);
                return null;
            }

            AppInfo appInfo = new AppInfo();
            appInfo.setPackageName(packageName);
            appInfo.setAppName(appName);
            // Only states 0 and 1 count as visible. Any other value, including the -1 default,
            // yields false.
            appInfo.setVisible(state == 0 || state == 1);

            return appInfo;
        } catch (Exception e) {
            MobiLog.e(TAG, "Error parsing bundle: " + e.getMessage());
            return null;
        }
    }

    /**
     * 將應用程序信息Bundle列表轉換為有效的AppInfo列表
     * @param bundleList bundle列表
     */
    private List<AppInfo> convertToAppInfoList(List<Bundle> bundleList) {
        // Never returns null. Null bundles and incomplete entries are skipped rather than failing
        // the whole list.
        List<AppInfo> appInfoList = new ArrayList<>();

        if (bundleList == null || bundleList.isEmpty()) {
            MobiLog.w(TAG, "Input bundle list is null or empty");
            return appInfoList;
        }

        for (Bundle bundle : bundleList) {
            try {
                AppInfo appInfo = convertToAppInfo(bundle);
                if (appInfo != null && appInfo.isValid()) {
                    appInfoList.add(appInfo);
                }
            } catch (Exception e) {
                MobiLog.e(TAG, "Error converting bundle to AppInfo: " + e.getMessage());
            }
        }

        return appInfoList;
    }

    /**
     * 根據文件路徑獲取動畫源文件名稱
     * @param path 文件路徑
     * @return 動畫源文件名稱 String
     */
    private String getAnimationSourceName(String path) throws CalmeFenException {
        // Only a case-sensitive suffix is matched. "/x/my_bootanimation.zip" still yields
        // "bootanimation.zip", while "BootAnimation.zip" is rejected.
        if (path.endsWith("bootanimation.zip")) {
            return "bootanimation.zip";
        } else if (path.endsWith("shutdownanimation.zip")) {
            return "shutdownanimation.zip";
        } else {
            throw new CalmeFenException(ErrorCode.INVALID_ANIMATION_FILE_TYPE);
        }
    }

    /**
     * Locks/unlocks the screen panel.
     *
     * @param lock true to lock the panel, false to unlock
     */
    public void blockPanel(boolean lock) {
        MobiLog.d(TAG, "blockPanel");
        CalmeFenManagerApi.getService().blockPanel(lock);
    }


    /**
     * Changes the system screen animation (boot/shutdown).
     *
     * @param path Full path to the animation ZIP file
     * @return true if the animation was changed successfully, false otherwise
     * @throws CalmeFenException if:<br>
     *         - Path validation fails ({@link ErrorCode#ANIMATION_PATH_INVALID})<br>
     *         - File is not bootanimation.zip or shutdownanimation.zip (INVALID_ANIMATION_FILE_TYPE)<br>
     */
    @SneakyThrows
    public boolean changeAnimation(String path) {
        if (path == null || path.trim().isEmpty()) {
            throw new CalmeFenException(ErrorCode.ANIMATION_PATH_INVALID);
        }
        String safePath = path.trim();
        // The file-name check runs before path validation. A wrongly named file therefore reports
        // INVALID_ANIMATION_FILE_TYPE even when its path would also fail.
        String targetFile = getAnimationSourceName(safePath);
        // Validate and convert path
        String safeDirectory = ValidationUtils.validateAndConvertPath(safePath);
        // An empty converted path counts as rejected.
        if (safeDirectory.isEmpty()) {
            throw new CalmeFenException(ErrorCode.ANIMATION_PATH_INVALID);
        }
       // The validated path and the fixed target name are passed separately, and the service's
       // boolean is returned as-is.
       return CalmeFenManagerApi.getService().changeAnimation(safeDirectory, targetFile);
    }


    /**
     * Changes the device wallpaper.
     *
     * @param path Full path to the wallpaper image file
     * @return a future completing with true if wallpaper was changed successfully, false otherwise
     * @throws CalmeFenException (through the future) if:<br>
     *         - Invalid image file type (INVALID_IMAGE_FILE_TYPE)<br>
     *         - Path validation failed (WALLPAPER_PATH_INVALID)<br>
     *         - Failed to change wallpaper (WALLPAPER_CHANGE_FAILED)
     */
    public CompletableFuture<Boolean> changeWallpaper(String path) {
        // A null path fails isValidImageFile and so reports INVALID_IMAGE_FILE_TYPE.
        return CompletableFuture.supplyAsync(() -> {
            String safePath;
            try {
                // Validate image file type
                if (!isValidImageFile(path)) {
                    throw new CalmeFenException(ErrorCode.INVALID_IMAGE_FILE_TYPE);
                }

                // Validate and convert path
                safePath = ValidationUtils.validateAndConvertPath(path);
                if ("".equals(safePath)) {
                    throw new CalmeFenException(ErrorCode.WALLPAPER_PATH_INVALID);
                }
            } catch (CalmeFenException me) {
                throw new CompletionException(me);
            }

            // Validation codes pass through intact, while any service failure becomes
            // WALLPAPER_CHANGE_FAILED with the cause only logged.
            try {
                return CalmeFenManagerApi.getService().changeWallpaper(safePath);
            } catch (Exception e) {
                MobiLog.e(TAG, "Failed to change wallpaper", e);
                throw new CompletionException(new CalmeFenException(ErrorCode.WALLPAPER_CHANGE_FAILED));
            }
        });

    }

    /**
     * 獲取主菜單應用程序列表
     * @return 主菜單應用程序列表
     */
    public CompletableFuture<List<AppInfo>> getMainMenuAPPList() {
        return CompletableFuture.supplyAsync(() -> {
            try {
                List<Bundle> listAppInfo = CalmeFenManagerApi.getService().getMainMenuAPPList();
                List<AppInfo> result = convertToAppInfoList(listAppInfo);
                // An empty or all-invalid service list is an error, not an empty result.
                // CompletionException is unchecked, so the catch below leaves it alone and
                // APP_INFO_EMPTY_ERROR reaches the caller.
                if (result.isEmpty()) {
                    throw new CompletionException(new CalmeFenException(ErrorCode.APP_INFO_EMPTY_ERROR));
                }
                return result;
            } catch (CalmeFenException e) {
                // Only CalmeFenExceptions from the service are remapped to GET_MENU_APP_ERROR.
                throw new CompletionException(new CalmeFenException(ErrorCode.GET_MENU_APP_ERROR));
            }
        });
    }


    /**
     * Hides a specific application from the launcher.
     *
     * @param packageName Package name of the application to hide
     */
    public void hideApp(String packageName) {
        MobiLog.d(TAG, "hideApp");
        CalmeFenManagerApi.getService().hideApp(packageName);
    }

    /**
     * Sets visibility of specific settings categories.
     */
    public CompletableFuture<Boolean> hideSettings(boolean visible, SettingCategory... categories) {
        // The visible flag is passed unchanged to both service calls. The categories must contain
        // at least one non-null entry.
        return CompletableFuture.supplyAsync(() -> {
            if (categories == null || categories.length == 0) {
                throw new CompletionException(new CalmeFenException(ErrorCode.SETTINGS_CATEGORIES_EMPTY));
            }


            try {

                List<String> validCategories = validateSettings(categories);
                if (validCategories.isEmpty()) {
                    throw new CompletionException(new CalmeFenException(ErrorCode.SETTINGS_VALIDATION_FAILED));
                }
                // Receives the original array, nulls included, not the filtered keys.
                List<String> subSettings = SettingManager.getSubSettings(categories);
                // Keys are comma-joined in input order. For example, categories with keys "a" and
                // "b" send "a,b".
                String settingsCategory = String.join(",", validCategories);
                String settingsSubCategory = String.join(",", subSettings);

                // The second-level call runs only if the first returns true. A false from the
                // first skips it and yields false.
                return CalmeFenManagerApi.getService().hideSettings(settingsCategory, visible)
                        && CalmeFenManagerApi.getService().hideSettingsLevel2(settingsSubCategory, visible);
            } catch (CompletionException e) {
                // Rethrown as-is so the empty and validation errors above keep their codes instead
                // of becoming SETTINGS_OPERATION_FAILED.
                throw e;
            } catch (CalmeFenException e) {
                throw new CompletionException(e);
            } catch (Exception e) {
                MobiLog.e(TAG, e.getMessage());
                throw new CompletionException(new CalmeFenException(ErrorCode.SETTINGS_OPERATION_FAILED));
            }
        });
    }

    /**
     * Hides the system status bar.
     */
    public void hideStatusbar() {
        MobiLog.d(TAG, "hideStatusbar");
        CalmeFenManagerApi.getService().hideStatusbar();
    }

    /**
     * Resets all settings to their default values.
     *
     */
    @SneakyThrows
    public void resetSettings() {
        try {
            CalmeFenManagerApi.getService().resetSettings();
            // Runs only if the first reset did not throw. Non-CalmeFen exceptions from either call
            // are logged and not rethrown, so the method then returns normally.
            CalmeFenManagerApi.getService().resetLevel2();
        } catch (CalmeFenException me) {
            MobiLog.e(TAG, "CalmeFen service error during reset: " + me.getMessage());
            throw me;
        } catch (Exception e) {
            MobiLog.e(TAG, "Unexpected error during reset: " + e.getMessage());
        }
    }

    /**
     * Makes a hidden application visible again.
     *
     * @param packageName Package name of the application to show
     */
    public void showApp(String packageName) {
        MobiLog.d(TAG, "showApp");
        CalmeFenManagerApi.getService().showApp(packageName);
    }

    /**
     * Shows the system status bar.
     */
    public void showStatusbar() {
        MobiLog.d(TAG, "showStatusbar");
        CalmeFenManagerApi.getService().showStatusbar();
    }
}
