// Stand-in for Akamai Bot Manager (com.akamai.botman, not served here): the sensor data that
// requests send in the X-acf-sensor-data header. No sensors are read; the value names the
// stand-in and the time it was made.
package com.akamai.botman;

public final class CYFMonitor {
    private CYFMonitor() {
    }

    public static String getSensorData() {
        return "standin-sensor-data;" + System.currentTimeMillis();
    }
}
