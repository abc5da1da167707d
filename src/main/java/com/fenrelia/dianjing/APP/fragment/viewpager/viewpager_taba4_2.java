/*
 * Shows the player ranking for one game id, following the same steps as the team ranking page. It
 * inflates the shared list layout and fills a ViewAdapter2 through viewpager_taba4_1.getNetJson
 * from the player list endpoint as DataPlayerBean items. A row click opens PlayerDetailActivity
 * with the gid, player_uid and title extras taken from that row's bean.
 */
package com.fenrelia.dianjing.APP.fragment.viewpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.bean.DataPlayerBean;
import com.fenrelia.dianjing.APP.utils.PlayerDetailActivity;

/**
 * 选手排行
 */
public class viewpager_taba4_2 extends Fragment {
    private int gid;
    private ListView listView;
    private ViewAdapter2 viewAdapter;

    public viewpager_taba4_2(int gid) {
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
        // Created here, after onCreateView has set listView, so setAdapter has a view to attach
        // to.
        viewAdapter = new ViewAdapter2(getActivity());
        listView.setAdapter(viewAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into curList, which the shared fetch fills in
                // response order.
                DataPlayerBean bean = viewAdapter.curList.get(position);
                Intent intent = new Intent(getActivity(), PlayerDetailActivity.class);
                intent.putExtra("gid", String.valueOf(gid));
                intent.putExtra("player_uid", bean.getPlayer_id());
                intent.putExtra("title", bean.getNick_name());
                getActivity().startActivity(intent);
            }
        });
        // The shared fetch appends the parsed DataPlayerBean items to this adapter's curList on
        // the main thread.
        viewpager_taba4_1.getNetJson(this, "http://open.taiesport.com/d2Client/odPlayerList?gid=" + gid, DataPlayerBean.class, viewAdapter.curList, viewAdapter);
    }
}
