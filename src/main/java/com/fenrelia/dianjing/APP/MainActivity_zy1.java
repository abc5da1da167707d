/*
 * Main screen with five clickable tab layouts, each of which puts a fresh fragment into the
 * maincontent container, starting with fragment_taba1. On creation it checks a first-run flag in
 * the "share" preferences and, while the flag is still set, shows an agreement dialog whose two
 * bracketed titles open the agreement pages. Tapping confirm clears the flag through
 * isFristRun(1), so later launches skip the dialog, while cancel only dismisses it. The two static
 * flag helpers reach preferences through BaseApplication.application, so they work without an
 * Activity.
 */
package com.fenrelia.dianjing.APP;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.fenrelia.dianjing.APP.fragment.fragment_taba1;
import com.fenrelia.dianjing.APP.fragment.fragment_taba2;
import com.fenrelia.dianjing.APP.fragment.fragment_taba3;
import com.fenrelia.dianjing.APP.fragment.fragment_taba4;
import com.fenrelia.dianjing.APP.fragment.fragment_taba5;
import com.fenrelia.dianjing.APP.utils.ClickableColorSpan;
import com.fenrelia.dianjing.APP.utils.PeepDialog;

public class MainActivity_zy1 extends AppCompatActivity implements View.OnClickListener{

    LinearLayout saishi_ly,bisai_ly,home_ly,data_ly,me_ly;
    //全部控件声明
    private ImageView img1,img_2,img_3,img_4,img_5;
     public int time=1;

    PeepDialog peepDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zy1);
        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba1()).commit();
        Window.touming(MainActivity_zy1.this);
        intiview();

        enterApp();


    }

    //初始化全部控件



    private void intiview(){
        saishi_ly=(LinearLayout)findViewById(R.id.saishi_ly);
        bisai_ly=(LinearLayout)findViewById(R.id.bisai_ly);
        home_ly=(LinearLayout)findViewById(R.id.home_ly);
        data_ly=(LinearLayout)findViewById(R.id.data_ly);
        me_ly=(LinearLayout)findViewById(R.id.me_ly);
        //图标控件
        img1=(ImageView)findViewById(R.id.img_1);
        img_2=(ImageView)findViewById(R.id.img_2);
        img_3=(ImageView)findViewById(R.id.img_3);
        img_4=(ImageView)findViewById(R.id.img_4);
        img_5=(ImageView)findViewById(R.id.img_5);


        //监听事件
        saishi_ly.setOnClickListener(this);
        bisai_ly.setOnClickListener(this);
        home_ly.setOnClickListener(this);
        data_ly.setOnClickListener(this);
        me_ly.setOnClickListener(this);



    }


    @Override
    public void onClick(View view) {

        // Layout ids map to fragments as bisai to taba3, data to taba4, home to taba1, me to taba5
        // and saishi to taba2. A view id not listed changes nothing, and each tap replaces the
        // current fragment with a new instance.
        switch (view.getId())
        {
            case R.id.bisai_ly:
                getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba3()).commit();
                break;
            case R.id.data_ly:
                getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba4()).commit();

                break;
            case R.id.home_ly:
                getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba1()).commit();
                break;
            case R.id.me_ly:
                getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba5()).commit();
                break;
            case R.id.saishi_ly:
                getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba2()).commit();
                break;
        }
    }








/**
     * 协议确认的dialog
     */
private void contactUsDialog() {
        // The guard keeps one Activity instance from building a second dialog.
        if (peepDialog != null) {
            return;
        }
            SpannableString msp6 = new SpannableString("请您务必审慎阅读，充分理解《用户协议》和《隐私条款》的各项条款，我们需要收集您设备信息,操作日志等个人信息，如您同意，请点击同意开始接受我们的服务");
            //设置字体颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffe73517"));
            // Offsets are end-exclusive character positions in the text: 13 to 19 is the six
            // characters 《用户协议》 and 20 to 26 is 《隐私条款》, with 和 at 19 between them. Editing the
            // text means recounting both ranges.
            msp6.setSpan(colorSpan, 13, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            msp6.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe73517")), 20, 26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //设置点击跳转
            ClickableColorSpan underlineSpan = new ClickableColorSpan(MainActivity_zy1.this, 0) {
            @Override
            public void onClick(@NonNull View widget) {
            Log.d("tag", "--------------SSSS--------");
            Intent intent =new Intent(getApplicationContext(), MainActivity_xieyi11.class);
            startActivity(intent);
            }
            };
            // The clickable span uses the same range as the colour span, so the red text is
            // exactly what can be tapped.
            msp6.setSpan(underlineSpan, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableColorSpan underlineSpan1 = new ClickableColorSpan(MainActivity_zy1.this, 0) {
            @Override
            public void onClick(@NonNull View widget) {
            Intent intent =new Intent(getApplicationContext(), MainActivity_xieyi.class);
            startActivity(intent);
            }
            };
            msp6.setSpan(underlineSpan1, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            peepDialog = new PeepDialog(this);
            peepDialog.setContent(msp6);
            peepDialog.setBtnName("取消", "确定");
            peepDialog.setOnBtnClickedListener(new PeepDialog.OnBtnClickedListener() {
            @Override
            public void onLeftBtnClicked() {
               // Dismissing writes nothing, so the first-run flag stays set and the dialog returns
               // on the next launch.
               peepDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {
                // Writes isFirstRun=false; the boolean result is not used here.
                isFristRun(1);
            }
            });
            peepDialog.show();
    }


    //通过flag设置协议弹窗是否第一次弹窗
    public static boolean isFristRun(int flag) {
        // Uses the application object rather than an Activity, so this static method can be called
        // before any dialog exists, as enterApp does.
        SharedPreferences preferences = BaseApplication.application.getSharedPreferences("share", BaseApplication.application.MODE_PRIVATE);

        SharedPreferences.Editor edit = preferences.edit();
        // Flag 1 stores false with a synchronous commit before reading, so isFristRun(1) returns
        // false. Any other flag only reads, and it returns true until flag 1 has been passed once.
        if (flag == 1) {
            edit.putBoolean("isFirstRun", false);
            edit.commit();
        }
        return preferences.getBoolean("isFirstRun", true);
    }

    //通过flag记录是否第一次登录
    public static boolean isFirstLogin(int flag) {
        SharedPreferences preferences = BaseApplication.application.getSharedPreferences("share", BaseApplication.application.MODE_PRIVATE);

        SharedPreferences.Editor edit = preferences.edit();
        // Same rule as isFristRun, with the isFirstLogin key: isFirstLogin(0) is true until
        // isFirstLogin(1) has run once, and from then on both calls return false.
        if (flag == 1) {
            edit.putBoolean("isFirstLogin", false);
            edit.commit();
        }
        return preferences.getBoolean("isFirstLogin", true);
    }

    private void enterApp() {
        // Passing 0 reads the flag without changing it, so the dialog shows on every launch until
        // confirm is tapped.
        if (isFristRun(0)) {//第一次运行,弹窗提示
            contactUsDialog();
        }
    }

    private void startLogin() {
        // Opens login without finishing this screen, so Back returns here.
        startActivity(new Intent(this, MainActivity_login.class));
    }
}
