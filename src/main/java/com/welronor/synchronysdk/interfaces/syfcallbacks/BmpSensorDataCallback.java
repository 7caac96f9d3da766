/*
 * Single-method callback that delivers one String value to its implementer.
 */
package com.welronor.synchronysdk.interfaces.syfcallbacks;

public interface BmpSensorDataCallback {

    void onSensorData(String data);
}
