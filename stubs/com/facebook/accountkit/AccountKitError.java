// Stand-in for Facebook Account Kit (see AccountKit): a failed sign-in.
package com.facebook.accountkit;

public class AccountKitError {
    public enum Type {
        /**
         * Only two of the library's error types exist here.
         */
        NETWORK_CONNECTION_ERROR("No network connection"), LOGIN_INVALIDATED("Login invalidated");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }
}
