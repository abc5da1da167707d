/*
 * Builds a four-page swiping screen with a tab strip above it, one page per game category. Each
 * page is a list fragment given its own request address, and the four addresses differ only in the
 * category parameter. Once the activity exists, the pager and the tab strip are found and the page
 * list and matching titles are built. The pager then gets an adapter backed by those lists, and
 * the tab strip is bound to the pager so it can read the titles.
 */
package com.fenrelia.dianjing.APP.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.Window;
import com.fenrelia.dianjing.APP.fragment.viewpager.viewpager_taba1_2;

import java.util.ArrayList;
import java.util.List;

public class fragment_taba1_1 extends Fragment {
    private ViewPager home_vp;
    TabLayout mytab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taba1_1, null);
        //设置全屏顶部透明
        Window.touming(getActivity());
        return view;
    }


    /**
     * Parallel to mFragment: the title at index i labels the page at index i, so both lists must
     * keep the same length and order.
     */
    List<String> mTitle;
    List<Fragment> mFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both views are found through the activity's view tree, so these ids must be reachable
        // from the activity once it exists.
        home_vp = getActivity().findViewById(R.id.home_vp);
        mytab = getActivity().findViewById(R.id.mytab);
        mFragment = new ArrayList<>();

        // The first page covers all categories, and each later page covers one category; only the
        // gm value changes between the four addresses.
        mFragment.add(new viewpager_taba1_2("https://www.wanplus.com/api.php?&sig=SIG_PLACEHOLDER&perpage=20&c=App_Club&gm=&imei=&imei_sub=&_param=PARAM_PLACEHOLDER&page=1&android_id=ANDROID_ID_PLACEHOLDER&m=indexThrough"));
        mFragment.add(new viewpager_taba1_2("https://www.wanplus.com/api.php?&sig=SIG_PLACEHOLDER&perpage=20&c=App_Club&gm=lol&imei=&imei_sub=&_param=PARAM_PLACEHOLDER&page=1&android_id=ANDROID_ID_PLACEHOLDER&m=indexThrough"));
        mFragment.add(new viewpager_taba1_2("https://www.wanplus.com/api.php?&sig=SIG_PLACEHOLDER&perpage=20&c=App_Club&gm=kog&imei=&imei_sub=&_param=PARAM_PLACEHOLDER&page=1&android_id=ANDROID_ID_PLACEHOLDER&m=indexThrough"));
        mFragment.add(new viewpager_taba1_2("https://www.wanplus.com/api.php?&sig=SIG_PLACEHOLDER&perpage=20&c=App_Club&gm=csgo&imei=&imei_sub=&_param=PARAM_PLACEHOLDER&page=1&android_id=ANDROID_ID_PLACEHOLDER&m=indexThrough"));

        // Up to four pages on each side are kept alive. With four pages the farthest distance is
        // three, so no page is destroyed while swiping.
        home_vp.setOffscreenPageLimit(4);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A separate all-categories page is placed directly into the pager's container through the
        // activity's manager before the adapter is set.
        transaction.replace(R.id.home_vp, new viewpager_taba1_2("https://www.wanplus.com/api.php?&sig=SIG_PLACEHOLDER&perpage=20&c=App_Club&gm=&imei=&imei_sub=&_param=PARAM_PLACEHOLDER&page=1&android_id=ANDROID_ID_PLACEHOLDER&m=indexThrough"));
        transaction.commit();
        mTitle = new ArrayList<>();
        mTitle.add("全部");
        mTitle.add("英雄联盟");
        mTitle.add("王者荣耀");
        mTitle.add("CSGO");
        // Uses this fragment's child manager, so the pages come and go with this fragment.
        home_vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle.get(position);
            }
        });
        // This is called after setAdapter, so the strip builds one tab per page and labels it from
        // getPageTitle.
        mytab.setupWithViewPager(home_vp);
    }
}
