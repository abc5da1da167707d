/*
 * Shows the hero ranking for one game id, using the shared list layout and a ViewAdapter3. The
 * adapter is filled by viewpager_taba4_1.getNetJson from the hero list endpoint as DataHeroBean
 * items. No click listener is set, so tapping a row opens nothing.
 */
package com.fenrelia.dianjing.APP.fragment.viewpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.bean.DataHeroBean;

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
        // The fetch is asynchronous; until it returns, the list shows whatever ViewAdapter3 holds
        // at first.
        viewpager_taba4_1.getNetJson(this, "http://open.taiesport.com/d2Client/odHeroList?gid=" + gid, DataHeroBean.class, viewAdapter.curList, viewAdapter);
    }
}
