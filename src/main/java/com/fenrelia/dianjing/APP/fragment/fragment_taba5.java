/*
 * Runs a settings-style screen. After the host activity is created, it shows the stored user name
 * and attaches click handlers to the entries. Some entries open an activity or a web page; others
 * build an AlertDialog from an item layout and wire its buttons to dismiss it and show a toast.
 * One shared dialog field links each opener to its button listeners, and the account entry also
 * stores a flag and returns to the login screen.
 */
package com.fenrelia.dianjing.APP.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenrelia.dianjing.APP.MainActivity_login;
import com.fenrelia.dianjing.APP.MainActivity_xieyi;
import com.fenrelia.dianjing.APP.MainActivity_xieyi11;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.Window;
import com.fenrelia.dianjing.APP.utils.StorageUtil;

public class fragment_taba5 extends Fragment {

    public fragment_taba5() {
        // Required empty public constructor
    }
    private TextView bt_qr;
    /**
     * The dialog button fields are assigned inside the click handlers, when a dialog is built, and
     * are null before that.
     */
    private TextView btn_qx;
    private TextView btn_queren1;
    private TextView btn_quxiao1;
    private TextView tv_zx7;
    private TextView tv_hc11;
    private TextView tv_nameloge;
    private TextView tv_ys11;
    private TextView bt_yjok;

    private TextView tv_ysgw;
    private TextView tv_xy;
    private TextView tv_yj;//意见反馈
    private TextView tv_8;//关于点竞
    private ImageView bt_qr11;
    private TextView tv_tc11;//退出
    /**
     * Shared by every dialog handler: each opener reassigns it, and the button listeners read it
     * at click time, so they dismiss whichever dialog was created most recently.
     */
    AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_taba5,null);
        Window.touming(getActivity());
        return view;
    }

    String name;

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All lookups search the activity's view hierarchy, so these ids must be present there
        // when onActivityCreated runs; a missing id leaves a null field, and its
        // setOnClickListener call throws.
        tv_zx7= getActivity().findViewById(R.id.tv_zx7);
        tv_yj=getActivity().findViewById(R.id.tv_yj);
        tv_8=getActivity().findViewById(R.id.tv_8);
        tv_hc11=getActivity().findViewById(R.id.tv_hc11);
        tv_ysgw=getActivity().findViewById(R.id.tv_ysgw);
        tv_xy=getActivity().findViewById(R.id.tv_xy);
        tv_nameloge=getActivity().findViewById(R.id.nameloge);
        tv_ys11=getActivity().findViewById(R.id.tv_ys11);
        tv_tc11=getActivity().findViewById(R.id.tv_tc11);
        // Reads the private preferences file named data; the empty-string default means the name
        // label stays blank when no user has been saved under et_user.
        SharedPreferences sp = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        name = sp.getString("et_user", "");//获取存储的用户名
        tv_nameloge.setText(name);


        tv_tc11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing the host activity closes the whole screen, not just this fragment.
                getActivity().finish();
            }
        });




        tv_ysgw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW on a web address lets the system choose an app to open it;
                // startActivity throws ActivityNotFoundException if no installed app can handle
                // it.
                Uri uri = Uri.parse("http://www.privacy-page.example/yinsi.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });

        tv_ys11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MainActivity_xieyi; tv_xy below does the same for MainActivity_xieyi11.
                Intent intent = new Intent(getActivity(), MainActivity_xieyi.class);
                startActivity(intent);
            }
        });
        tv_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MainActivity_xieyi11.class);
                startActivity(intent);
            }
        });
        tv_hc11.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // A fresh dialog and content view are built on every tap, so the button listeners
                // go onto new views each time instead of piling up on old ones.
                AlertDialog.Builder  builder=new AlertDialog.Builder(getActivity());
                View view1=getActivity().getLayoutInflater().inflate(R.layout.item_hc,null);
                dialog=builder.create();
                dialog.setView(view1);


                // The cast requires these ids to be Button views in item_hc, or it throws
                // ClassCastException; Button is a subclass of TextView, so the fields accept it.
                btn_quxiao1=(Button) view1.findViewById(R.id.btn_quxiao11);
                btn_queren1=(Button) view1.findViewById(R.id.btn_queren11);
                btn_quxiao1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both buttons close the dialog first and then show their own toast text.
                        dialog.dismiss();
                        Toast.makeText( getActivity(), "取消", Toast.LENGTH_SHORT).show();
                    }
                });
                btn_queren1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Toast.makeText( getActivity(), "已清理", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.show();

            }
        });





        tv_zx7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder  builder=new AlertDialog.Builder(getActivity());
                View view1=getActivity().getLayoutInflater().inflate(R.layout.item_zxzh,null);
                dialog=builder.create();
                dialog.setView(view1);


                btn_qx=view1.findViewById(R.id.bt_qx);
                bt_qr=view1.findViewById(R.id.bt_qr);
                btn_qx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Toast.makeText( getActivity(), "已取消", Toast.LENGTH_SHORT).show();
                    }
                });
                bt_qr.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onClick(View view) {
                        // Stores false under the key ok through StorageUtil, then starts the login
                        // activity and finishes the host, so back navigation does not return to
                        // this screen.
                        StorageUtil.put( "ok",false);
                        Intent intent = new Intent(getActivity(), MainActivity_login.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
                dialog.show();

            }
        });

        tv_yj.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                AlertDialog.Builder  builder=new AlertDialog.Builder(getActivity());
                View view1=getActivity().getLayoutInflater().inflate(R.layout.item_yjfk,null);
                dialog=builder.create();
                dialog.setView(view1);


                // Only one button is wired in this layout; it closes the dialog and confirms with
                // a toast.
                bt_yjok =view1.findViewById(R.id.bt_yjok);
                bt_yjok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        Toast.makeText( getActivity(), "已反馈", Toast.LENGTH_SHORT).show();
                    }
                });

                dialog.show();

            }
        });

        tv_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder  builder=new AlertDialog.Builder(getActivity());
                // No button listeners are attached here; the dialog closes through AlertDialog's
                // default cancelable behaviour, such as the back key.
                View view1=getActivity().getLayoutInflater().inflate(R.layout.item_gy,null);
                dialog=builder.create();
                dialog.setView(view1);



                dialog.show();

            }
        });

    }
}
