/*
 * Shows a pull-to-refresh news list whose rows open a detail screen when tapped. onActivityCreated
 * wires the XRefreshView listener and the adapter, then getNetJson requests page curPage. The
 * reply arrives on an OkHttp worker thread, where its data object is parsed with fastjson;
 * dispatch is then posted to the handler, so the list and the loading indicators are only touched
 * on the handler's thread. onRefresh resets curPage to 0 and onLoadMore advances it, and both
 * refetch. Page 0 replaces the list and its top part, while later pages append. curPage is the
 * state shared by the request, the failure rollback and dispatch's choice between replace and
 * append.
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
import com.fenrelia.dianjing.APP.bean.HomeBeanHelper;
import com.fenrelia.dianjing.APP.bean.HomeLunBoInfo;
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

public class viewpager_taba1_1 extends Fragment implements XRefreshView.XRefreshViewListener {
    /**
     * The current page number is appended directly to the end of this string, so page 2 yields a
     * URL ending in "=2".
     */
    private String urlPath = "http://open.api.example/client/home?gameid=";
    private ListView listView;
    /**
     * Zero-based page counter: 0 means a fresh load that replaces the list, and any higher value
     * is an appended page.
     */
    private int curPage = 0;
    private Taba1_1Adapetr taba1_1Adapetr;
    private XRefreshView xRefreshView;
    /**
     * Created on the thread that builds the fragment, so runnables posted from the OkHttp
     * callbacks run on that thread's looper instead of the network thread.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_taba1_1, null);
        // Kept in fields because onActivityCreated and the network callbacks use these views after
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
        // The adapter must exist before getNetJson below, since dispatch writes into its curList;
        // the reply comes back through the handler only after this method has returned.
        taba1_1Adapetr = new Taba1_1Adapetr(getActivity());
        listView.setAdapter(taba1_1Adapetr);
        getNetJson();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to no news item; position p reads curList at p - 1, so tapping
                // position 3 opens the item at index 2.
                if (position <= 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The whole HomeNewsInfo is handed to the detail activity as a Serializable extra
                // under "curHomeNewsInfo".
                bundle.putSerializable("curHomeNewsInfo", taba1_1Adapetr.curList.get(position-1));
                Intent intent = new Intent(getActivity(), HomeNewsDtailActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                // Swaps the default transition for the slide_no and slide_out animations; it has
                // to come right after startActivity to apply to that transition.
                getActivity().overridePendingTransition(R.anim.slide_no, R.anim.slide_out);
            }
        });
    }

    private void getNetJson() {
        // A new client is built for every request; no client is shared between calls.
        OkHttpClient client = new OkHttpClient.Builder().build();
        final Request request = new Request.Builder()
                .url(urlPath+curPage)
                .get()
                .build();
        final Call call = client.newCall(request);
        // enqueue returns at once, and OkHttp runs the callbacks below on a background thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Page 0 is never decremented, so a failed first load leaves curPage at 0,
                        // and a failed load of page 1 goes back to 0.
                        if (curPage > 0) {
                            curPage -= 1;
                        }
                        xRefreshView.stopLoadMore();
                        xRefreshView.stopRefresh();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on the worker thread, which is why all UI work after
                // parsing is posted through the handler.
                String responseText = response.body().string();
                try {
                    JSONObject jsonObject = JSONObject.parseObject(responseText);
                    String data = jsonObject.getString("data");
                    // Only the reply's "data" field is mapped onto HomeBeanHelper; other top-level
                    // fields are not read.
                    final HomeBeanHelper homeBeanHelper = JSONObject.parseObject(data, HomeBeanHelper.class);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // ScreenUtils is initialised with the activity before dispatch updates
                            // the adapter.
                            ScreenUtils.initScreenUtils(getActivity());
                            dispatch(homeBeanHelper);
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

    private void dispatch(HomeBeanHelper homeBeanHelper) {
        // curPage picks the mode: 0 is a refresh, so the top part is updated and the list is
        // cleared before adding; any other page only appends.
        if (curPage == 0) {
            updateTopLunBo(homeBeanHelper.getLunbo());
            updateHomeList(homeBeanHelper.getNews_list().getList(), true);
        } else {
            updateHomeList(homeBeanHelper.getNews_list().getList(), false);
        }
        // Both indicators are stopped because refresh and load-more share this path and either one
        // may have started the request.
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
    }

    private void updateTopLunBo(List<HomeLunBoInfo> lunBoInfoList) {
        // Hands the lunbo list to the adapter's updateTopUI; it is reached only from the page-0
        // branch of dispatch.
        taba1_1Adapetr.updateTopUI(lunBoInfoList);
    }

    private void updateHomeList(List<HomeNewsInfo> homeNewsInfoList, boolean isRefresh) {
        if (isRefresh) {
            taba1_1Adapetr.curList.clear();
        }
        // A news_list without its list parses to null and adds nothing.
        if (homeNewsInfoList != null) {
            taba1_1Adapetr.curList.addAll(homeNewsInfoList);
        }
        // Runs even when nothing was added, so a list cleared by a refresh is redrawn empty.
        taba1_1Adapetr.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes dispatch treat the reply as a replacement rather than an append.
        curPage = 0;
        getNetJson();
    }

    @Override
    public void onRefresh(boolean isPullDown) {

    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // The page is advanced before the request and rolled back on failure, so a failed
        // load-more asks for that page again next time.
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
