/*
 * Shows one team's detail screen. onCreate reads the team_uid, gid and title extras from the
 * launching Intent and appends gid and team_uid to the base query string. initData then binds the
 * views and back buttons and calls getNetJson. getNetJson fetches JSON on an OkHttp worker thread,
 * parses its data object into a TeamDetailInfo and posts it to the UI thread. There updateImg
 * fills the logo, name, tag-stripped introduction and a player grid backed by Grid2Adapter. The
 * url field is shared state and must be complete before getNetJson runs.
 */
package com.fenrelia.dianjing.APP;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenrelia.dianjing.APP.bean.DetailPlayerInfo;
import com.fenrelia.dianjing.APP.bean.TeamDetailInfo;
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
 * 球队详情界面
 */
public class TeamDetailActivity extends FragmentActivity {
    private GridView gridView;
    private ImageView curImgView;
    private TextView curTitleView, curTextView;

    /**
     * Base query string; onCreate appends the gid and team_id values to it once, so getNetJson
     * must not be called before onCreate has done that.
     */
    private String url = "http://open.taiesport.com/d2Client/odTeamInfo?gid=";
    private String team_uid;
    private String gid;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamdetail);

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar;
        // the layout flags let content draw under the transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // getStringExtra returns null for a missing extra, and string concatenation then writes
        // the text null into the query; for gid 5 and team_uid 12 the tail becomes
        // gid=5&team_id=12.
        team_uid = getIntent().getStringExtra("team_uid");
        gid = getIntent().getStringExtra("gid");
        url = url + gid + "&team_id="+team_uid;

        initData();
    }

    /**
     * 初始化视图并请求数据
     */
    private void initData() {
        gridView = (GridView) findViewById(R.id.gridview);
        curImgView = (ImageView) findViewById(R.id.img);
        curTitleView = (TextView) findViewById(R.id.title);
        curTextView = (TextView) findViewById(R.id.content);
        curTitleView.setText(getIntent().getStringExtra("title"));

        // Both top-bar buttons close the screen the same way, through onBackPressed.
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

        // The request starts only after the views are looked up, so updateImg can rely on gridView
        // being set when the response arrives.
        getNetJson();
    }

    /**
     * Builds a fresh OkHttpClient on each call and enqueues a GET for url; both callbacks run on
     * an OkHttp worker thread, not the main thread.
     */
    private void getNetJson() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        //创建一个Request
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        //new call
        Call call = okHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            // A network failure is dropped here, so the screen keeps only the title set in
            // initData.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body into one string, which is acceptable here because this
                // callback is off the main thread.
                String result = response.body().string();

                try{
                    // The body is parsed twice: first as a generic object, then its data field is
                    // re-parsed into TeamDetailInfo; a missing data field yields null, and the
                    // method returns before touching the UI.
                    JSONObject res = JSONObject.parseObject(result);
                    final TeamDetailInfo teamDetailInfo = JSONObject.parseObject(res.getString("data"), TeamDetailInfo.class);
                    if (teamDetailInfo == null) return;
                    // View updates must run on the main thread, so the parsed bean is posted back
                    // with runOnUiThread; a screen closed by then is left alone.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing() || isDestroyed()) return;
                            updateImg(teamDetailInfo);
                        }
                    });
                } catch (Throwable e){
                    // Any parse error, including a body that is not JSON, is only printed, and the
                    // UI is left unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the main thread after the alive check and fills the views from the parsed bean. The
     * introduction gets a newline after each closing p tag before all tags are removed, so
     * <p>A</p><p>B</p> becomes A, newline, B. The grid is then sized to fit every player.
     */
    private void updateImg(TeamDetailInfo teamDetailInfo) {
        Log.d("tag", "--------------" + JSONObject.toJSONString(teamDetailInfo));
        // A null or empty logo hides the header image instead of leaving an empty placeholder.
        if(TextUtils.isEmpty(teamDetailInfo.getLogo())) {
            findViewById(R.id.topimageview).setVisibility(View.GONE);
        } else {
            Glide.with(this).load(teamDetailInfo.getLogo()).centerCrop().transform(new GlideRoundTransform(5)).into((ImageView) findViewById(R.id.topimageview));
        }
        ((TextView) findViewById(R.id.title)).setText(teamDetailInfo.getName());
        // 去掉HTML标签，段落结尾换行
        String content = teamDetailInfo.getIntroduction().replaceAll("</p>","</p>\n").replaceAll("</?[^<]+>", "");
        ((TextView) findViewById(R.id.titledes)).setText(content);

        Grid2Adapter grid2Adapter = new Grid2Adapter(this);
        gridView.setAdapter(grid2Adapter);
        // Players are added after setAdapter; the grid shows them only once notifyDataSetChanged
        // runs below.
        grid2Adapter.detailPlayerInfoList.addAll(teamDetailInfo.getPlayers());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        // The height is rows times dp2px(90), with rows = (count + 1) / 4 + 1 in integer division:
        // 0 players gives 1 row, 3 gives 2, 5 gives 2 and 7 gives 3.
        params.height = ScreenUtils.dp2px(90) * ((teamDetailInfo.getPlayers().size() +1) / 4 + 1);
        grid2Adapter.notifyDataSetChanged();
        // Scrolls the page back to its top once the content has been filled.
        ScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.smoothScrollTo(0,0);
    }

    /**
     * Grid adapter over detailPlayerInfoList. The list starts empty and is filled directly by
     * updateImg, so whoever changes it must call notifyDataSetChanged afterwards.
     */
    public class Grid2Adapter extends BaseAdapter {
        private TeamDetailActivity teamDetailActivity;
        public List<DetailPlayerInfo> detailPlayerInfoList;
        public Grid2Adapter(TeamDetailActivity teamDetailActivity) {
            this.teamDetailActivity = teamDetailActivity;
            this.detailPlayerInfoList = new ArrayList<DetailPlayerInfo>();
        }

        @Override
        public int getCount() {
            return detailPlayerInfoList.size();
        }

        /**
         * getItem returns null and getItemId returns 0 for every position, so row data is read
         * only from detailPlayerInfoList.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the grid passes one; otherwise it inflates the item
            // layout without a parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(teamDetailActivity).inflate(R.layout.layout_head_item, null);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.image_view);
            TextView textView = (TextView) convertView.findViewById(R.id.text_view);
            // The grid asks only for positions 0 to getCount() - 1, so this get stays inside the
            // list.
            DetailPlayerInfo detailPlayerInfo = this.detailPlayerInfoList.get(position);
            Glide.with(this.teamDetailActivity).load(detailPlayerInfo.getAvatar()).centerCrop().transform(new GlideRoundTransform(5)).into(imageView);
            textView.setText(detailPlayerInfo.getName());

            return convertView;
        }
    }
}
