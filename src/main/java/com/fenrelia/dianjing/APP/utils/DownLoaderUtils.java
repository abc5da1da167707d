/*
 * Shows an update dialog and downloads the new APK into a file while the dialog tracks progress.
 * findNewVersionUI opens a PeepVersionDialog and starts a thread that waits one second and then
 * calls downloadUpdateApk. That method does a blocking OkHttp GET, streams the body to a fixed
 * file in the public Downloads folder, and posts the size, progress and finished file to the
 * dialog through runOnUiThread. downloadUpdateApk needs the dialog that findNewVersionUI creates
 * first.
 */
package com.fenrelia.dianjing.APP.utils;

import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.fenrelia.dianjing.APP.bean.AppJumpInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownLoaderUtils {
	private FragmentActivity	mainActivity;
	private PeepVersionDialog	peepVersionDialog;
	private File				downFile;
	private boolean	isTipsFlag;
	private Call call;
	
	public DownLoaderUtils(FragmentActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public void findNewVersionUI(final AppJumpInfo appJumpInfos) {
			peepVersionDialog = new PeepVersionDialog(mainActivity);
			peepVersionDialog.setVersionInfo(appJumpInfos);
			peepVersionDialog.show();
			new Thread(new Runnable() {
				@Override public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					downloadUpdateApk(appJumpInfos);
				}
			}).start();
	}

	/**
	 * Must run off the main thread, because call.execute() blocks until the response arrives;
	 * findNewVersionUI supplies that thread.
	 */
	public void downloadUpdateApk(final AppJumpInfo appJumpInfos) {
				Log.d("tag","--------AA--------" +appJumpInfos.getApkurl() );
			try {
				OkHttpClient client = new OkHttpClient.Builder().build();
				Request request = new Request.Builder().url(appJumpInfos.getApkurl()).get().build();
				call = client.newCall(request);
				Response response = call.execute();
				if (!response.isSuccessful()) {
					throw new IOException("HTTP " + response.code());
				}
				ResponseBody responseBody = response.body();
				InputStream is = responseBody.byteStream();
				// Can be -1 when the server sends no length; the size shown and the progress ratio
				// below are then negative.
				final long total = responseBody.contentLength();       // 文件大小
				System.out.println("文件大小"+total+"");
				// Converts bytes to megabytes: 5,242,880 / 1024 / 1024 = 5.0. This is rounded
				// half-up to two decimals on the UI thread and passed on as "5.0MB".
				BigDecimal bigDecimal = new BigDecimal(total/1024.0/1024);

				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						peepVersionDialog.setApkSizeTextView(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()+"MB");

					}
				});
			String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/apk/";
				String fileName = "vinstall.apk";
				String saveFilePath = savePath + fileName;//文件存储路径
				Log.d("tag", "----------临时存储地址------" + saveFilePath);
				// Any earlier file at this path is deleted and recreated, so each download starts
				// from an empty file and only one APK is kept here.
				downFile = new File(saveFilePath);
				if (downFile.exists()) {
					downFile.delete();
				}
				if (!downFile.getParentFile().exists()) {
					downFile.getParentFile().mkdirs();
				}
				downFile.createNewFile();

				int downLoadFileSize = 0;
				int len;
				FileOutputStream fos = new FileOutputStream(downFile);
				final int MAX_BUFFER_SIZE = 1024;
				byte buf[] = new byte[MAX_BUFFER_SIZE];
				// Copies in 1 KB chunks. After each chunk the fraction done is posted, for example
				// 512000 / 1024000 = 0.5, and the (int)(progress * 100) cast turns it into 50 for
				// the bar.
				while ((len=is.read(buf))!=-1){
					//将buf中的内容写到FileOutputStream对象中
					fos.write(buf,0,len);
					//累计读取的文件大小
					downLoadFileSize+=len;
					//更新进度条
					//使用final修饰主要考虑使用线程的情况。
					final float progress = downLoadFileSize*1.0f/total;
					System.out.println("下载进度"+progress+"");
					mainActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							final int progressInt = (int)(progress * 100);
							peepVersionDialog.setProgressValue(progressInt);
						}
					});
				}
				// Both streams are flushed and closed before the success post below hands the file
				// to the dialog.
				fos.flush();
				//读取完毕后关闭流
				is.close();
				fos.close();


				// setDownLoadApkSucceed also stores the file in the dialog before it calls
				// installApk from there.
				mainActivity.runOnUiThread(new Runnable() {
					@Override public void run() {
						if (downFile.exists()) {
							Toast.makeText(mainActivity, "下载成功", Toast.LENGTH_SHORT).show();
							peepVersionDialog.installApk(mainActivity, downFile);
							peepVersionDialog.setDownLoadApkSucceed(downFile);
						}

					}
				});

			} catch (final Exception e) {
				// Any failure, including the non-2xx status thrown above, clears downFile, so
				// getDownFile returns null after a failed attempt.
				downFile = null;
				mainActivity.runOnUiThread(new Runnable() {
					@Override public void run() {
						Toast.makeText(mainActivity, "下载失败，稍后重试", Toast.LENGTH_SHORT)
							.show();
					}
				});
				e.printStackTrace();
			}
		
	}

	public File getDownFile() {
		return downFile;
	}
}
