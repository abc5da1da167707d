/*
 * A full-screen player profile screen. onCreate reads gid and player_uid from the launching intent
 * and appends them as query parameters to the base url. initData then sets the title, wires both
 * top-bar back buttons and fetches JSON asynchronously. On response, the data field is parsed into
 * a PlayerInfo on the OkHttp thread, and updateImg fills the avatar, names, country, cleaned
 * introduction and team logo on the main thread.
 */
package com.fenrelia.dianjing.APP.utils;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.bean.PlayerInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlayerDetailActivity extends FragmentActivity {

	/**
	 * Base address ending in "gid="; onCreate appends the values once, so url is complete only
	 * after onCreate.
	 */
	private String url = "http://open.taiesport.com/d2Client/odPlayerInfo?gid=";   
	private TextView curTitleView;
	private String player_id;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playerdetail);
		// From Lollipop on, content is laid out under a transparent status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			View decorView = getWindow().getDecorView();
			int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

			decorView.setSystemUiVisibility(option);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		player_id = getIntent().getStringExtra("player_uid");

		String gid = getIntent().getStringExtra("gid");
		// A missing extra becomes the text "null" in the query string, because string
		// concatenation prints null that way.
		url = url+gid+"&player_id="+player_id;


		initData();
	}

	private void initData() {
		curTitleView = (TextView) findViewById(R.id.title);
		curTitleView.setText(getIntent().getStringExtra("title"));
		findViewById(R.id.topbar_leftbtn).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				PlayerDetailActivity.this.onBackPressed();

			}
		});
		findViewById(R.id.topbar_leftbtn1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayerDetailActivity.this.onBackPressed();

			}
		});
		getNetJson();
	}

	private void getNetJson() {
		OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
		Request request = new Request.Builder().url(url).get().build();
		//  执行的方法：表明执行一个get请求
		Call call = okHttpClient.newCall(request);
		// Failures are ignored, so the views keep their layout defaults.
		call.enqueue(new Callback() {

			@Override public void onFailure(Call call, IOException e) {

			}

			@Override public void onResponse(Call call, Response response) throws IOException {
				//运行的线程都是子线程的
				String result = response.body().string();
				// Parse errors are caught and printed. A null PlayerInfo stops here without
				// touching the views.
				try {
					JSONObject jsonobj = JSONObject.parseObject(result);
					String data = jsonobj.getString("data");
					final PlayerInfo info = JSONObject.parseObject(data, PlayerInfo.class);
					if (info == null) return;
					runOnUiThread(new Runnable() {
						@Override public void run() {
							// The response can arrive after the user has left. Glide.with throws
							// on a destroyed activity, so those cases are skipped.
							if (isFinishing() || isDestroyed()) return;
							updateImg(info);

						}
					});
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Called only from the main-thread post in getNetJson.
	 */
	private void updateImg(PlayerInfo info) {

		Glide.with(this).load(info.getAvatar()).centerCrop()
			.transform(new GlideRoundTransform(5)) 
			.into((ImageView)findViewById(R.id.topimageview));
		((TextView)findViewById(R.id.title)).setText(info.getNickname());
		((TextView)findViewById(R.id.restextview)).setText(info.getCountry());
		((TextView)findViewById(R.id.nametextview)).setText(info.getReal_name());

		// A newline is added after each closing paragraph tag, and then all tags are stripped. For
		// example, "<p>A</p><p>B</p>" becomes "A\nB\n".
		String rexstring = info.getIntroduction().replaceAll("</p>", "</p>\n");

		// 过滤掉以<开头，以>结尾的标签
		String regxp = "</?[^<]+>";;
		rexstring = rexstring.replaceAll(regxp, "");
		((TextView)findViewById(R.id.titledes)).setText(rexstring);
		((TextView)findViewById(R.id.teamtextview)).setText(info.getTeam_name());

		Glide.with(this).load(info.getTeam_logo()).centerCrop()
			.transform(new GlideRoundTransform(5)) //设置圆角弧度
			.into((ImageView)findViewById(R.id.teamImgview));
	}
}
