/*
 * Shows the team ranking for one game id. onCreateView inflates the shared list layout and keeps
 * the ListView. onActivityCreated then attaches a ViewAdapter, wires row clicks to
 * TeamDetailActivity and starts getNetJson. getNetJson fetches the ranking asynchronously and,
 * back on the main thread, appends the parsed beans to the adapter's curList and refreshes it. The
 * player and hero ranking fragments call the same static getNetJson with their own URL, bean class
 * and adapter. listView must be set before onActivityCreated uses it, and the adapter must exist
 * before its curList is handed to the fetch.
 */
package com.fenrelia.dianjing.APP.fragment.viewpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.TeamDetailActivity;
import com.fenrelia.dianjing.APP.bean.DataTeamBean;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 战队排行
 */
public class viewpager_taba4_1 extends Fragment {
    /**
     * The game id is fixed at construction. It goes into the request URL and, as a String, into
     * the gid extra.
     */
    private int gid;
    private ListView listView;
    private ViewAdapter viewAdapter;

    public viewpager_taba4_1(int gid) {
        this.gid = gid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so the layout root is not attached here; the
        // returned view is attached by the fragment framework.
        View view = inflater.inflate(R.layout.viewpager_taba4_list, null);
        listView = view.findViewById(R.id.listview);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before getNetJson below, because that call receives the adapter's
        // curList and fills it.
        viewAdapter = new ViewAdapter(getActivity());
        listView.setAdapter(viewAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes curList directly, so the clicked row and the bean line up
                // only while the list holds exactly the displayed items.
                DataTeamBean bean = viewAdapter.curList.get(position);
                Intent intent = new Intent(getActivity(), TeamDetailActivity.class);
                intent.putExtra("gid", String.valueOf(gid));
                intent.putExtra("team_uid", bean.getTeam_id());
                intent.putExtra("title", bean.getName());
                getActivity().startActivity(intent);
            }
        });
        // The fetch is asynchronous, so rows appear only after the response is parsed. Each call
        // appends to curList rather than replacing it.
        getNetJson(this, "http://open.taiesport.com/d2Client/odTeamList?gid=" + gid, DataTeamBean.class, viewAdapter.curList, viewAdapter);
    }

    /**
     * 取排行榜的 data 列表，回到主线程放进 adapter 的 curList；三个排行页共用
     */
    static <T> void getNetJson(final Fragment fragment, String url, final Class<T> cls, final List<T> curList, final BaseAdapter adapter) {
        // A new client is built for each call.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // enqueue runs both callbacks on a background thread, so list and adapter changes must be
        // posted to the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the error is only printed; the list stays as it was and no
                // message is shown.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    // Reads the top-level data value as text and parses it as an array of cls. For
                    // example, a body of {"data":[{...},{...}]} yields a two-element list. Parse
                    // errors end in the catch below.
                    final List<T> list = JSONObject.parseArray(JSONObject.parseObject(body).getString("data"), cls);
                    // The fragment may have been detached before the response arrives. getActivity
                    // then returns null and the result is dropped.
                    final FragmentActivity activity = fragment.getActivity();
                    if (activity == null || list == null) {
                        return;
                    }
                    // curList is read by the adapter on the main thread, so it is changed only
                    // there, followed at once by notifyDataSetChanged.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            curList.addAll(list);
                            // Records this activity's screen width and density in ScreenUtils's
                            // static fields before the redraw.
                            ScreenUtils.initScreenUtils(activity);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (Throwable e) {
                    // Any parse or runtime error is printed and swallowed, leaving curList
                    // unchanged.
                    e.printStackTrace();
                }
            }
        });
    }
}
