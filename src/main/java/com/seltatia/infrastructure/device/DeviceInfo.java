/*
 * Gathers device, app and locale facts through a DeviceInfo built from an injected context and
 * VersionProvider. Most getters read Build, the context's resources or system services directly on
 * each call. Only getDeviceUuid consults the private "preferences_device" store opened in the
 * constructor. collectBenchmark fills a DeviceBenchmark from several of these getters, plus a
 * sysfs read of cpu0's maximum frequency and the total memory. It must run off the main thread
 * because the sysfs read starts a child process.
 */
package com.seltatia.infrastructure.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.seltatia.infrastructure.device.benchmark.DeviceBenchmark;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public class DeviceInfo {
    /**
     * Context injected under the "activity" name; getPackageName2 goes through its application
     * context instead.
     */
    private Context context;

    private SharedPreferences preferences;
    private final VersionProvider versionProvider;

    @Inject
    public DeviceInfo(@Named("activity") Context context, VersionProvider versionProvider) {
        this.context = context;
        this.versionProvider = versionProvider;
        // Opened once here and read by getDeviceUuid under the "device_uuid" key.
        this.preferences = context.getSharedPreferences("preferences_device", Context.MODE_PRIVATE);
    }

    public int getVersionCode() {
        // -1 is returned when the package lookup throws anything, since the Throwable is
        // swallowed.
        int version = -1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionCode;
        } catch (Throwable th) {
        }
        return version;
    }

    public String getVersionName() {
        return versionProvider.getVersionName();
    }

    public String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // A case-insensitive prefix test avoids repeating the brand: manufacturer "Google" with
        // model "Pixel 5" gives "Google Pixel 5", while a model that already starts with "google"
        // is returned as is.
        if (model.toUpperCase().startsWith(manufacturer.toUpperCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    public String getCountry() {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public String getLocale() {
        Locale locale = context.getResources().getConfiguration().locale;

        // Joins language and country with an underscore, e.g. "en" and "US" give "en_US"; an empty
        // country leaves "en_".
        return locale.getLanguage() + "_" + getCountry();
    }

    public String getAdvertisingId() {
        AdvertisingIdClient.Info adInfo;
        // Stays empty when the Play services lookup fails with any exception, including the one it
        // raises when called on the main thread.
        String advertisingId = "";

        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            advertisingId = adInfo.getId();
        } catch (Exception e) {
        }

        return advertisingId;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // Falls back to the Android ID when no UUID has been stored.
    public String getDeviceUuid() {
        String uuid = preferences.getString("device_uuid", null);

        return uuid == null ? getAndroidId() : uuid;
    }

    public String getOsName() {
        return "Android";
    }

    public String getCpuAbi() {
        return Build.CPU_ABI;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getPackageName2() {
        return context.getApplicationContext().getPackageName();
    }

    public int getScreenWidth() {
        // System resources give the metrics of the whole display, not of this context's
        // configuration.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public DeviceBenchmark collectBenchmark() throws Exception {
        // Guards against blocking the UI thread, since readMaxCpuFreq starts and reads a child
        // process.
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new Exception("Dont use this method on main thread!!");

        DeviceBenchmark benchmark = new DeviceBenchmark();
        benchmark.arch = System.getProperty("os.arch");
        benchmark.deviceModel = getDeviceModel();
        benchmark.numberOfCores = getCoreCount();
        benchmark.cpuAbi = Build.CPU_ABI;
        benchmark.androidVersion = getOsVersion();
        // 0 here means the sysfs value could not be read or parsed.
        benchmark.cpuMaxFreq = readMaxCpuFreq();
        benchmark.memorySize = getTotalMemory();

        return benchmark;
    }

    // Reads cpu0's maximum frequency from sysfs; 0 if it cannot be read.
    private long readMaxCpuFreq() {

        ProcessBuilder cmd;
        long result = 0L;

        // Runs cat on the sysfs file rather than opening it directly; the value is on the first
        // output line.
        String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
        StringBuilder out = new StringBuilder();
        Process process = null;
        try {
            cmd = new ProcessBuilder(args);
            process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[1024];
            // Collects all output in 1024-byte chunks until end of stream.
            while (in.read(re) != -1) {
                out.append(new String(re));
            }
            in.close();
            String[] res = out.toString().split("\n");
            // Only the first line is parsed, after stripping characters other than digits, commas
            // and dots, e.g. "1804800\n" yields 1804800; a leftover comma or dot makes parseLong
            // throw, and the catch returns 0.
            result = Long.parseLong(res[0].replaceAll("[^0-9,.]", ""));
        } catch (IOException | NumberFormatException ex) {
            return result;
        } finally {
            // The child process is destroyed on every path, including after a parse failure.
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    private int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    private long getTotalMemory() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Without the activity service total memory is reported as 0; otherwise
        // MemoryInfo.totalMem gives the size in bytes.
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem;
        } else {
            return 0;
        }
    }
}
