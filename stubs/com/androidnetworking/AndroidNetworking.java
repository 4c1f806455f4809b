/*
 * Stand-in for the Fast Android Networking library, which no registry serves here: only the members
 * the app calls. A request is handed on to Volley, which answers on the main thread.
 */
package com.androidnetworking;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    private static RequestQueue requestQueue;

    public static void initialize(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    /** A POST: its parameters travel in the url and in the body parameters given to its builder. */
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(requestQueue, url);
    }
}
