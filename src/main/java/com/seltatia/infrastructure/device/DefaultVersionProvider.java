/*
 * Supplies a fixed version name string as the default VersionProvider implementation.
 */
package com.seltatia.infrastructure.device;

public class DefaultVersionProvider implements VersionProvider {
    @Override
    public String getVersionName() {
        return "3.2.3.403";
    }
}
