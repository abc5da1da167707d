/*
 * Two static helpers, a JSON POST and a plain GET. Each builds a fresh OkHttpClient and enqueues
 * the call, so the result reaches the Callback asynchronously on an OkHttp thread.
 */
package com.fenrelia.dianjing.APP.utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkhttpUntils {

    public static void OkHttpPost(String url, String json, Callback callback) {
        OkHttpClient client = new OkHttpClient();
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
		Request request = new Request.Builder()
				.url(url)
				.post(requestBody)
				.build();
		Call call = client.newCall(request);
		call.enqueue(callback);
    }

    public static void OkHttpGet(String url, Callback callback) {
	    OkHttpClient client = new OkHttpClient();
		// No method is set on the builder, so OkHttp sends a GET by default.
		Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }


}
