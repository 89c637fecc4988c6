package com.seltatia.connectivity;

import Q1lo0.Q1lo0.OOOQI.QO0IO;
import Q1lo0.Q1lo0.Q0D0o;
import Q1lo0.Q1lo0.Q1lo0.D1I1I;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.Q1lo0.oDlo1.D1D1l;

import javax.inject.Inject;
import javax.inject.Named;

public class NetworkConnectivity {
    private final Context context;
    private final ConnectivityManager connectivityManager;

    private SharedPreferences prefs;


    @Inject
    public NetworkConnectivity(@Named Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The cached state lives in a private prefs file, so it outlasts this instance. Later
        // updates are compared against it.
        prefs = context.getSharedPreferences("connectivity_cache", Context.MODE_PRIVATE);
    }

    /**
     * Each call creates its own relay and receiver, so subscriptions made through separate
     * observe() calls do not share state.
     */
    public Q0D0o<Boolean> observe() {
        D1D1l<Boolean> relay = D1D1l.ooOI1();

        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts re-read the active network instead of trusting the intent extras.
                updateState(relay, isConnected());
            }
        };

        // Initial connection state
        updateState(relay, isConnected());

        return relay
                .I0O1l(new QO0IO<D1I1I>(){
                    @Override
                    public void ooOI1(D1I1I i) throws Exception {
                        // This registration must be balanced by the unregisterReceiver below, or
                        // the receiver keeps holding this Context.
                        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                    }
                })
                .ooOI1(new Q1lo0.Q1lo0.OOOQI.IQOOo() {
                    @Override
                    public void ooOI1() throws Exception {
                        // Android throws IllegalArgumentException when unregistering a receiver
                        // that is not registered.
                        context.unregisterReceiver(receiver);
                    }
                });
    }

    // Emits when the cached state changes, and on every update while disconnected
    public void updateState(D1D1l<Boolean> relay, boolean connected) {
        // The cache defaults to false. A first connected update therefore always emits, and a
        // repeated true is then dropped.
        if (prefs.getBoolean("CACHE_CONNECTED", false) != connected || connected == false) {
            prefs.edit().putBoolean("CACHE_CONNECTED", connected).apply();
            relay.ooOI1(connected);
        }
    }

    public boolean isConnected() {
        // Returns null when there is no default network, which counts as disconnected. Reading it
        // requires ACCESS_NETWORK_STATE.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
