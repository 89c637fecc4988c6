/*
 * OkHttp interceptor that stamps each outgoing request with a user agent and prisma-* headers for
 * device, locale, timezone offset and session, then passes the rewritten request down the chain.
 * Every value is read at intercept time, so a changed default locale, timezone or session id shows
 * up on the next request.
 */
package com.seltatia.infrastructure.network;

import okhttp3.Response;
import okhttp3.Request;
import okhttp3.Interceptor;

import android.content.Context;

import com.renrevo.styletransfer.StyleProcessor;
import com.seltatia.analytics2.SessionTracker;
import com.seltatia.infrastructure.device.DeviceInfo;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Named;

public class HeaderInterceptor implements Interceptor {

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
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        // header replaces any value the request already carries under the same name, so these
        // values override headers set by the caller.
        builder
                .header("User-Agent", userAgent(context))
                .header("prisma-device-id", deviceInfo.getDeviceUuid())
                .header("prisma-client-region", Locale.getDefault().getCountry())
                .header("prisma-client-lang", Locale.getDefault().getLanguage())
                .header("prisma-client-timezone", String.valueOf(timezoneOffset()))
                .header("prisma-session-id", sessionInfo.getSessionId())
                .header("prisma-app", "prisma")
                .header("prisma-platform", "android");

        return chain.proceed(builder.build());
    }

    // Formats the current UTC offset as "+HH:MM" or "-HH:MM".
    private String timezoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getOffset(System.currentTimeMillis());
        // Example: 19800000 ms gives 5 hours and 330 % 60 = 30 minutes, so "+05:30"; -12600000
        // gives abs(-3) and abs(-210 % 60) = 30, so "-03:30".
        String offsetText = String.format(Locale.US, "%02d:%02d", Math.abs(offset / 3600000), Math.abs((offset / 60000) % 60));
        return (offset >= 0 ? "+" : "-") + offsetText;
    }


    private String userAgent(Context context) {
        // Produces "Prisma beta/<package> (7000403; <model>; Android <os>; pie <version>)", with
        // the fixed pieces inlined and the version taken from the StyleProcessor.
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
