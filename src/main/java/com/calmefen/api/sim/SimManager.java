package com.calmefen.api.sim;

import com.calmefen.api.common.CalmeFenManagerApi;
import com.calmefen.api.exception.ErrorCode;
import com.calmefen.api.exception.CalmeFenException;
import com.calmefen.api.utils.MobiLog;
import com.calmefen.api.utils.SingletonUtil;

import java.util.List;

import lombok.SneakyThrows;

/**
 * Manager class for SIM card operations.
 * Provides functionality for managing SIM carrier information, signal strength,
 * and radio operations.
 *
 * This class is responsible for:
 * - Retrieving SIM carrier information
 * - Retrieving SIM signal strength
 * - Controlling SIM radio states
 */
public class SimManager {
    private static final String TAG = "SimManager";
    private static volatile SimManager instance = SingletonUtil.getInstance(SimManager.class, SimManager::new);

    /**
     * Construction is allowed only while the static field is still null. Any later attempt throws.
     */
    private SimManager() {
        if (instance != null) {
            throw new RuntimeException("Please use getInstance() method to get the single instance.");
        }
    }

    public static SimManager getInstance() {
        return instance;
    }

    /**
     * Highest accepted slot index. With 1, only slots 0 and 1 pass validateSlotIndex.
     */
    private static final int MAX_SIM_SLOT = 1;

    /**
     * Validates the response string from SIM operations.
     *
     * @param response The response string to validate
     * @throws CalmeFenException if the response is null or empty
     */
    @SneakyThrows
    private void validateResponse(String response) {
        MobiLog.d(TAG, "Validating response: " + response);
        // Only null or "" are rejected, so a whitespace-only response passes. Every empty answer
        // is reported as SIM_NOT_INSERTED, whatever the operation was.
        if (response == null || response.isEmpty()) {
            throw new CalmeFenException(ErrorCode.SIM_NOT_INSERTED);
        }
    }

    /**
     * Validates the SIM slot index.
     *
     * @param slotIndex The slot index to validate
     * @throws CalmeFenException if the slot index is invalid
     */
    @SneakyThrows
    private void validateSlotIndex(int slotIndex) {
        MobiLog.d(TAG, "Validating slot index: " + slotIndex);
        if (slotIndex < 0 || slotIndex > MAX_SIM_SLOT) {
            throw new CalmeFenException(ErrorCode.INVALID_SIM_SLOT);
        }
    }

    /**
     * Gets the name of the currently active SIM carrier.
     *
     * @return The carrier name
     * @throws CalmeFenException if:<br>
     *         - No active SIM ({@link ErrorCode#SIM_NOT_INSERTED})<br>
     */
    @SneakyThrows
    public String getCurrentSimName() {
        try {
            String carrierName = CalmeFenManagerApi.getService().getCurrentSimName();
            validateResponse(carrierName);
            MobiLog.i(TAG, "Retrieved current SIM carrier: " + carrierName);
            return carrierName;
        } catch (CalmeFenException e) {
            MobiLog.e(TAG, "Failed to get current SIM carrier: " + e.getMessage());
            // The same exception is rethrown after logging, so its error code reaches the caller
            // unchanged.
            throw e;
        }
    }

    /**
     * Gets the signal strength of a specified SIM.
     *
     * @param simIndex The SIM slot index (0 for first SIM, 1 for second SIM)
     * @return The signal strength
     * @throws CalmeFenException if:<br>
     *         - Invalid SIM index ({@link ErrorCode#INVALID_SIM_SLOT})<br>
     *         - SIM not inserted ({@link ErrorCode#SIM_NOT_INSERTED})<br>
     */
    @SneakyThrows
    public String getSignalStrength(int simIndex) {
        // This check sits outside the try, so an invalid slot throws INVALID_SIM_SLOT without the
        // failure log line.
        validateSlotIndex(simIndex);
        try {
            String signalStrength = CalmeFenManagerApi.getService().getSignalStrength(simIndex);
            validateResponse(signalStrength);
            MobiLog.i(TAG, String.format("Retrieved signal strength for slot %d: %s", simIndex, signalStrength));
            return signalStrength;
        } catch (CalmeFenException e) {
            MobiLog.e(TAG, String.format("Failed to get signal strength for slot %d: %s",
                    simIndex, e.getMessage()));
            throw e;
        }
    }

    /**
     * Gets the names of all SIM carriers on the device.
     *
     * @return List of SIM carrier names
     * @throws CalmeFenException if:<br>
     *         - No SIM cards inserted ({@link ErrorCode#SIM_NOT_INSERTED})<br>
     */
    @SneakyThrows
    public List<String> getSimNameList() {
        try {
            List<String> carrierNames = CalmeFenManagerApi.getService().getSimNameList();
            // An empty list is treated the same as null, meaning no SIM is inserted.
            if (carrierNames == null || carrierNames.isEmpty()) {
                throw new CalmeFenException(ErrorCode.SIM_NOT_INSERTED);
            }
            MobiLog.i(TAG, "Retrieved SIM carrier names: " + carrierNames);
            return carrierNames;
        } catch (CalmeFenException e) {
            MobiLog.e(TAG, "Failed to get SIM carrier names: " + e.getMessage());
            throw e;
        }
    }

    /**
     * Enables or disables a SIM card's radio.
     *
     * @param simIndex The SIM slot index (0 for first SIM, 1 for second SIM)
     * @param enable true to enable the SIM radio, false to disable
     * @return Result message from the operation
     * @throws CalmeFenException if:<br>
     *         - Invalid SIM index ({@link ErrorCode#INVALID_SIM_SLOT})<br>
     *         - Empty result from the service ({@link ErrorCode#SIM_NOT_INSERTED})<br>
     */
    @SneakyThrows
    public String simRadioSwitch(int simIndex, boolean enable) {
        // As in getSignalStrength, the slot check runs before the service call and outside the
        // failure logging.
        validateSlotIndex(simIndex);

        try {
            String result = CalmeFenManagerApi.getService().simRadioSwitch(simIndex, enable);
            // Only emptiness is checked. Any non-empty string is logged as success and returned
            // as-is.
            validateResponse(result);

            MobiLog.i(TAG, String.format("SIM radio switch success - Slot: %d, State: %b",
                    simIndex, enable));
            return result;
        } catch (CalmeFenException e) {
            MobiLog.e(TAG, String.format("SIM radio switch failed - Slot: %d, State: %b, Error: %s",
                    simIndex, enable, e.getMessage()));
            throw e;
        }
    }
}
