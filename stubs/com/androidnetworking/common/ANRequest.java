/*
 * Stand-in for the Fast Android Networking library's request (see AndroidNetworking): it runs as a
 * Volley JsonObjectRequest.
 */
package com.androidnetworking.common;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

public class ANRequest {

    private final RequestQueue requestQueue;
    private final String url;
    private final Object tag;

    ANRequest(PostRequestBuilder builder) {
        requestQueue = builder.requestQueue;
        url = builder.url;
        tag = builder.tag;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null,
                listener::onResponse, error -> listener.onError(new ANError(error)));
        request.setTag(tag);
        requestQueue.add(request);
    }

    public static class PostRequestBuilder {
        private final RequestQueue requestQueue;
        private final String url;
        private Object tag;

        public PostRequestBuilder(RequestQueue requestQueue, String url) {
            this.requestQueue = requestQueue;
            this.url = url;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /** Volley serves requests in order; the priority is accepted and not used. */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
