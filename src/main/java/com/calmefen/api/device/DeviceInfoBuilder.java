/*
 * Fluent builder that fills one DeviceInfo. Each setter forwards a single value to the matching
 * DeviceInfo setter and returns the same builder for chaining, and build() hands back that object.
 * DeviceInfoManager writes to one builder from several parallel tasks, and each task touches its
 * own group of fields.
 */
package com.calmefen.api.device;

public class DeviceInfoBuilder {

    /**
     * Created once per builder and never replaced, so every setter and build() work on the same
     * object.
     */
    private DeviceInfo deviceInfo;

    public DeviceInfoBuilder () {
        deviceInfo = new DeviceInfo();
    }
    public DeviceInfo build () {
        // Returns the live instance, not a copy, so setter calls made after build() still change
        // the returned DeviceInfo.
        return deviceInfo;
    }

    public DeviceInfoBuilder setAndroidVersion (String aVersion) {
        deviceInfo.setAndroid_version  (aVersion);
        return this;
    }
    public DeviceInfoBuilder setApiVersion (String apiVersion) {
        deviceInfo.setAPI_version(apiVersion);
        return this;
    }

    public DeviceInfoBuilder setBasebandVersion (String basbandVersion) {
        deviceInfo.setBaseBand_version(basbandVersion);
        return this;
    }
    /**
     * Takes the level as text, such as "85%" from DeviceInfoManager, not as a number.
     */
    public DeviceInfoBuilder setBatteryLevel (String batterylevel) {
        deviceInfo.setBattery_level (batterylevel);
        return this;
    }

    public DeviceInfoBuilder setBluetoothAddress (String bluetoothAddress) {
        deviceInfo.setBluetooth_address (bluetoothAddress);
        return this;
    }

    public DeviceInfoBuilder setBuildNumber (String buildNumber) {
        deviceInfo.setBuild_number  (buildNumber);
        return this;
    }
    public DeviceInfoBuilder setCustomBuildVersion (String customBuildVersion) {
        deviceInfo.setCustom_build_version   (customBuildVersion);
        return this;
    }
    public DeviceInfoBuilder setIpAddress (String ipAddress) {
        deviceInfo.setIp_address (ipAddress);
        return this;
    }
    public DeviceInfoBuilder setKernelVersion (String kernelVersion) {
        deviceInfo.setKernel_version  (kernelVersion);
        return this;
    }
    public DeviceInfoBuilder setModel (String model) {
        deviceInfo.setModel (model);
        return this;
    }
    /**
     * One of two setters that take a primitive; a boolean cannot be null, so once set this field
     * is explicitly true or false.
     */
    public DeviceInfoBuilder setScannerHardwareExist (boolean scannerHardwareExist) {
        deviceInfo.setScannerHardwareExist(scannerHardwareExist);
        return this;
    }
    public DeviceInfoBuilder setSerialNumber (String serialNumber) {
        deviceInfo.setSerial_number (serialNumber);
        return this;
    }
    public DeviceInfoBuilder setSim1Imei (String sim1Imei) {
        deviceInfo.setSim1_imei(sim1Imei);
        return this;
    }
    public DeviceInfoBuilder setSim1Imsi (String sim1Imsi) {
         deviceInfo.setSim1_imsi(sim1Imsi);
        return this;
    }
    public DeviceInfoBuilder setSim2Imei (String sim2Imei) {
        deviceInfo.setSim2_imei(sim2Imei);
        return this;
    }
    public DeviceInfoBuilder setSim2Imsi (String sim2Imsi) {
         deviceInfo.setSim2_imsi(sim2Imsi);
        return this;
    }
    /**
     * Takes a primitive int. DeviceInfoManager passes Bundle.getInt here, which yields 0 when the
     * key is absent.
     */
    public DeviceInfoBuilder setSimCount (int simCount) {
        deviceInfo.setSim_count(simCount);
        return this;
    }
    public DeviceInfoBuilder setUpTime (String upTime) {
        deviceInfo.setUp_time(upTime);
        return this;
    }
    public DeviceInfoBuilder setWifiMacAddress (String wifiMacAddress) {
         deviceInfo.setWiFi_MAC_address( wifiMacAddress);
        return this;
    }

}
