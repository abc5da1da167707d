/*
 * Shows a paged pull-to-refresh news list whose rows open a detail screen when tapped.
 * onActivityCreated wires the XRefreshView listener and the adapter and starts the first request.
 * getNetJson appends curPage to urlPath, pulls data.list out of the reply with fastjson on the
 * OkHttp worker thread and posts dispatch through the handler. Page 1 replaces the adapter's list
 * and later pages append. onRefresh resets the page, onLoadMore advances it and onFailure steps it
 * back, while a network failure, a parse error and a handled reply each end by stopping both
 * loading indicators.
 */
package com.fenrelia.dianjing.APP.fragment.viewpager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.fenrelia.dianjing.APP.HomeNewsDtailActivity;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.Window;
import com.fenrelia.dianjing.APP.bean.HomeNewsInfo;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;
import com.peepsky.libs.view.refreshview.XRefreshView;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class viewpager_taba1_4 extends Fragment implements XRefreshView.XRefreshViewListener {
    /**
     * The page number is appended to the trailing pagenum parameter, so page 2 ends the URL with
     * "pagenum=2".
     */
    private String urlPath = "http://open.api.example/client/NewsList?pagesize=10&reads=0&publish_time=1&game_id=3&pagenum=";
    private ListView listView;
    /**
     * One-based page counter: 1 means a refresh that replaces the list, and higher values are
     * appended pages.
     */
    private int curPage = 1;
    private Taba1_4Adapetr taba1_4Adapetr;
    private XRefreshView xRefreshView;
    /**
     * Created on the thread that builds the fragment, so work posted from the network callbacks
     * runs on that thread's looper.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_taba1_4, null);
        // Kept in fields for use by onActivityCreated and by the posted network callbacks after
        // this method returns.
        xRefreshView = view.findViewById(R.id.xrefreshView);
        listView = view.findViewById(R.id.listview);
        Window.touming(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setXRefreshViewListener(this);
        // Must exist before getNetJson below, since dispatch writes into its curList when the
        // posted reply runs.
        taba1_4Adapetr = new Taba1_4Adapetr(getActivity());
        listView.setAdapter(taba1_4Adapetr);
        getNetJson();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to no news item; position p reads curList at p - 1, so position
                // 2 opens index 1.
                if (position <= 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The full HomeNewsInfo goes to the detail activity as a Serializable extra under
                // "curHomeNewsInfo".
                bundle.putSerializable("curHomeNewsInfo", taba1_4Adapetr.curList.get(position-1));
                Intent intent = new Intent(getActivity(), HomeNewsDtailActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                // Replaces the default transition with slide_no and slide_out; it must follow
                // startActivity to apply.
                getActivity().overridePendingTransition(R.anim.slide_no, R.anim.slide_out);
            }
        });
    }

    private void getNetJson() {
        // Each request builds its own client; no client is shared between calls.
        OkHttpClient client = new OkHttpClient.Builder().build();
        final Request request = new Request.Builder()
                .url(urlPath+curPage)
                .get()
                .build();
        final Call call = client.newCall(request);
        // enqueue returns immediately, and the callbacks below run on an OkHttp background thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 is the floor, so a failed first load stays on page 1 while a
                        // failed page 2 returns to 1.
                        if (curPage > 1) {
                            curPage -= 1;
                        }
                        xRefreshView.stopLoadMore();
                        xRefreshView.stopRefresh();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread, so the list update below is posted
                // through the handler.
                String responseText = response.body().string();
                try {
                    // The items are read from data.list; a missing data leads to an exception that
                    // is caught below, a missing list to a null list.
                    JSONObject jsonObject = JSONObject.parseObject(responseText);
                    String data = jsonObject.getString("data");
                    JSONObject jsonObject_data = JSONObject.parseObject(data);
                    String list = jsonObject_data.getString("list");
                    final List<HomeNewsInfo> list_homeNewsInfoList = JSONObject.parseArray(list, HomeNewsInfo.class);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // ScreenUtils is initialised with the activity before dispatch updates
                            // the adapter.
                            ScreenUtils.initScreenUtils(getActivity());
                            dispatch(list_homeNewsInfoList);
                        }
                    });
                } catch (Throwable e) {
                    // This catch runs on the worker thread, so these calls are posted through the
                    // handler as onFailure does.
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

    private void dispatch(List<HomeNewsInfo> list_homeNewsInfoList) {
        // Page 1 means a refresh that clears the list first; any other page appends.
        if (curPage == 1) {
            updateHomeList(list_homeNewsInfoList, true);
        } else {
            updateHomeList(list_homeNewsInfoList, false);
        }
        // Both indicators are stopped because refresh and load-more share this path.
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
    }

    private void updateHomeList(List<HomeNewsInfo> homeNewsInfoList, boolean isRefresh) {
        if (isRefresh) {
            taba1_4Adapetr.curList.clear();
        }
        // A reply whose data has no list parses to null and adds nothing.
        if (homeNewsInfoList != null) {
            taba1_4Adapetr.curList.addAll(homeNewsInfoList);
        }
        // Runs even when nothing was added, so a cleared list is redrawn empty.
        taba1_4Adapetr.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes dispatch replace the list instead of appending.
        curPage = 1;
        getNetJson();
    }

    @Override
    public void onRefresh(boolean isPullDown) {

    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // The page is advanced before the request and rolled back on failure, so a failed page is
        // asked for again next time.
        curPage += 1;
        getNetJson();
    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }
}
