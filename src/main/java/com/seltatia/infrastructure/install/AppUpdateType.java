/*
 * The three results that InstallTracker.checkInstallType reports for the running app version.
 */
package com.seltatia.infrastructure.install;

public enum AppUpdateType {
    INSTALL, NONE, UPDATE
}
