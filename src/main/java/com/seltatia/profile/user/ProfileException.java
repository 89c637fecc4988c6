/*
 * Checked exception whose ErrorCode tells callers why a profile change failed; UserProfileManager
 * turns username validation and API errors into these codes.
 */
package com.seltatia.profile.user;

public class ProfileException extends Exception {

    private final ProfileException.ErrorCode reason;

    public enum ErrorCode {
        USERNAME_TAKEN,
        INVALID_USERNAME,
        UNKNOWN
    }

    public ProfileException(ProfileException.ErrorCode reason) {
        this.reason = reason;
    }

    public ProfileException.ErrorCode getReason() {
        return reason;
    }
}
