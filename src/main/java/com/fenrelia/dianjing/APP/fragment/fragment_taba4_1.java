/*
 * Builds a three-page ViewPager with tabs titled team, player and hero. onActivityCreated finds
 * the ViewPager and TabLayout through the activity and fills mFragment4_1 with three page
 * fragments, each built with 1. It sets an adapter that serves those pages by position and binds
 * the TabLayout, so the tab labels come from getPageTitle. A separate transaction also places
 * another viewpager_taba4_1 into home_vp4_1.
 */
package com.fenrelia.dianjing.APP.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class fragment_taba4_1 extends Fragment {

    private ViewPager home_vp4_1;
    List<Fragment> mFragment4_1;
    List<String> mTitle4_1;
    TabLayout mytab4_1;

    // 生命周期函数，在这里初始化fragment的布局
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taba4_1, null);
        Window.touming(getActivity());
        return view;
    }
    // 生命周期函数
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        home_vp4_1=getActivity().findViewById(R.id.home_vp4_1);
        mytab4_1=getActivity().findViewById(R.id.mytab4_1);
        mFragment4_1=new ArrayList<>();
        mFragment4_1.add(new viewpager_taba4_1(1));//装填Fragment
        mFragment4_1.add(new viewpager_taba4_2(1));
        mFragment4_1.add(new viewpager_taba4_3(1));
        // A limit of 3 covers all three pages, so pages stay alive instead of being destroyed when
        // they scroll out of range.
        home_vp4_1.setOffscreenPageLimit(3);
        // This goes through the activity's fragment manager, while the adapter below uses this
        // fragment's child manager.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.home_vp4_1, new viewpager_taba4_1(1)).commit();


        // Titles are read by the same position as mFragment4_1, so both lists must have the same
        // length and order, or getPageTitle throws IndexOutOfBoundsException.
        mTitle4_1 = new ArrayList<>();
        mTitle4_1.add("战队");
        mTitle4_1.add("选手");
        mTitle4_1.add("英雄");


        // Uses the child fragment manager, so the page fragments go with this fragment.
        home_vp4_1.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it has no fragment for that
                // position yet, so each stored instance is handed out once.
                return mFragment4_1.get(position);
            }
            @Override
            public int getCount() {
                return mFragment4_1.size();
            }

            // ViewPager 与 TabLayout 绑定后，这里获取到PageTitle就是Tab的Text
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle4_1.get(position);
            }
        });
        // This is called after setAdapter, so the tabs are built from the adapter's count and
        // titles and follow page swipes.
        mytab4_1.setupWithViewPager(home_vp4_1);
    }
}
