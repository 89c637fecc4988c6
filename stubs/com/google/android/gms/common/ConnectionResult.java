// Stand-in for Google Play services availability (not served).
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
