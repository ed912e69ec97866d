/*
 * Holds the device list that gson reads from the answer. Each Device carries its id, brand, model
 * and OS version, and the list stays null when the answer has no devices field.
 */
package app.core;

import java.util.List;

/**
 * The devices registered for the user's pushes.
 */
public class DeviceListResponse {
    private List<Device> devices;

    public List<Device> getDevices() {
        return devices;
    }

    public static class Device {
        private long id;
        private String brand;
        private String model;
        private String osVersion;

        public long getId() {
            return id;
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getOsVersion() {
            return osVersion;
        }
    }
}
