/*
 * Hosts two text tabs above a content container and swaps which child screen fills that container.
 * On view creation the first screen is placed at once. Once the activity exists, both labels are
 * found and the first is drawn larger. Each tap then restyles both labels and replaces the
 * container with a new instance of the matching screen.
 */
package com.fenrelia.dianjing.APP.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.Window;

public  class fragment_taba1 extends Fragment {

    private TextView tv_taba1_1,tv_taba1_2;
    LinearLayout linearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taba1, null);
        init(view);
        //设置全屏顶部透明
        Window.touming(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These views are looked up in the activity's view tree, not in this fragment's own view,
        // so the ids must be reachable from the activity by this point.
        tv_taba1_1 = getActivity().findViewById(R.id.tv_taba1_1);
        tv_taba1_2 = getActivity().findViewById(R.id.tv_taba1_2);
        linearLayout = getActivity().findViewById(R.id.kkkk1);
        tv_taba1_1.setTextColor(Color.parseColor("#fff0fa"));
        tv_taba1_1.setTextSize(25);

        tv_taba1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the first label sets it to 25 and the second to 20 in text-size units;
                // the second label's handler swaps these numbers.
                item(1,"#fff0fa","#fff0fa");
                size("25","20");
                // A tap adds no back-stack entry: the entry would outlive this fragment's container
                // once another bottom tab replaces it, and Back would then fail to find it.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.maincontent1, new fragment_taba1_1(), null).commit();
            }
        });
        tv_taba1_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item(0,"#fff0fa","#fff0fa");
                size("20","25");
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.maincontent1, new fragment_taba1_2(), null).commit();
            }
        });
    }
    private void init(View view) {
        // Uses the activity's fragment manager, so the screen placed in maincontent1 belongs to
        // the activity rather than to this fragment.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.maincontent1, new fragment_taba1_1(), null).commit();
    }
    /**
     * Sizes arrive as strings and are parsed, so a non-numeric value throws NumberFormatException.
     * The first argument goes to the first label and the second to the second.
     */
    private void size(String MoveSize, String unMoveSize) {
        float fMoveSize=Float.parseFloat(MoveSize);
        float fUnMoveSize=Float.parseFloat(unMoveSize);
        tv_taba1_1.setTextSize(fMoveSize);
        tv_taba1_2.setTextSize(fUnMoveSize);
    }
    /**
     * The first colour goes to the first label and the second to the second; Color.parseColor
     * throws on any string it cannot parse.
     */
    private void item(int index,String moveColor,String unMovecolor) {
        tv_taba1_1.setTextColor(Color.parseColor(moveColor));
        tv_taba1_2.setTextColor(Color.parseColor(unMovecolor));

    }
}
