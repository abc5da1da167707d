/*
 * Shows a pull-to-refresh article list loaded from a URL supplied by whoever creates the fragment,
 * and opens a game detail screen for a tapped row. The constructor stores the URL in the
 * arguments, onCreateView reads it back, and onActivityCreated sets up the adapter and starts the
 * first request. getNetJson swaps the page number into the URL and parses the whole reply with
 * Gson on the OkHttp worker thread. It then posts dispatch through the handler, which replaces the
 * list on page 1 and appends on later pages. curPage is shared by the request, the failure
 * rollback and that choice, and it is changed only by onRefresh, onLoadMore and onFailure.
 */
package com.fenrelia.dianjing.APP.fragment.viewpager;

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

import com.google.gson.Gson;
import com.fenrelia.dianjing.APP.GameDetailActivity;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.Window;
import com.fenrelia.dianjing.APP.bean.HomeNewsList;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;
import com.peepsky.libs.view.refreshview.XRefreshView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class viewpager_taba1_2 extends Fragment implements XRefreshView.XRefreshViewListener {
    private String urlPath = "";
    private ListView listView;
    /**
     * Pages here start at 1; each request sends it in place of the URL's page=1.
     */
    private int curPage = 1;
    private Taba1_2Adapetr taba1_2Adapetr;
    private XRefreshView xRefreshView;
    /**
     * Created on the thread that builds the fragment, so work posted from the network callbacks
     * runs on that thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * Needs the full request URL; it is kept in the arguments, so a Fragment recreated by the
     * system through the no-argument constructor reads it back.
     */
    public viewpager_taba1_2(String urlPath) {
        this.urlPath = urlPath;
        // Logs the URL under the tag "tag" each time an instance is built with one.
        Log.d("tag", "请求url----" + this.urlPath);
        Bundle args = new Bundle();
        args.putString("urlPath", urlPath);
        setArguments(args);
    }

    /**
     * Leaves urlPath empty; onCreateView then takes the URL from the restored arguments.
     */
    public viewpager_taba1_2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading from the arguments overrides the field, so the URL comes from them even when
        // this instance was built by the no-argument constructor.
        urlPath = getArguments().getString("urlPath");
        View view = inflater.inflate(R.layout.viewpager_taba1_2, null);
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
        // The adapter must be set before getNetJson below, because dispatch writes into its
        // curList once the reply is posted back.
        taba1_2Adapetr = new Taba1_2Adapetr(getActivity());
        listView.setAdapter(taba1_2Adapetr);
        getNetJson();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight to curList indexes here, so position 2 reads index 2.
                if (position<0){
                    return;
                }
                // Rows whose article id is zero or negative do nothing when tapped.
                if (taba1_2Adapetr.curList.get(position).getArticleid()<=0){
                    return;
                }
                // The id is turned into a String, so a tap on id 42 sends "42" under "aid",
                // together with type "8".
                String aid=taba1_2Adapetr.curList.get(position).getArticleid()+"";

                Bundle bundle = new Bundle();
                bundle.putSerializable("aid", aid);
                bundle.putSerializable("type", "8");
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                // Replaces the default transition with slide_no and slide_out; it must follow
                // startActivity to take effect.
                getActivity().overridePendingTransition(R.anim.slide_no, R.anim.slide_out);
            }
        });
    }

    private void getNetJson() {
        Log.d("tag", "请求url----" + urlPath);
        OkHttpClient client = new OkHttpClient.Builder().build();
        final Request request = new Request.Builder()
                .url(urlPath.replace("&page=1&", "&page=" + curPage + "&"))
                .get()
                .build();
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 is the floor: a failed load of page 2 steps back to 1, and a
                        // failure on page 1 leaves it at 1.
                        if (curPage > 1) {
                            curPage -= 1;
                        }
                        xRefreshView.stopLoadMore();
                        xRefreshView.stopRefresh();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read and logged on the worker thread, so the adapter update that
                // follows is posted through the handler.
                String responseText = response.body().string();
                Log.d("tag", "服务器返回数据----" + responseText);
                try {
                    Gson gson = new Gson();
                    // Gson maps the whole reply onto HomeNewsList rather than a nested field; a
                    // parse error falls into the catch below.
                    final HomeNewsList homeNewsList = gson.fromJson(responseText, HomeNewsList.class);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ScreenUtils.initScreenUtils(getActivity());
                            dispatch(homeNewsList);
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

    private void dispatch(HomeNewsList homeNewsList) {
        // Page 1 is a refresh that clears the list before adding; any other page appends to what
        // is already shown.
        if (curPage == 1) {
            updateHomeList(homeNewsList, true);
        } else {
            updateHomeList(homeNewsList, false);
        }
        // Both indicators are stopped because refresh and load-more share this path.
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
    }

    private void updateHomeList(HomeNewsList data, boolean isRefresh) {
        // A reply without data or without its list parses to nulls and changes nothing.
        if (data.getData() == null || data.getData().getList() == null) {
            return;
        }
        //重新去掉错误数据后在放到adapter
        for (int i = 0; i < data.getData().getList().size(); i++) {
            if (data.getData().getList().get(i).getArticleid() == 0) {
                data.getData().getList().remove(i);
                i--;
            }
        }
        if (isRefresh) {
            taba1_2Adapetr.curList.clear();
        }
        taba1_2Adapetr.curList.addAll(data.getData().getList());
        // Redraws the list after the filtered items have been added.
        taba1_2Adapetr.notifyDataSetChanged();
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
        // The page is advanced before the request; onFailure steps it back, so a failed load of
        // page 3 returns curPage to 2.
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
