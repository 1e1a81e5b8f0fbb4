package com.calmefen.api.network.data;

import android.net.wifi.ScanResult;

import com.calmefen.api.common.CalmeFenManagerApi;
import com.calmefen.api.exception.ErrorCode;
import com.calmefen.api.exception.CalmeFenException;
import com.calmefen.api.utils.MobiLog;
import com.calmefen.api.utils.SingletonUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import lombok.SneakyThrows;

/**
 * Manages network-related operations including WiFi and default SIM selection.
 * <p>
 * This class handles WiFi state control, WiFi scanning and default SIM selection.
 */
public class NetworkManager {
    private static final String TAG = "NetworkManager";
    private static volatile NetworkManager instance = SingletonUtil.getInstance(NetworkManager.class, NetworkManager::new);

    /**
     * Construction is allowed only while the static field is still null. Once it holds the
     * instance, any further construction throws.
     */
    private NetworkManager() {
        if (instance != null) {
            throw new RuntimeException("Please use getInstance() method to get the single instance.");
        }
    }

    public static NetworkManager getInstance() {
        return instance;
    }

    /**
     * Disables WiFi on the device.
     *
     * @return boolean indicating success
     */
    public boolean disableWifi() {
        return CalmeFenManagerApi.getService().disableWifi();
    }

    /**
     * Enables WiFi on the device.
     *
     * @return boolean indicating success
     */
    public boolean enableWifi() {
        return CalmeFenManagerApi.getService().enableWifi();
    }

    /**
     * Gets list of WiFi hotspots asynchronously with rescan control.
     *
     * @param rescan Whether to force a new scan (true) or use cached results (false).
     * @return CompletableFuture containing list of available WiFi networks, or empty list if none found
     */
    public CompletableFuture<List<ScanResult>> getListWifi(boolean rescan) {
        // No executor is passed, so this runs on the default async executor, never on the caller's
        // thread.
        return CompletableFuture.supplyAsync(() -> {
            try {
                List<ScanResult> listWifi = CalmeFenManagerApi.getService().getListWifi(rescan);
                // A null list from the service becomes an empty immutable list, so callers never
                // see null.
                if (listWifi == null) {
                    listWifi = Collections.emptyList();
                }
                MobiLog.d(TAG, "getListWifi: rescan=" + rescan + ", return size=" + listWifi.size());
                return listWifi;
            } catch (CalmeFenException e) {
                // Any service CalmeFenException surfaces as WIFI_SCAN_ERROR, and the original code
                // and message are dropped.
                throw new CompletionException(new CalmeFenException(ErrorCode.WIFI_SCAN_ERROR));
            }
        });
    }

    /**
     * Checks the current WiFi state of the device.
     *
     * @return WifiState enum representing current WiFi status
     */
    public WifiState getWifiStatus() {
        int state = CalmeFenManagerApi.getService().getWifiStatus();
        MobiLog.d(TAG, "getWifiStatus: return state=" + state);
        // Values with no matching constant, e.g. 5 or -2, map to ERROR, the same as an explicit
        // -1.
        return WifiState.fromValue(state);
    }

    /**
     * Sets SIM card in slot 1 as the default network provider.
     *
     * @return boolean indicating operation success
     * @throws CalmeFenException if:<br>
     *                          - SIM card is not inserted in slot 1 (SIM_NOT_INSERTED)
     */
    @SneakyThrows
    public boolean setDefaultSimOne() {
        // Any false from the service is reported as SIM_NOT_INSERTED, so this method never returns
        // false. @SneakyThrows lets the checked exception escape without a throws clause.
        if (!CalmeFenManagerApi.getService().setDefaultSimOne()){
            throw new CalmeFenException(ErrorCode.SIM_NOT_INSERTED);
        }
        return true;
    }

    /**
     * Sets SIM card in slot 2 as the default network provider.
     *
     * @return boolean indicating operation success
     * @throws CalmeFenException if:<br>
     *                          - SIM card is not inserted in slot 2 (SIM_NOT_INSERTED)
     */
    @SneakyThrows
    public boolean setDefaultSimTwo() {
        // Same rule as slot 1: a false result becomes SIM_NOT_INSERTED and true is the only return
        // value.
        if (!CalmeFenManagerApi.getService().setDefaultSimTwo()){
            throw new CalmeFenException(ErrorCode.SIM_NOT_INSERTED);
        }
        return true;
    }

    /**
     * Represents the possible states of WiFi connectivity
     * with methods to convert from native values and get descriptions
     */
    public enum WifiState {
        /**
         * Values 0 to 4 follow Android's WifiManager WIFI_STATE_* numbering. -1 serves only as the
         * fallback for unmatched input.
         */
        ERROR(-1, "Error occurred while getting WiFi state"),
        DISABLING(0, "WiFi is currently being disabled"),
        DISABLED(1, "WiFi is disabled"),
        ENABLING(2, "WiFi is currently being enabled"),
        ENABLED(3, "WiFi is enabled"),
        UNKNOWN(4, "WiFi is in an unknown state");

        private final int value;
        private final String description;

        WifiState(int value, String description) {
            this.value = value;
            this.description = description;
        }

        /**
         * Gets a description string for this WifiState
         *
         * @return Human-readable description of the state
         */
        public String getDescription() {
            return description;
        }

        /**
         * Gets the native integer value of this WifiState
         *
         * @return The integer value representing this state
         */
        public int getValue() {
            return value;
        }

        /**
         * Converts a native integer value to the corresponding WifiState enum value
         *
         * @param value The native WiFi state value to convert
         * @return The corresponding WifiState enum value, or ERROR if no match found
         */
        public static WifiState fromValue(int value) {
            for (WifiState state : WifiState.values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return ERROR;
        }
    }
}
