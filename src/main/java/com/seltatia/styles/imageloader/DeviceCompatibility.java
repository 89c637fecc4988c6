/*
 * Decides whether the device can run on-device style models. It needs one of four listed CPU ABIs
 * and Android API level 19 (KitKat) or higher.
 */
package com.seltatia.styles.imageloader;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

public class DeviceCompatibility {

    private List<String> supportedAbis = Arrays.asList("arm64-v8a", "armeabi-v7a", "x86", "x86_64");
    private final int sdkVersion;
    private final String abi;

    public DeviceCompatibility(String abi, int sdkVersion) {
        this.abi = abi;
        this.sdkVersion = sdkVersion;
    }

    public boolean isSupported() {
        // Both conditions must hold, so an ABI missing from the list fails even on a new API
        // level.
        return supportedAbis.contains(abi) && sdkVersion >= Build.VERSION_CODES.KITKAT;
    }
}
