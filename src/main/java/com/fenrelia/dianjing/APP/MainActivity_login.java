/*
 * Login screen using phone number and password. The register link opens MainActivity_zc. The login
 * button rejects empty fields, then signs in through AVUser. On success it stores true under ok
 * with StorageUtil, saves the username in the data preferences, and replaces itself with
 * MainActivity_zy1. A failed sign-in only shows a toast and keeps the screen open.
 */
package com.fenrelia.dianjing.APP;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.leancloud.AVUser;

import com.fenrelia.dianjing.APP.utils.StorageUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MainActivity_login extends AppCompatActivity {
    /**
     * Looked up once in onCreate and then read by the click listeners.
     */
    private EditText et_phonenum,et_password;
    private Button btn_login;
    private TextView tv_zc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_login);
        Window.touming(MainActivity_login.this);

        et_phonenum=(EditText)findViewById(R.id.et_phonenum);
        et_password=(EditText)findViewById(R.id.et_password);
        btn_login=(Button)findViewById(R.id.btn_login);
        tv_zc=(TextView)findViewById(R.id.tv_zc);

        //跳转到注册页面
        tv_zc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(MainActivity_login.this, MainActivity_zc.class);
                startActivity(intent);
            }
        });

        //手机号登录
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phonenum.getText().toString();
                String psw = et_password.getText().toString();
                // Only empty strings are rejected; whitespace-only input is sent as it is.
                if (phone.equals("") || psw.equals("")) {
                    Toast.makeText(getApplicationContext(), "手机号或密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Subscribing starts the sign-in request. Its result arrives through onNext on
                // success or onError on failure.
                AVUser.loginByMobilePhoneNumber(phone, psw).subscribe(new Observer<AVUser>() {
                    public void onSubscribe(Disposable disposable) {}
                    public void onNext(AVUser user) {
                        StorageUtil.put("ok", true);
                        //保存用户名，"我的"页面显示
                        SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                        editor.putString("et_user", user.getUsername());
                        // commit writes synchronously, unlike apply, so the name is saved before
                        // the next screen starts.
                        editor.commit();

                        startActivity(new Intent(MainActivity_login.this, MainActivity_zy1.class));
                        // finish removes the login screen, so pressing Back on the next screen
                        // does not return here.
                        finish();
                    }
                    public void onError(Throwable throwable) {
                        Toast.makeText(MainActivity_login.this, "登录失败，手机号或密码错误", Toast.LENGTH_SHORT).show();
                    }
                    public void onComplete() {}
                });
            }
        });
    }
}
