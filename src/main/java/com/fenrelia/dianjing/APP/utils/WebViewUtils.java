/*
 * Checks for an app update. It sends the installed versionCode to an update endpoint and parses
 * the response's data object into an AppJumpInfo. Through the given handler, it then either opens
 * the DownLoaderUtils new-version dialog or, if showNoUpdate is set, shows an up-to-date toast.
 */
package com.fenrelia.dianjing.APP.utils;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.fenrelia.dianjing.APP.bean.AppJumpInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebViewUtils {

	/**
	 * 检查更新，需在子线程调用；有新版本时通过 handler 在主线程弹出下载框
	 */
	public static void getJsonInfo(final FragmentActivity activity, Handler handler, final boolean showNoUpdate) {
		try {
			// The installed version number is sent as a query parameter, so the server decides
			// whether a newer build exists.
			int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
			OkHttpClient client = new OkHttpClient();
			Request request = new Request.Builder()
					.url("http://api.sample-host.example/api.php?action=update&version=" + versionCode)
					.get()
					.build();
			// execute is synchronous. On the main thread Android throws
			// NetworkOnMainThreadException, which the catch below only prints.
			Response response = client.newCall(request).execute();
			String body = response.body().string();
			final AppJumpInfo info = JSONObject.parseObject(JSONObject.parseObject(body).getString("data"), AppJumpInfo.class);
			// An update counts only when data parses and its apkurl is non-empty. For example,
			// {"data":{}} falls through to the no-update branch.
			if (info != null && !TextUtils.isEmpty(info.getApkurl())) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						new DownLoaderUtils(activity).findNewVersionUI(info);
					}
				});
			} else if (showNoUpdate) {
				// The toast is shown only when the caller asked for it, so a silent check shows
				// nothing when there is no update.
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
					}
				});
			}
		} catch (Exception e) {
			// Any failure, such as a missing package or a network error, is printed, and neither
			// the dialog nor the toast appears.
			e.printStackTrace();
		}
	}
}
