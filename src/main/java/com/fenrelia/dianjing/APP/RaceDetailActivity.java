/*
 * Shows one match. The name comes at once from the SaiShiBean extra. getNetJson fetches the match
 * detail for the uid extra, and updateImg, on the UI thread, fills the name, total reward,
 * address, background image and a grid of entrant avatars. gridView is looked up in initData
 * before the request is sent, so it is set by the time updateImg uses it.
 */
package com.fenrelia.dianjing.APP;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenrelia.dianjing.APP.bean.RaceDetailInfo;
import com.fenrelia.dianjing.APP.bean.RacePlayerInfo;
import com.fenrelia.dianjing.APP.bean.SaiShiBean;
import com.fenrelia.dianjing.APP.utils.GlideRoundTransform;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 比赛详情界面
 */
public class RaceDetailActivity extends FragmentActivity {
    /**
     * Set in initData, then sized and filled in updateImg.
     */
    private GridView gridView;

    private String url = "http://prod2-app.api.dianjingquan.cn/v1/match/app/detail?id=";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_racedetail);

        Window.touming(this);

        // The detail id comes from the uid extra; a missing extra is appended as the text null.
        url = url + getIntent().getStringExtra("uid");

        initData();
    }

    private void initData() {
        gridView = (GridView) findViewById(R.id.gridview);
        // The bean must be passed under saishiBean. Its name is shown until the detail replaces
        // it.
        SaiShiBean saiShiBean = (SaiShiBean) getIntent().getSerializableExtra("saishiBean");
        ((TextView) findViewById(R.id.title)).setText(saiShiBean.getName());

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
        // The callback runs on a worker thread. A failed request leaves the passed name and an
        // empty grid.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject res = JSONObject.parseObject(result);
                    // The data field is serialized back to a JSON string and parsed into
                    // RaceDetailInfo.
                    final RaceDetailInfo raceDetailInfo = JSONObject.parseObject(res.getString("data"), RaceDetailInfo.class);
                    // 没有 data（比赛不存在）时保留传入的名称
                    if (raceDetailInfo == null) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateImg(raceDetailInfo);
                        }
                    });
                } catch (Throwable e) {
                    // Parse errors are printed and swallowed, so the screen keeps what initData
                    // set.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the UI thread. Each call builds a fresh adapter holding the entrants from the
     * detail.
     */
    private void updateImg(RaceDetailInfo raceDetailInfo) {
        ((TextView) findViewById(R.id.title)).setText(raceDetailInfo.getName());
        ((TextView) findViewById(R.id.reward)).setText(raceDetailInfo.getTotal_reward());
        ((TextView) findViewById(R.id.address)).setText(raceDetailInfo.getAddress());
        Glide.with(this).load(raceDetailInfo.getBg_url()).centerCrop().transform(new GlideRoundTransform(5)).into((ImageView) findViewById(R.id.topimageview));

        PlayerAdapter playerAdapter = new PlayerAdapter();
        playerAdapter.playerList.addAll(raceDetailInfo.getEnroll_show_list());
        // 每行4个头像，每行70dp
        gridView.getLayoutParams().height = ScreenUtils.dp2px(70) * ((playerAdapter.playerList.size() + 3) / 4);
        // (size + 3) / 4 rounds the row count up. For example, 9 avatars give 12 / 4 = 3 rows, so
        // the height is three times 70dp. No avatars give 0 rows.
        gridView.setAdapter(playerAdapter);
    }

    /**
     * 报名选手头像
     */
    public class PlayerAdapter extends BaseAdapter {
        /**
         * Filled once in updateImg before the adapter is attached. getCount and getView read it by
         * position.
         */
        public List<RacePlayerInfo> playerList = new ArrayList<>();

        @Override
        public int getCount() {
            return playerList.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads playerList directly, so the fixed values from getItem and getItemId do
            // not affect what is shown.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the view GridView passes back. A new cell is a plain ImageView 60dp tall at
            // full column width.
            if (convertView == null) {
                convertView = new ImageView(RaceDetailActivity.this);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(60)));
            }
            // Loading into a recycled ImageView replaces that view's earlier Glide request, so a
            // reused cell shows the avatar for its new position.
            Glide.with(RaceDetailActivity.this).load(playerList.get(position).getAvatar_url()).centerCrop().transform(new GlideRoundTransform(5)).into((ImageView) convertView);
            return convertView;
        }
    }
}
