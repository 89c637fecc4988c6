/*
 * Turns Android connectivity broadcasts into an RxJava stream of booleans. observe() pairs a relay
 * with a broadcast receiver, registering the receiver for connectivity-change broadcasts on
 * subscribe and unregistering it on dispose. Each broadcast re-reads the active network through
 * isConnected() and hands the result to updateState, which decides whether to emit. The last known
 * state is kept in private shared preferences, written both for the initial value and for each
 * emitted update.
 */
package com.seltatia.connectivity;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jakewharton.rxrelay2.PublishRelay;

import javax.inject.Inject;
import javax.inject.Named;

public class NetworkConnectivity {
    private final Context context;
    private final ConnectivityManager connectivityManager;

    /**
     * Holds the last known state under CACHE_CONNECTED; updateState reads it with a default of
     * false when nothing has been stored yet.
     */
    private SharedPreferences prefs;


    @Inject
    public NetworkConnectivity(@Named Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        prefs = context.getSharedPreferences("connectivity_cache", Context.MODE_PRIVATE);
    }

    public Observable<Boolean> observe() {
        PublishRelay<Boolean> relay = PublishRelay.create();

        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateState(relay, isConnected());
            }
        };

        return relay
                // Initial connection state, delivered to each subscriber regardless of the cached value
                .startWith(Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        boolean connected = isConnected();
                        // Storing the initial value means a following broadcast that reports the
                        // same connected state is filtered out by updateState.
                        prefs.edit().putBoolean("CACHE_CONNECTED", connected).apply();
                        return connected;
                    }
                }))
                .doOnSubscribe(new Consumer<Disposable>(){
                    @Override
                    public void accept(Disposable i) throws Exception {
                        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                    }
                })
                .doOnDispose(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        context.unregisterReceiver(receiver);
                    }
                });
    }

    // Emits when the cached state changes, and on every update while disconnected
    public void updateState(PublishRelay<Boolean> relay, boolean connected) {
        // Example: cached true and now true emits nothing; cached true and now false emits false;
        // cached false and now false emits false again.
        if (prefs.getBoolean("CACHE_CONNECTED", false) != connected || connected == false) {
            prefs.edit().putBoolean("CACHE_CONNECTED", connected).apply();
            relay.accept(connected);
        }
    }

    public boolean isConnected() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as disconnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
