/*
 * Builds a tabbed screen in the same way as fragment_taba4_2, but every page fragment here is
 * built with 3. After the activity is created it finds the pager and the tab strip in the
 * activity. It then creates three pages and three titles and hands them to a FragmentPagerAdapter,
 * whose tabs the TabLayout mirrors.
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

public class fragment_taba4_3 extends Fragment {

    private ViewPager home_vp4_3;
    List<String> mTitle4_3;
    TabLayout mytab4_3;

    public fragment_taba4_3() {
        // Required empty public constructor
    }

    List<Fragment> mFragment4_3;


    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the root means the layout's own root layout parameters are not applied;
        // the view is returned as this fragment's view, and the widget lookups happen later in
        // onActivityCreated.
        View view =inflater.inflate(R.layout.fragment_taba4_3,null);
        Window.touming(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        home_vp4_3=getActivity().findViewById(R.id.home_vp4_3);
        mytab4_3=getActivity().findViewById(R.id.mytab4_3);
        // The page list is rebuilt each time onActivityCreated runs. With 3 pages, no page is more
        // than two positions from another, so setOffscreenPageLimit(3) keeps all of them alive
        // once they are created.
        mFragment4_3=new ArrayList<>();
        mFragment4_3.add(new viewpager_taba4_1(3));
        mFragment4_3.add(new viewpager_taba4_2(3));
        mFragment4_3.add(new viewpager_taba4_3(3));
        //设置预加载
        home_vp4_3.setOffscreenPageLimit(mFragment4_3.size());

        // Places an extra viewpager_taba4_3 built with 3 into the pager's container through the
        // activity's manager; the transaction is scheduled before the adapter is attached.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.home_vp4_3, new viewpager_taba4_3(3))
                .commit();

        mTitle4_3=new ArrayList<>();
        mTitle4_3.add("战队");
        mTitle4_3.add("选手");
        mTitle4_3.add("英雄");


        // The adapter is bound to the child fragment manager, so the pages go with this fragment.
        home_vp4_3.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Hands back the prebuilt instance at index i rather than creating one, so the
                // list has to stay filled for as long as the adapter uses it.
                return mFragment4_3.get(i);
            }

            @Override
            public int getCount() {
                return mFragment4_3.size();
            }


            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle4_3.get(position);
            }
        });
        //关联：mytab4_3,home_vp4_3
        mytab4_3.setupWithViewPager(home_vp4_3);

    }

}
