/*
 * Shows the privacy-consent screen. Two text links open the two agreement pages, the agree button
 * opens the login screen, and the decline text closes this screen. After wiring these, onCreate
 * checks a stored login flag; when it is set, it jumps straight to the main screen and finishes,
 * so a logged-in user does not stay here.
 */
package com.fenrelia.dianjing.APP;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity_ys1 extends AppCompatActivity {
    private Button img_ty;
    private TextView tv_bty,tv_ys1,tv_ys2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main_ys1);

        img_ty=(Button)findViewById(R.id.img_ty);
        tv_bty=(TextView)findViewById(R.id.tv_bty);
        tv_ys1=(TextView)findViewById(R.id.tv_ys1);
        tv_ys2=(TextView)findViewById(R.id.tv_ys2);






        //跳转到协议页面
        tv_ys1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity_ys1.this, MainActivity_xieyi11.class);
                startActivity(intent);

            }
        });

        tv_ys2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity_ys1.this, MainActivity_xieyi.class);
                startActivity(intent);
            }
        });


        //同意后跳转到登录页面
        img_ty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // A View keeps one click listener, so this registration replaces the empty one set just
        // above, and the agree button only opens login.
        img_ty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(MainActivity_ys1.this, MainActivity_login.class);
                startActivity(intent);
            }
        });

        //点击不同意关闭当前页面
        tv_bty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // This check runs after all listeners are set. finish() removes this screen from the back
        // stack, so Back from the main screen does not return here.
        if (isLogin()) {
            //进入主界面,并且把当前界面销毁掉
            startActivity(new Intent(MainActivity_ys1.this,MainActivity_zy1.class));
            finish();
        }
    }

    /**
     * Reads "ok" from the private "has" preferences. A missing key gives false, so a fresh install
     * always shows this screen.
     */
    private boolean isLogin() {
        SharedPreferences preferences = getSharedPreferences("has", MODE_PRIVATE) ;
        return preferences.getBoolean("ok", false);
    }
}
