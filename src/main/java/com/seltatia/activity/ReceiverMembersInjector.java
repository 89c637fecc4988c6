/*
 * Writes a given NetworkConnectivity straight into a BaseUpdateActivity's connectivityDetector
 * field, which Java requires to be visible to this package.
 */
package com.seltatia.activity;

import com.seltatia.connectivity.NetworkConnectivity;

import dagger.MembersInjector;

public final class ReceiverMembersInjector {
  public static void injectField(BaseUpdateActivity instance, NetworkConnectivity connectivityDetector) {
    instance.connectivityDetector = connectivityDetector;
  }
}
