/*
 * Shows one news article by id. onCreate builds the detail URL from the id extra. initData shows
 * the passed title at once, wires both back buttons, then calls getNetJson, which fetches the
 * article on an OkHttp worker thread. The data object becomes a HaoFangNewsInfo, and updateImg
 * runs on the UI thread to replace the title and fill the plain-text body and picture. It uses the
 * same layout and view ids as the club article screen.
 */
package com.fenrelia.dianjing.APP;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenrelia.dianjing.APP.bean.HaoFangNewsInfo;
import com.fenrelia.dianjing.APP.utils.GlideRoundTransform;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 新闻详情界面
 */
public class NewsDtailActivity extends FragmentActivity {

    private String url = "http://apis.zhanqi.com/esports/v1/news/detail?id=";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articledetail);

        Window.touming(this);

        // A missing id extra is appended as the text null.
        url = url + getIntent().getStringExtra("id");

        initData();
    }

    /**
     * Showing the passed title first gives the screen a heading even if the request fails or
     * returns nothing.
     */
    private void initData() {
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.topbar_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.topbar_leftbtn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        getNetJson();
    }

    private void getNetJson() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(url).get().build();
        // The callback runs off the main thread. A failed request leaves the passed title and
        // empty body in place.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject res = JSONObject.parseObject(result);
                    // The data field is serialized back to a JSON string and parsed into the bean.
                    final HaoFangNewsInfo info = JSONObject.parseObject(res.getString("data"), HaoFangNewsInfo.class);
                    // 没有 data（新闻不存在）时保留传入的标题
                    if (info == null) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateImg(info);
                        }
                    });
                } catch (Throwable e) {
                    // Any parse error is printed and swallowed, so the screen keeps the passed
                    // title.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For example, <p>Hi</p><br/> becomes <p>Hi</p>\n<br/>, and then Hi\n once every <...> is
     * removed.
     */
    private void updateImg(HaoFangNewsInfo info) {
        ((TextView) findViewById(R.id.title)).setText(info.getTitle());
        // 去掉HTML标签，段落结尾换行
        String content = info.getContent().replaceAll("</p>", "</p>\n").replaceAll("</?[^<]+>", "");
        ((TextView) findViewById(R.id.titledes)).setText(content);
        // The picture comes from the pic field. It is center-cropped and then passed through
        // GlideRoundTransform.
        Glide.with(this).load(info.getPic()).centerCrop().transform(new GlideRoundTransform(5)).into((ImageView) findViewById(R.id.topimageview));
    }
}
