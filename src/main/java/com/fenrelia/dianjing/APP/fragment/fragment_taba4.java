/*
 * Shows four text tabs that switch which fragment fills maincontent4. init, called from
 * onCreateView, first puts fragment_taba4_1 there. onActivityCreated finds the tabs through the
 * activity and shows the first one enlarged. It gives each tab a listener that resets the colours
 * with item, sets its own size to 20 and the rest to 18 with size, and replaces the content with
 * the matching fragment.
 */
package com.fenrelia.dianjing.APP.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.Window;

public class fragment_taba4 extends Fragment {
    private TextView tv_taba4_1;
    private TextView tv_taba4_2;
    private TextView tv_taba4_3;
    private TextView tv_taba4_4;
    LinearLayout linearLayout;
    // 生命周期函数，在这里初始化fragment的布局
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taba4, null);
        // The transaction is committed while the view is still being created; it is carried out
        // later, once the container exists.
        init(view);
        Window.touming(getActivity());
        return view;
    }
    // 生命周期函数
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tabs are found through the activity, so this view must already be attached, which
        // holds by onActivityCreated.
        tv_taba4_1 = getActivity().findViewById(R.id.tv_taba4_1);
        tv_taba4_2 = getActivity().findViewById(R.id.tv_taba4_2);
        tv_taba4_3 = getActivity().findViewById(R.id.tv_taba4_3);
        tv_taba4_4 = getActivity().findViewById(R.id.tv_taba4_4);
        linearLayout=getActivity().findViewById(R.id.kkkk4);

        // The starting look matches the first tab being selected: its colour and size 20.
        tv_taba4_1.setTextColor(Color.parseColor("#fff0fa"));
        tv_taba4_1.setTextSize(20);
        tv_taba4_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item(1,"#fff0fa","#fff0fa");
                // size takes the values as strings; the selected tab gets 20 and the others 18.
                size("20","18","18","18");
                // replace discards whichever fragment is in maincontent4, so each click builds a
                // new page fragment.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.maincontent4, new fragment_taba4_1(), null).commit();
            }
        });
        tv_taba4_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item(0,"#fff0fa","#fff0fa");
                size("18","20","18","18");
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.maincontent4, new fragment_taba4_2(), null).commit();
            }
        });
        tv_taba4_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item(2,"#fff0fa","#fff0fa");
                size("18","18","20","18");
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.maincontent4, new fragment_taba4_3(), null).commit();
            }
        });
        tv_taba4_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item(3,"#fff0fa","#fff0fa");
                size("18","18","18","20");
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.maincontent4, new fragment_taba4_4(), null).commit();
            }
        });
    }

    private void init(View view) {
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.maincontent4, new fragment_taba4_1(), null).commit();
        
    }
    /**
     * The four strings are parsed with Float.parseFloat, which throws NumberFormatException on
     * non-numeric text; setTextSize(float) reads the values as sp.
     */
    private void size(String size1,String size2,String size3,String size4){
        tv_taba4_1.setTextSize(Float.parseFloat(size1));
        tv_taba4_2.setTextSize(Float.parseFloat(size2));
        tv_taba4_3.setTextSize(Float.parseFloat(size3));
        tv_taba4_4.setTextSize(Float.parseFloat(size4));
    }
    /**
     * The first and third tabs take oddColor and the second and fourth take evenColor;
     * Color.parseColor throws IllegalArgumentException on a malformed colour string.
     */
    private void item(int index,String oddColor,String evenColor){
        tv_taba4_1.setTextColor(Color.parseColor(oddColor));
        tv_taba4_2.setTextColor(Color.parseColor(evenColor));
        tv_taba4_3.setTextColor(Color.parseColor(oddColor));
        tv_taba4_4.setTextColor(Color.parseColor(evenColor));
    }
}
