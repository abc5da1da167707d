/*
 * Registers a user through the LeanCloud AVUser API using SMS verification. The code button checks
 * the input, requests a code for the number with a "+86" prefix, and swaps its own listener so
 * later taps only warn; a failed request puts the original listener back. The register button then
 * verifies the typed code and signs the user up only if that check succeeds. On success it saves
 * the user, the phone and the hashed password through StorageUtil and closes the screen. A Handler
 * also turns string messages with what 1 or 2 into toasts.
 */
package com.fenrelia.dianjing.APP;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.leancloud.AVUser;
import cn.leancloud.types.AVNull;

import com.fenrelia.dianjing.APP.utils.LeanUtils;
import com.fenrelia.dianjing.APP.utils.StorageUtil;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity_zc extends AppCompatActivity{
    private EditText et_phonenum1;
    private EditText et_password1;
    private Button btn_zc;
    private TextView tv_fh1,et_yzm1;
    private EditText et_code,et_user;
    String time;
    private LeanUtils leanUtils;
    String uri="http://api.sample-host.example/api.php?action=register";
    /**
     * 验证邮箱
     */
    public static final String REGEX_EMAIL = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";

    /**
     * 正则：手机号（简单）
     */
    public static final String REGEX_MOBILE = "[1][3578]\\d{9}";

    /**
     * @param email
     * @return 验证邮箱
     */
    public static boolean isEmail(String email) {
        return Pattern.matches(REGEX_EMAIL, email);
    }



    /**
     * @param phone
     * @return 验证手机号
     */
    public static boolean isMobile(String phone) {
        // The pattern is a 1, then 3, 5, 7 or 8, then nine digits, so exactly 11 characters:
        // "13812345678" passes, while "12812345678" and any 10-digit number fail.
        return Pattern.matches(REGEX_MOBILE, phone);

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zc);
        Window.touming(MainActivity_zc.this);
        leanUtils = new LeanUtils();

        et_phonenum1=(EditText)findViewById(R.id.et_phonenum1);
        et_password1=(EditText)findViewById(R.id.et_password1);
        et_user=(EditText)findViewById(R.id.et_user);
        et_code=(EditText)findViewById(R.id.et_code);
        et_yzm1=(TextView)findViewById(R.id.et_yzm1);
        btn_zc=(Button)findViewById(R.id.btn_zc);
        tv_fh1=(TextView)findViewById(R.id.tv_fh1);

        //返回登录页面
        tv_fh1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(MainActivity_zc.this, MainActivity_login.class);
                startActivity(intent);
            }
        });


//获取验证码
        et_yzm1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                final String phone = et_phonenum1.getText().toString();


                String username = et_user.getText().toString();
                // Keeps this listener so the error path can put it back after the button has been
                // switched to the warning listener.
                final View.OnClickListener send = this;


                // Either an email-shaped or a mobile-shaped value is accepted here, and the
                // username must be non-empty; the password and code are not checked at this step.
                if ((isEmail(phone) || isMobile(phone)) && !username.equals("")) {

                    AVUser.requestMobilePhoneVerifyInBackground("+86"+phone).subscribe(new Observer<AVNull>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(AVNull avNull) {
                            et_yzm1.setText("已发送");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Restores the original listener so the user can ask for a code again
                            // after a failure.
                            et_yzm1.setOnClickListener(send);
                            Toast.makeText(getApplicationContext(), "验证码发送失败，请重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                    // This is set right after subscribing, before the request answers, so a second
                    // tap during the request already gets the warning instead of sending again.
                    et_yzm1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            et_yzm1.setText("请勿重新点击");
                            Toast.makeText(getApplicationContext(), "已发送验证码，请勿重新发送", Toast.LENGTH_SHORT).show();
                        }
                    });




                } else {
                    Toast.makeText(getApplicationContext(), "手机号或者邮箱账号格式不正确，不能为空", Toast.LENGTH_SHORT).show();
                }


            }
        });
//注册
        btn_zc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                final String username = et_user.getText().toString();
                final String phone = et_phonenum1.getText().toString();
                final String code = et_code.getText().toString();
                final String psw = et_password1.getText().toString();

                // The user object is built before verification but is only sent to the server
                // inside flatMap below.
                final AVUser user = new AVUser();

                user.setUsername(username);

                user.setPassword(psw);

                user.setMobilePhoneNumber(phone);
                user.put("gender", "secret");

                // flatMap chains the calls, so sign-up starts only after the code check emits. An
                // error from either step skips onNext and lands in onError, so both failures show
                // the same message.
                AVUser.verifyMobilePhoneInBackground(code).flatMap(new Function<AVNull, ObservableSource<AVUser>>() {
                    public ObservableSource<AVUser> apply(AVNull avNull) {
                        return user.signUpInBackground();
                    }
                }).subscribe(new Observer<AVUser>() {
                    public void onSubscribe(Disposable disposable) {}
                    public void onNext(AVUser user) {
                        // These values are saved only on success, and the password is stored as
                        // LeanUtils.hash(psw), not as typed.
                        StorageUtil.put("user",user);
                        StorageUtil.put("phone",phone);
                        StorageUtil.put("pass",LeanUtils.hash(psw));

                        Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    public void onError(Throwable throwable) {
                        Toast.makeText(MainActivity_zc.this,"验证码错误注册失败",Toast.LENGTH_LONG).show();
                    }
                    public void onComplete() {}
                });
            }
        });

    }
    /**
     * Messages with what 1 carry a JSON string whose "data" field decides the toast. Messages with
     * what 2 carry a plain string, and only "success" counts as a successful sign-up.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what)
            {
                case 1:
                    String s1 = (String)message.obj;
                    // 去掉开头的 BOM
                    if (s1 != null && s1.startsWith("\ufeff"))
                    s1 = s1.substring(1);
                    try {
                        JSONObject jsonObject=new JSONObject(s1);
                        s1=jsonObject.getString("data");
                        Log.d("sssss",s1);
                        if (s1.equals("注册短信发送成功")){

                            Toast.makeText(getApplicationContext(), "发送验证码成功", Toast.LENGTH_SHORT).show();
                        }else {

                            Toast.makeText(MainActivity_zc.this,"注册失败或者账号已使用",Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // A malformed body only prints the stack trace; no toast is shown.
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    String s2 = (String)message.obj;
                    if (s2.equals("success")){
                        Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(MainActivity_zc.this,"验证码错误注册失败",Toast.LENGTH_LONG).show();
                    }

                    break;

            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

}
