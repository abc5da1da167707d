/*
 * Sets up a three-tab screen once the host activity exists. It finds a ViewPager and a TabLayout
 * in the activity, fills the pager with three page fragments that are all built with 2, and links
 * the tabs to the pager so the tab titles come from the adapter. Pages and titles are parallel
 * lists read by the same index.
 */
package com.fenrelia.dianjing.APP.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.Window;
import com.fenrelia.dianjing.APP.fragment.viewpager.viewpager_taba4_1;
import com.fenrelia.dianjing.APP.fragment.viewpager.viewpager_taba4_2;
import com.fenrelia.dianjing.APP.fragment.viewpager.viewpager_taba4_3;

import java.util.ArrayList;
import java.util.List;

public class fragment_taba4_2 extends Fragment {

    private ViewPager home_vp4_2;
    List<String> mTitle4_2;
    TabLayout mytab4_2;

    public fragment_taba4_2() {
        // Required empty public constructor
    }

    List<Fragment> mFragment4_2;


    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_taba4_2,null);
        Window.touming(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These lookups go through the activity, not the inflated view, so this fragment's layout
        // must already be in the activity's hierarchy when onActivityCreated runs; otherwise both
        // fields are null and the calls below throw.
        home_vp4_2=getActivity().findViewById(R.id.home_vp4_2);
        mytab4_2=getActivity().findViewById(R.id.mytab4_2);

        mFragment4_2=new ArrayList<>();
        mFragment4_2.add(new viewpager_taba4_1(2));
        mFragment4_2.add(new viewpager_taba4_2(2));
        mFragment4_2.add(new viewpager_taba4_3(2));
        //设置预加载
        home_vp4_2.setOffscreenPageLimit(mFragment4_2.size());


        // This goes through the activity's fragment manager, not the child manager the adapter
        // uses, and puts a page built with 7 into the pager's container; commit() only schedules
        // the change.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.home_vp4_2, new viewpager_taba4_2(7))
                .commit();

        mTitle4_2=new ArrayList<>();
        mTitle4_2.add("战队");
        mTitle4_2.add("选手");
        mTitle4_2.add("英雄");
        //设置预加载
        home_vp4_2.setOffscreenPageLimit(mFragment4_2.size());

        // The adapter uses getChildFragmentManager(), so the pages go with this fragment.
        home_vp4_2.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragment4_2.get(i);
            }

            @Override
            public int getCount() {
                return mFragment4_2.size();
            }


            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Uses the same index as getItem, so the three titles must match the three pages
                // or this throws IndexOutOfBoundsException.
                return mTitle4_2.get(position);
            }
        });
        //关联：mytab4_2,home_vp4_2
        mytab4_2.setupWithViewPager(home_vp4_2);

    }


}
