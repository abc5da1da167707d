/*
 * Puts a viewpager_taba2_1 page into the home_vp1 container during onActivityCreated, using the
 * activity's fragment manager; onCreateView only inflates the layout and calls Window.touming.
 * mFragment1 gets its own, separate instance, not the one placed in the container.
 */
package com.fenrelia.dianjing.APP.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.Window;
import com.fenrelia.dianjing.APP.fragment.viewpager.viewpager_taba2_1;

import java.util.ArrayList;
import java.util.List;

public class fragment_taba2_1 extends Fragment {

    List<Fragment> mFragment1;
    List<String> mTitle1;
    private ViewPager home_vp1;
     TabLayout mytab1;

    // 生命周期函数，在这里初始化fragment的布局
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taba2_1, null);
        Window.touming(getActivity());
        return view;
    }
    // 生命周期函数
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is looked up through the activity, so it must already be in the activity's view
        // hierarchy when this runs.
        home_vp1=getActivity().findViewById(R.id.home_vp1);
        mFragment1=new ArrayList<>();
        mFragment1.add(new viewpager_taba2_1());
        // replace removes whatever fragment currently sits in home_vp1; commit is carried out
        // later, not immediately.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.home_vp1, new viewpager_taba2_1()).commit();
    }
}
