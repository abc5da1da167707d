/*
 * Main screen that shows a tab fragment in the maincontent container and swaps it when a radio
 * button is checked. On creation it shows the home fragment and shows an agreement dialog whose
 * two tappable titles open the agreement pages. It also starts a background thread that calls
 * WebViewUtils.getJsonInfo with a Handler made on the main thread. The dialog is built at most
 * once per Activity instance, guarded by the peepDialog field.
 */
package com.fenrelia.dianjing.APP;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.fenrelia.dianjing.APP.fragment.fragment_taba1;
import com.fenrelia.dianjing.APP.fragment.fragment_taba2;
import com.fenrelia.dianjing.APP.fragment.fragment_taba3;
import com.fenrelia.dianjing.APP.fragment.fragment_taba4;
import com.fenrelia.dianjing.APP.fragment.fragment_taba5;
import com.fenrelia.dianjing.APP.utils.ClickableColorSpan;
import com.fenrelia.dianjing.APP.utils.PeepDialog;
import com.fenrelia.dianjing.APP.utils.WebViewUtils;

public class MainActivity_zy extends AppCompatActivity {
ImageView image;

    public RadioGroup radioGroup;
    PeepDialog peepDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zy);
        // Shows fragment_taba1, the same fragment that checking btn_3 shows.
        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba1()).commit();
        Window.touming(MainActivity_zy.this);
        contactUsDialog();
       intiview();



    }

    private void intiview() {


        image=(ImageView)findViewById(R.id.image);
        radioGroup=(RadioGroup)findViewById(R.id.radio_group);



            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Button ids do not map to fragments in order: btn_1 shows fragment_taba3,
                    // btn_3 shows fragment_taba1, and the others keep their number. Each check
                    // builds a new fragment instance, so a tab's state is not kept when switching
                    // back.
                    switch(checkedId){
                        case R.id.btn_1:
                            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba3()).commit();

                            break;
                        case R.id.btn_2:
                            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba2()).commit();
                            break;
                        case R.id.btn_3:
                            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba1()).commit();
                            break;
                        case R.id.btn_4:
                            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba4()).commit();
                            break;
                        case R.id.btn_5:
                            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent,new fragment_taba5()).commit();

                            break;

                    }

                }
            });
            // Because it is created on the main thread, this Handler is bound to the main looper,
            // so anything posted to it from the worker thread runs on the UI thread.
            final Handler handler =new Handler();
            new Thread(){
                @Override
                public void run() {
                    Log.d("rwerwerwer","");
                    // The call runs on the new thread, so any blocking work inside it stays off
                    // the UI thread.
                    WebViewUtils.getJsonInfo(MainActivity_zy.this,handler,false);
                }
            }.start();


    }

    /**
     * 协议确认的dialog
     */
    private void contactUsDialog() {
        // The guard keeps a second call from building another dialog while this Activity already
        // has one.
        if (peepDialog != null) {
            return;
        }
        SpannableString msp6 = new SpannableString("感谢你信任并使用蓝鲸竞技场\n" +
                "我们非常重视你的个人信息和隐私保护，为了更好的保障你的个人权益，在你使用我们的产品前，请你认真阅读《用户协议》和《隐私政策》的全部内容，同意并接受全部条款后开始使用我们的产品拂务。\n");
        //设置字体颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffe73517"));
        // Span offsets are end-exclusive character positions in the text above. The two ranges
        // must cover the two bracketed titles and need recounting whenever the text changes.
        msp6.setSpan(colorSpan, 63, 69, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        msp6.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe73517")), 70, 76, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置点击跳转
        ClickableColorSpan underlineSpan = new ClickableColorSpan(MainActivity_zy.this, 0) {
            @Override
            public void onClick(@NonNull View widget) {
                Log.d("tag", "--------------SSSS--------");
                Intent intent =new Intent(getApplicationContext(), MainActivity_xieyi11.class);
                startActivity(intent);
            }
        };
        // The clickable span reuses the colour span's range, so the tappable area and the
        // highlighted title match.
        msp6.setSpan(underlineSpan, 63, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableColorSpan underlineSpan1 = new ClickableColorSpan(MainActivity_zy.this, 0) {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent =new Intent(getApplicationContext(), MainActivity_xieyi.class);
                startActivity(intent);
            }
        };
        msp6.setSpan(underlineSpan1, 70, 76, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Bolds the first four characters.
        msp6.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    //粗体



        peepDialog = new PeepDialog(this);
        peepDialog.setContent(msp6);
        peepDialog.setBtnName("取消", "确定");
        // Cancel only shows a toast asking for consent, and the confirm handler does nothing here.
        // Because no choice is stored, each new instance of this screen builds and shows the
        // dialog again.
        peepDialog.setOnBtnClickedListener(new PeepDialog.OnBtnClickedListener() {
            @Override
            public void onLeftBtnClicked() {
                Toast.makeText(MainActivity_zy.this, "您需要同意相关协议，才能继续使用！" ,Toast.LENGTH_LONG).show();
            }
            @Override
            public void onRightBtnClicked() {

            }
        });
        peepDialog.show();

    }

}
