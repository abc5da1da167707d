/*
 * Shows a ViewPager of three pages, all built with 7, with a TabLayout that takes its labels from
 * the adapter. The host activity must already hold this fragment's layout, because the pager and
 * the tab strip are looked up there after the activity is created. Before the adapter is set, a
 * separate no-argument page is placed in the pager's container.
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
import com.fenrelia.dianjing.APP.fragment.viewpager.viewpager_taba4_4;

import java.util.ArrayList;
import java.util.List;

public class fragment_taba4_4 extends Fragment {

    private ViewPager home_vp4_4;
    List<String> mTitle4_4;
    TabLayout mytab4_4;

    public fragment_taba4_4() {
        // Required empty public constructor
    }

    List<Fragment> mFragment4_4;


    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_taba4_4,null);
        Window.touming(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        home_vp4_4=getActivity().findViewById(R.id.home_vp4_4);
        mytab4_4=getActivity().findViewById(R.id.mytab4_4);

        // The preload limit set below equals the page count, 3, so no page is ever further away
        // than the limit and none is torn down when the user swipes.
        mFragment4_4=new ArrayList<>();
        mFragment4_4.add(new viewpager_taba4_1(7));
        mFragment4_4.add(new viewpager_taba4_2(7));
        mFragment4_4.add(new viewpager_taba4_3(7));
        //设置预加载
        home_vp4_4.setOffscreenPageLimit(mFragment4_4.size());

        // Unlike the pages above, viewpager_taba4_4 is built with no argument and is added through
        // the activity's fragment manager into the pager's container; the adapter manages its own
        // pages through the child manager.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.home_vp4_4, new viewpager_taba4_4())
                .commit();

        mTitle4_4=new ArrayList<>();
        mTitle4_4.add("战队");
        mTitle4_4.add("选手");
        mTitle4_4.add("英雄");


        home_vp4_4.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragment4_4.get(i);
            }

            @Override
            public int getCount() {
                return mFragment4_4.size();
            }


            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // The title lookup shares the page index, so with three titles and three pages
                // every position from 0 to 2 resolves.
                return mTitle4_4.get(position);
            }
        });
        //关联：mytab4_4,home_vp4_4
        mytab4_4.setupWithViewPager(home_vp4_4);

    }

}
