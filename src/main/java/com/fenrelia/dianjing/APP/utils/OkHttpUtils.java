/*
 * Static helpers that send a GET, a JSON POST or a form POST with OkHttp and hand the result to
 * the caller's Callback. Each call builds a new OkHttpClient and uses enqueue, so the methods
 * return at once and the Callback runs later on an OkHttp worker thread, not the main thread.
 */
package com.fenrelia.dianjing.APP.utils;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络工具类
 */
public class OkHttpUtils {

	/**
	 * get请求
	 * @param url URL
	 * @param callback 请求成功之后的回调
	 */
    public static void get(String url, Callback callback) {
		Log.d("tag", "-------------------" + url);
		OkHttpClient okHttpClient = new OkHttpClient();
		//  执行的方法：表明执行一个get请求
		Request request = new Request.Builder().get().url(url).build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(callback);

    }

	/**
	 * post请求
	 * @param url URL
	 * @param json  参数
	 * @param callback 请求成功之后的回调
	 */
	public static void post(String url, String json, Callback callback) {
		OkHttpClient client = new OkHttpClient();
		// String.valueOf turns a null json into the four-character body "null" instead of passing
		// null to RequestBody.create.
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),String.valueOf(json) );
		Request request = new Request.Builder()
				.url(url)
				.post(requestBody)
				.build();
		Call call = client.newCall(request);
		call.enqueue(callback);
	}

    /**
     * 模拟一个post请求，并传入了name和password这个参数
     */
    public static void dopost(String url, String name, String password, Callback callback) {
        // The two fields are sent form-encoded under the names username and password.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        //  设置参数，并设置一个设置内容的格式化,一般是：“网址/api/login”
        FormBody formBody = new FormBody.Builder().add("username", name).add("password", password).build();
        Request request = new Request.Builder().url(url).post(formBody).build();

		okHttpClient.newCall(request).enqueue(callback);
    }

}
