/*
 * Shows a pull-to-refresh news list, filled page by page from a remote JSON service. A refresh
 * resets to page 1 and a load-more moves to the next page; both then build a page URL and send an
 * asynchronous request. Each response is parsed off the main thread, and a handler then posts
 * three steps to the main thread: the list change, stopping both indicators, and the adapter
 * notification. curPage is shared by all these paths. Compared with the page each request
 * captured, it decides whether a response replaces the list, extends it or is ignored.
 */
package com.fenrelia.dianjing.APP.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.fenrelia.dianjing.APP.NewsDtailActivity;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.bean.HaoFangNewsInfo;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;
import com.peepsky.libs.view.refreshview.XRefreshView;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class fragment_taba1_2 extends Fragment implements XRefreshView.XRefreshViewListener{
    private Context mContext;
    private XRefreshView xRefreshView;
    private ListView listView;
    private DataAdapter dataAdapter;
    private View baseView;

    private final String urlPath = "http://apis.zhanqi.com/esports/v1/recommend/4/collection/mixture";
    /**
     * The page currently wanted. It starts at 1, either refresh resets it to 1 and each load-more
     * raises it by one. Every response reads it to decide whether it still applies.
     */
    private int curPage = 1;
    /**
     * The handler is bound to the looper of the thread that builds the fragment. The network
     * callbacks post through it so that view and list changes leave the OkHttp thread.
     */
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_taba1_2, null);
        return baseView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        initData();
    }

    /**
     * Must run after onCreateView, because it finds its views in baseView. It wires the list, item
     * clicks and the refresh listener, then starts the first load.
     */
    private void initData() {
        xRefreshView = (XRefreshView) baseView.findViewById(R.id.xRefreshView);
        listView = (ListView) baseView.findViewById(R.id.xlistView);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(this);

        dataAdapter = new DataAdapter(mContext);
        listView.setAdapter(dataAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewsDtailActivity.class);
                // The tapped position indexes curNewsList directly, and that item's id and title
                // are passed to the detail screen.
                intent.putExtra("id", dataAdapter.curNewsList.get(position).getId());
                intent.putExtra("title", dataAdapter.curNewsList.get(position).getTitle());
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_no, R.anim.slide_out);
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        getNetJson();
    }

    @Override
    public void onRefresh(boolean isSilence) {
        curPage = 1;
        getNetJson();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // The page is incremented before the request and rolled back if the request fails, so the
        // next load-more asks for that page again.
        curPage++;
        getNetJson();
    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    private void getNetJson() {
        // For example, curPage 3 gives urlPath followed by "?page=3&size=20", which asks for 20
        // items per page.
        String urlFinal = urlPath + "?page=" + curPage + "&size=20";
        getNetJson(urlFinal);
    }

    private void getNetJson(String url) {
        // The page this request asks for, read again when its response arrives.
        final int page = curPage;
        // A new client is built for each request.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(url)
                .get()
                .build();
        final Call call = okHttpClient.newCall(request);
        // enqueue runs the call on OkHttp's own threads, so both callbacks below arrive off the
        // main thread and must not touch views directly.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a load-more page that is still current is rolled back. For example,
                        // if page 3 fails while curPage is 3, curPage returns to 2; if a refresh
                        // has already set it to 1, nothing changes. Page 1 is never rolled back.
                        if (page > 1 && curPage == page) {
                            curPage--;
                        }
                        xRefreshView.stopLoadMore();
                        xRefreshView.stopRefresh();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responString = response.body().string();
                try {
                    Log.d("tag", "测试数据"+JSONObject.toJSONString(responString));
                    // The code expects a top-level object whose data field holds an object with a
                    // recommended array. A missing or malformed outer level throws, and a missing
                    // array can give null, which the check below handles.
                    JSONObject jsonObject = JSONObject.parseObject(responString);
                    JSONObject jsonDataTemp = JSONObject.parseObject(jsonObject.getString("data"));
                    final List<HaoFangNewsInfo> curList = JSONObject.parseArray(jsonDataTemp.getString("recommended"), HaoFangNewsInfo.class);
                    Log.d("tag", "列表大小" + (curList == null ? 0 : curList.size()));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The list is changed here on the main thread, just before the adapter
                            // is notified; page 1 replaces it, a later page appends, and the answer
                            // for a page no longer wanted (a refresh came in between) is dropped.
                            if (page == curPage) {
                                if (page == 1) {
                                    dataAdapter.curNewsList.clear();
                                }
                                if (curList != null && curList.size() > 0) {
                                    dataAdapter.curNewsList.addAll(curList);
                                }
                            }
                            // Both indicators are stopped for every response, even one whose page
                            // was dropped.
                            xRefreshView.stopLoadMore();
                            xRefreshView.stopRefresh();
                            ScreenUtils.initScreenUtils(getActivity());
                            dataAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            xRefreshView.stopLoadMore();
                            xRefreshView.stopRefresh();
                        }
                    });
                }
            }
        });
    }
}
