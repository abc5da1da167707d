/*
 * A non-cancelable update dialog that shows release notes and a download progress bar, then
 * launches the system package installer for a downloaded APK. DownLoaderUtils drives it:
 * setVersionInfo fills the text, setProgressValue moves the bar, and setDownLoadApkSucceed stores
 * the file and calls installApk. The context passed to the constructor is kept for that install
 * call.
 */
package com.fenrelia.dianjing.APP.utils;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.bean.AppJumpInfo;

import java.io.File;

public class PeepVersionDialog extends Dialog {
	private TextView titleView;

	private TextView desTextView;

	private ProgressBarView progressBarView;

	private Context context;
	private File	apkFile;
	private OnBtnClickedListener onBtnClicked;
	public PeepVersionDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	protected PeepVersionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	public PeepVersionDialog(Context context) {
		super(context, R.style.peepdialog);
		init(context);
	}


	/**
	 * Same setup as PeepDialog: width is the screen width minus dp2px(80.0F), cancelling is off,
	 * and the progress bar is visible from the start.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void init(Context context) {
		ScreenUtils.initScreenUtils(context);
		this.context = context;
		View layout = LayoutInflater.from(context).inflate(R.layout.layout_updateversion, null);
		setContentView(layout);
		setCancelable(false);
		View dialogContentView = layout.findViewById(R.id.base_layout);
		dialogContentView.getLayoutParams().width = ScreenUtils.SCREEN_WIDTH
				- ScreenUtils.dp2px(40 * 2.0F);

		desTextView = (TextView) layout.findViewById(R.id.dialog_desc);
		titleView = (TextView) layout.findViewById(R.id.dialog_title);
		progressBarView = (ProgressBarView) layout.findViewById(R.id.dp_game_progress);
		progressBarView.setVisibility(View.VISIBLE);

	}

	public void installApk(Context context, File downFile) {
		Log.d("tag","-------------aaaa---------" );
		if (!downFile.exists()){
			return ;
		}
		Log.d("tag","-------------bbb---------" );
		Intent intent = new Intent(Intent.ACTION_VIEW);

		if (downFile != null) {
			try{
				// The authority packageName + ".fileProvider" must match a provider declared for
				// this package; otherwise getUriForFile throws IllegalArgumentException, which the
				// catch below logs.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
					Log.d("tag","----------CCCCC-----" );
					// FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
					// Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// 给目标应用一个临时授权
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					// "com.fenrelia.dianjing.APP.fileProvider"即是在清单文件中配置的authorities
					Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", downFile);
					intent.setDataAndType(uri, "application/vnd.android.package-archive");
					Log.d("tag","-----------GGGG--------" );

					context.startActivity(intent);
				} else {//7.0以下
					intent.setDataAndType(Uri.fromFile(downFile), "application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}catch (Throwable e){
				// Any failure to build the Uri or start the installer is only logged, and the
				// dialog stays as it is.
				Log.d("tag","----------kkkk------" );
				e.printStackTrace();
			}
		}

	}

	public void setApkSizeTextView(String apkSizeMb) {

		apkFile = null;
	}

	/**
	 * Expects a percentage from 0 to 100, as computed in DownLoaderUtils.
	 */
	public void setProgressValue(int progress){

		progressBarView.setProgress(progress);

	}

	/**
	 * A null info leaves the dialog unchanged. Each backslash followed by n in the tips text
	 * becomes a real line break, so "a\nb" written with a literal backslash shows on two lines.
	 */
	public void setVersionInfo(AppJumpInfo appJumpInfo) {
		if(appJumpInfo == null) {
			return;
		}
		titleView.setVisibility(View.VISIBLE);
		desTextView.setText(appJumpInfo.getTips().replace("\\n","\n"));
	}

	public void setContent(String con) {
		titleView.setVisibility(View.GONE);
	}

	public void setOnBtnClickedListener(OnBtnClickedListener onBtnClicked) {
		this.onBtnClicked = onBtnClicked;
	}

	/**
	 * Ignores a null or missing file. Otherwise it remembers the file in apkFile and starts
	 * installation with the constructor's context.
	 */
	public void setDownLoadApkSucceed(File apkFile) {
		if (apkFile == null || !apkFile.exists()){
			return ;
		}
		this.apkFile = apkFile;
		installApk(context,apkFile);
	}

	public interface OnBtnClickedListener {
		void onLeftBtnClicked();

		void onRightBtnClicked();
	}
}
