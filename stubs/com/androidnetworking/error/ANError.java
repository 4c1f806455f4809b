/* Stand-in for the Fast Android Networking library's error (see AndroidNetworking): wraps Volley's. */
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(Throwable cause) {
        super(cause);
    }
}
