/*
 * Lists matches page by page from a JSON API, with pull-to-refresh and automatic load-more, and
 * opens RaceDetailActivity on tap. curPage is the shared state: onRefresh sets it to 1, onLoadMore
 * increments it, getNetJson appends it to urlPath, and a failed request steps it back. The OkHttp
 * callback parses on a worker thread and posts the result to handler. dispatch drops entries
 * without a banner URL, then replaces the list on page 1 or appends on later pages.
 */
package com.fenrelia.dianjing.APP.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.RaceDetailActivity;
import com.fenrelia.dianjing.APP.Window;
import com.fenrelia.dianjing.APP.bean.SaiShiBean;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;
import com.peepsky.libs.view.refreshview.XRefreshView;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class fragment_taba3 extends Fragment implements XRefreshView.XRefreshViewListener{

    private XRefreshView xRefreshView;
    private ListView listView;
    private Taba1_1Adapetr taba1_1Adapetr;
    /**
     * The string ends with the page parameter; getNetJson appends curPage, so page 3 requests
     * "...&page=3".
     */
    private String urlPath="http://prod2-app.api.dianjingquan.cn/v1/match/app/query?game_id=0&status=all&page_count=20&key=&uid=0&page=";
    /**
     * Starts at 1; the step-backs only run while it is above 1, so it never drops below 1.
     */
    private int curPage = 1;
    private Handler handler=new Handler();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_taba3, null);
        // The views are found here so onActivityCreated can configure them once the activity
        // exists.
        xRefreshView = view.findViewById(R.id.xrefreshView);
        listView = view.findViewById(R.id.listview);
        Window.touming(getActivity());
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        xRefreshView .setPullRefreshEnable(true);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setXRefreshViewListener(this);
        taba1_1Adapetr =new Taba1_1Adapetr(getActivity());
        listView.setAdapter(taba1_1Adapetr);
        // The first request uses curPage 1, so dispatch replaces the empty list.
        getNetJson();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions index curList directly, so the adapter's list and the row order
                // must stay in step.
                SaiShiBean saiShiBean = taba1_1Adapetr.curList.get(position);
                Intent intent =new Intent(getActivity(),RaceDetailActivity.class);
                Bundle bundle=new Bundle();
                // The match id goes in as a string and the whole bean as a Serializable extra;
                // RaceDetailActivity reads them under the keys "uid" and "saishiBean".
                bundle.putString("uid",saiShiBean.getId());
                bundle.putSerializable("saishiBean",saiShiBean);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_no,R.anim.slide_out);
            }
        });
    }

    private void getNetJson() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(urlPath+curPage).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (curPage > 1) curPage--;
                        xRefreshView.stopLoadMore();
                        xRefreshView.stopRefresh();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.d("tag","服务器返回数据----"+result);
                // Parsing runs off the main thread; on failure both spinners are stopped through the
                // handler, as in onFailure.
                try{
                    // The answer must be a JSON object whose "matchs" field holds an array;
                    // getString returns that array as text for parseArray.
                    JSONObject object = JSONObject.parseObject(result);
                    String matchs = object.getString("matchs");
                    List<SaiShiBean> curList = JSONObject.parseArray(matchs,SaiShiBean.class);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The screen utility is initialised on the main thread before each
                            // dispatch.
                            ScreenUtils.initScreenUtils(getActivity());//初始化资源尺寸资源工具类
                            dispatch(curList);//分发数据
                        }
                    });
                }catch (Throwable throwable){
                    throwable.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (curPage > 1) curPage--;
                            xRefreshView.stopLoadMore();
                            xRefreshView.stopRefresh();
                        }
                    });
                }
            }
        });
    }

    private void dispatch(List<SaiShiBean> curList) {
        // Entries are removed by index while walking the list. Each i-- recheck the element that
        // shifted into slot i: for [a without banner, b], a is removed at i=0, i becomes -1, the
        // loop raises it to 0 and checks b.
        for (int i=0;i<curList.size();i++){
            SaiShiBean saiShiBean = curList.get(i);
            if (TextUtils.isEmpty(saiShiBean.getBanner_url())){
                curList.remove(i);
                i--;
            }
        }
        // Page 1 means a refresh or the first load, so the list is replaced; any other page is
        // appended.
        if (curPage==1){
            updateHomeList(curList,true);
        }else {
            updateHomeList(curList,false);
        }
        // The spinners stop only after the adapter has been updated.
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
    }

    /**
     * isShuaxin true clears the adapter's list before adding; either way notifyDataSetChanged
     * redraws the rows.
     */
    private void updateHomeList(List<SaiShiBean> curList,boolean isShuaxin){
        if (isShuaxin){
            taba1_1Adapetr.curList.clear();
        }
        taba1_1Adapetr.curList.addAll(curList);
        taba1_1Adapetr.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // The page is reset before the request, so dispatch treats the answer as a fresh first
        // page.
        curPage=1;
        getNetJson();
    }

    @Override
    public void onRefresh(boolean isPullDown) {

    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // The page counter moves before the request; a failed load moves it back, so the next
        // load asks for that page again.
        curPage++;
        getNetJson();
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }
    @Override
    public void onRelease(float direction) {
    }

}
