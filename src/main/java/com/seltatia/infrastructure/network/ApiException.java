/*
 * Unchecked exception for a failed API call that stores a status, URL, response body and code.
 */
package com.seltatia.infrastructure.network;

public class ApiException extends RuntimeException {

    private final int status;
    private final String url;
    private final String body;
    private final int code;

    public ApiException(int status, String url, String body, int code) {
        this.status = status;
        this.url = url;
        this.body = body;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        // Only the URL and status appear here; body and code are read through their getters.
        return "Api call to " + url + " failed with status:" + status;
    }

    public String getBody() {
        return body;
    }
}
