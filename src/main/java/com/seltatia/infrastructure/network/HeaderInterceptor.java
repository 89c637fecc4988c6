package com.seltatia.infrastructure.network;

import OOOQI.IoDlD;
import OOOQI.oD001;
import OOOQI.oOOlD;

import android.content.Context;

import com.renrevo.styletransfer.StyleProcessor;
import com.seltatia.analytics2.SessionTracker;
import com.seltatia.infrastructure.device.DeviceInfo;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Named;

public class HeaderInterceptor implements oOOlD {

    private Context context;
    private DeviceInfo deviceInfo;
    private SessionTracker sessionInfo;
    private StyleProcessor appInfo;

    public HeaderInterceptor(@Named Context context, DeviceInfo deviceInfo, SessionTracker sessionTracker, StyleProcessor appInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.sessionInfo = sessionTracker;
        this.appInfo = appInfo;
    }

    @Override
    public IoDlD ooOI1(oOOlD.IQOOo chain) throws IOException {
        oD001.IQOOo builder = chain.ooOI1().III1O();

        // Locale, timezone and session are read per request, so changes apply from the next call
        // on.
        builder
                .QD1oD("User-Agent", userAgent(context))
                .QD1oD("prisma-device-id", deviceInfo.getDeviceUuid())
                .QD1oD("prisma-client-region", Locale.getDefault().getCountry())
                .QD1oD("prisma-client-lang", Locale.getDefault().getLanguage())
                .QD1oD("prisma-client-timezone", String.valueOf(timezoneOffset()))
                .QD1oD("prisma-session-id", sessionInfo.getSessionId())
                .QD1oD("prisma-app", "prisma")
                .QD1oD("prisma-platform", "android");

        return chain.ooOI1(builder.QD1oD());
    }

    // Formats the current UTC offset as "+HH:MM" or "-HH:MM".
    private String timezoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        // Offset at the current instant, so daylight saving is included.
        int offset = tz.getOffset(System.currentTimeMillis());
        // Java division and % keep the sign, hence Math.abs on each part. For example, -12600000
        // ms gives 3 and 30, sent as "-03:30".
        String offsetText = String.format(Locale.US, "%02d:%02d", Math.abs(offset / 3600000), Math.abs((offset / 60000) % 60));
        return (offset >= 0 ? "+" : "-") + offsetText;
    }


    private String userAgent(Context context) {
        // Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "Prisma %s/%s (%s; %s; Android %s; pie %s)",
                "beta",
                context.getPackageName(),
                7000403,
                deviceInfo.getDeviceModel(),
                deviceInfo.getOsVersion(),
                appInfo.getVersion()
        );
    }
}
