package com.fenrelia.dianjing.APP.fragment.viewpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.bean.DataHeroBean;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 英雄排行
 */
public class viewpager_taba4_3 extends Fragment {
    private int gid;
    private ListView listView;
    private ViewAdapter3 viewAdapter;

    public viewpager_taba4_3(int gid) {
        this.gid = gid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_taba4_list, null);
        listView = view.findViewById(R.id.listview);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewAdapter = new ViewAdapter3(getActivity());
        listView.setAdapter(viewAdapter);
        getNetJson();
    }

    private void getNetJson() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder()
                .url("http://open.taiesport.com/d2Client/odHeroList?gid=" + gid)
                .get()
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    final List<DataHeroBean> list = JSONObject.parseArray(JSONObject.parseObject(body).getString("data"), DataHeroBean.class);
                    final FragmentActivity activity = getActivity();
                    if (activity == null || list == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewAdapter.curList.addAll(list);
                            ScreenUtils.initScreenUtils(activity);
                            viewAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
