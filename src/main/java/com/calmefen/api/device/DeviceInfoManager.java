/*
 * Exposes one singleton whose getDeviceInformation runs on a background thread and returns a
 * future. That thread obtains the calmefen service first. It then starts three subtasks: two write
 * to one shared builder and one returns a SIM Bundle. After all three finish, it copies the SIM
 * fields into the builder and builds. Any failure along the way reaches the caller as a
 * CompletionException wrapping a CalmeFenException with DEVICE_INFO_BUILD_ERROR.
 */
package com.calmefen.api.device;

import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;

import com.calmefen.api.common.CalmeFenManagerApi;
import com.calmefen.api.exception.ErrorCode;
import com.calmefen.api.exception.CalmeFenException;
import com.calmefen.api.utils.MobiLog;
import com.calmefen.api.utils.SingletonUtil;
import com.calmefen.common.service.CalmeFenManager;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

/**
 * Gathers device details into one DeviceInfo. It reads local Build fields, the calmefen service and
 * SIM data in parallel.
 */
public  class DeviceInfoManager {

    private static final String TAG = "DeviceInfoManager";

    private static final String UNKNOWN ="unknown";

    private static volatile DeviceInfoManager instance = SingletonUtil.getInstance(DeviceInfoManager.class, DeviceInfoManager::new);

    private DeviceInfoManager() {
        if (instance != null) {
            throw new RuntimeException("Please use getInstance() method to get the single instance.");
        }

    }
    private String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
    private String getBatteryLevel() throws CalmeFenException {
        // Produces a value such as "85%". It throws UNINITIALIZED_ERROR if
        // CalmeFenManagerApi.init() has not run.
        return (CalmeFenManagerApi.getBatteryService().getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "%");
    }
    private String getBuildNumber() {
        return Build.DISPLAY;
    }

    public static DeviceInfoManager getInstance() {return instance;}

    private String getModel() {
        return Build.MODEL;
    }
    /**
     * Neither this future nor its subtasks name an executor, so all of them run on the common
     * ForkJoinPool.
     */
    public CompletableFuture<DeviceInfo> getDeviceInformation() {
        return CompletableFuture.supplyAsync(() -> {
            try {
                MobiLog.d(TAG, "Start getDeviceInformationAsync");

                DeviceInfoBuilder builder = new DeviceInfoBuilder();
                // Throws UNINITIALIZED_ERROR, undeclared through sneakyThrow, when init has not
                // run. The outer catch then turns it into DEVICE_INFO_BUILD_ERROR before any
                // subtask starts.
                CalmeFenManager service = CalmeFenManagerApi.getService();

                // Initialize CompletableFutures for each group of information
                CompletableFuture<Void> localPropertiesFuture = CompletableFuture.runAsync(() -> {
                    try {
                        builder
                                .setAndroidVersion(getAndroidVersion())
                                .setBuildNumber(getBuildNumber())
                                .setModel(getModel())
                                .setBatteryLevel(getBatteryLevel());
                    } catch (Exception e) {
                        MobiLog.e(TAG, "Error in localPropertiesFuture: " + e.getMessage());
                        throw new CompletionException(new CalmeFenException(ErrorCode.LOCAL_PROPERTIES_ACCESS_ERROR));
                    }
                });

                // Sets fields that the local task never touches, so the two tasks writing to one
                // builder at the same time never assign the same field.
                CompletableFuture<Void> serviceInfoFuture = CompletableFuture.runAsync(() -> {
                    try {
                        builder
                                .setApiVersion(service.getApiVersion())
                                .setSerialNumber(service.getSerialNumber())
                                .setKernelVersion(service.getKernelVersion())
                                .setBasebandVersion(service.getBasebandVersion())
                                .setCustomBuildVersion(service.getCustomBuildVersion())
                                .setUpTime(service.getUpTime())
                                .setWifiMacAddress(service.getWifiMacAddress())
                                .setBluetoothAddress(service.getBluetoothAddress())
                                .setIpAddress(service.getIpAddress())
                                .setScannerHardwareExist(service.getScannerEx());
                    } catch (Exception e) {
                        MobiLog.e(TAG, "Error in serviceInfoFuture: " + e.getMessage());
                        throw new CompletionException(new CalmeFenException(ErrorCode.SYSTEM_SERVICE_ACCESS_ERROR));
                    }
                });

                CompletableFuture<Bundle> simInfoFuture = CompletableFuture.supplyAsync(() -> {
                    try {
                        // Returns the Bundle instead of writing to the builder, so the SIM fields
                        // are copied only on the combining thread after all tasks end.
                        return service.getSimInfo();
                    } catch (Exception e) {
                        MobiLog.e(TAG, "Error in simInfoFuture: " + e.getMessage());
                        throw new CompletionException(new CalmeFenException(ErrorCode.SIM_INFO_RETRIEVAL_ERROR));
                    }
                });

                // Wait for all futures to complete and combine results
                try {
                    // allOf completes only after all three tasks finish. If any task failed, join
                    // throws a CompletionException, and the catch below replaces its specific
                    // code, such as SIM_INFO_RETRIEVAL_ERROR, with DEVICE_INFO_BUILD_ERROR.
                    CompletableFuture.allOf(
                            localPropertiesFuture,
                            serviceInfoFuture,
                            simInfoFuture
                    ).join();  // Using join() to wait for completion

                    // Cannot block or fail here, because allOf().join() has already succeeded;
                    // get() only reads the value.
                    Bundle bundle = simInfoFuture.get();
                    // For a missing key, Bundle.getInt gives 0 and getString gives null, so absent
                    // SIM entries become zero or null instead of failing. A null Bundle makes
                    // getInt throw, which ends in DEVICE_INFO_BUILD_ERROR.
                    builder.setSimCount(bundle.getInt("sim_count"))
                            .setSim1Imei(bundle.getString("sim1_imei"))
                            .setSim2Imei(bundle.getString("sim2_imei"))
                            .setSim1Imsi(bundle.getString("sim1_imsi"))
                            .setSim2Imsi(bundle.getString("sim2_imsi"));

                    return builder.build();

                } catch (Exception e) {
                    MobiLog.e(TAG, "Error while combining results: " + e.getMessage());
                    // The outer catch below also catches this CompletionException, so one failure
                    // is logged twice and wrapped again with the same code.
                    throw new CompletionException(new CalmeFenException(ErrorCode.DEVICE_INFO_BUILD_ERROR));
                }

            } catch (Exception e) {
                MobiLog.e(TAG, "Fatal error in getDeviceInformationAsync: " + e.getMessage());
                throw new CompletionException(new CalmeFenException(ErrorCode.DEVICE_INFO_BUILD_ERROR));
            }
        });
    }



}
