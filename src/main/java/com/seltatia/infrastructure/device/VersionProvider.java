/*
 * Abstracts where the version name comes from, so DeviceInfo accepts any implementation.
 */
package com.seltatia.infrastructure.device;

public interface VersionProvider {
    String getVersionName();
}
