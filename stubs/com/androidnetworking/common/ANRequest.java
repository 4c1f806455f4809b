/*
 * Stand-in for the Fast Android Networking library's request (see AndroidNetworking): it runs as a
 * Volley POST whose form body holds the body parameters, and its answer is read as a JSON object.
 */
package com.androidnetworking.common;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {

    private final RequestQueue requestQueue;
    private final String url;
    private final Object tag;
    private final Map<String, String> bodyParameters;

    ANRequest(PostRequestBuilder builder) {
        requestQueue = builder.requestQueue;
        url = builder.url;
        tag = builder.tag;
        bodyParameters = builder.bodyParameters;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        // Failures reach onError as an ANError that only wraps a Volley error, a ParseError when
        // the body is not a JSON object; the library runs on OkHttp and gives its ANError an error
        // code, body and detail instead.
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            try {
                listener.onResponse(new JSONObject(response));
            } catch (JSONException e) {
                listener.onError(new ANError(new ParseError(e)));
            }
        }, error -> listener.onError(new ANError(error))) {
            @Override
            protected Map<String, String> getParams() {
                return bodyParameters;
            }
        };
        request.setTag(tag);
        requestQueue.add(request);
    }

    public static class PostRequestBuilder {
        private final RequestQueue requestQueue;
        private final String url;
        private Object tag;
        private final Map<String, String> bodyParameters = new HashMap<>();

        public PostRequestBuilder(RequestQueue requestQueue, String url) {
            this.requestQueue = requestQueue;
            this.url = url;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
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
