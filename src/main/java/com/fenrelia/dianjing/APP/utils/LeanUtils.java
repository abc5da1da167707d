/*
 * Wraps user sign-up, login and a phone-unique custom user record on a cloud backend SDK. Each
 * public method starts an RxJava subscription and then returns a boolean field that the
 * subscriber's onNext sets. The value returned is whatever that field holds at the moment of
 * return. Successful logins also store the flag under "ok" through StorageUtil. addUser builds a
 * record with a salted password hash and passes it to havaUser, which queries by phone number and
 * saves the record only when no match arrives.
 */
package com.fenrelia.dianjing.APP.utils;

import android.util.Base64;
import android.util.Log;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.AVUser;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class LeanUtils {
	/**
	 * Only ever set to true, in the save callback inside havaUser; nothing in this class clears
	 * it.
	 */
	private boolean	isAdd	= false;	//用户是否已添加
	/**
	 * Starts true and is only ever set to false, in havaUser's onNext when a matching phone is
	 * found.
	 */
	private boolean	isLoad	= true;	//手机号是否唯一
	private boolean	isRegister = false;
	private boolean isLogin = false;
	private AVObject todo = new AVObject("user");
	private AVQuery<AVObject> query = new AVQuery<>("user");

	//注册
	public boolean registered(String name_rg, String phone, String password,
			String s) {
		// Username, password and phone are set on a new AVUser before sign-up. The value returned
		// is isRegister, which only the onNext below sets to true; nothing here sets it back to
		// false.
		AVUser user = new AVUser();
		user.setUsername(name_rg);
		user.setPassword(password);

		user.setMobilePhoneNumber(phone);     //添加手机号
		user.put("gender", "secret");           //性别设为保密
		user.signUpInBackground().subscribe(new Observer<AVUser>() {
			public void onSubscribe(Disposable disposable) {}

			public void onNext(AVUser user) {
				isRegister = true;
				// 注册成功
				System.out.println("注册成功。objectId：" + user.getObjectId());
			}

			public void onError(Throwable throwable) {
				// 注册失败（通常是因为用户名已被使用）
			}

			public void onComplete() {}
		});
		return isRegister;
	}

	//登录
	public boolean LoginUser(final String user, String pass){
		System.out.println("objectId：user  "+user);
		// Reset first, so a success from an earlier call does not carry over into this call's
		// return value.
		isLogin = false;
        AVUser.logIn(user, pass).subscribe(new Observer<AVUser>() {
            public void onSubscribe(Disposable disposable) {}
            public void onNext(AVUser user) {
                // 登录成功
                System.out.println("保存成功。objectId：" + user.getUsername());
                // Waits two seconds on the callback's thread before marking the login, which
                // delays both isLogin and the stored "ok" flag.
                try {Thread.sleep(2000);}catch (Exception e){e.getLocalizedMessage();}
                isLogin = true;
                // Persists the login flag under the key "ok"; it is always true at this point.
                StorageUtil.put("ok",isLogin);
            }
            public void onError(Throwable throwable) {
            	// 登录失败（可能是密码错误）
            }
            public void onComplete() {}
        });
        return isLogin;
    }

	//手机号登录
    public boolean loginPhone(String user,String pass){
        // Follows the same reset-then-subscribe pattern as LoginUser, but logs in by mobile number
        // and without the two-second wait.
        isLogin = false;
        AVUser.loginByMobilePhoneNumber(user, pass).subscribe(new Observer<AVUser>() {
            public void onSubscribe(Disposable disposable) {
                Log.d("objectId","onSubscribe");
            }
            public void onNext(AVUser user) {TestCallback.Callback callback=new TestCallback();
                // 登录成功
                System.out.println("保存成功。objectId：" + user.getUsername());

				isLogin = true;
				StorageUtil.put("ok",isLogin);
            }
            public void onError(Throwable throwable) {
                // 登录失败（可能是密码错误）
                Log.d("objectId","onError");
            }
            public void onComplete() {
                Log.d("objectId","onComplete");
            }
        });
        return isLogin;
    }



	/**
	 * The height argument is stored under the key "flag". The password is stored only as the
	 * output of hash, not as plain text.
	 */
	public boolean addUser(String name,String login,String pass,String height){
		todo = new AVObject("user");
		//添加姓名
        todo.put("name", name);
        //添加手机号
        todo.put("userPhone", login);
		todo.put("flag", height);
		//添加密码（只存加盐哈希）
        todo.put("pass", hash(pass));
		// The boolean from havaUser is not used; the method returns isAdd instead.
		havaUser(login, todo);
		return isAdd;
	}

	//密码的加盐哈希：盐:PBKDF2 值，均为 Base64
	public static String hash(String pass) {
		// Each call draws a fresh 16-byte random salt, so hashing the same password twice gives
		// different strings; checking a password needs the salt taken from the part before the
		// colon. PBKDF2 with HMAC-SHA1 runs 10000 iterations for a 256-bit key. The output is 24
		// Base64 characters of salt, a colon, and 44 of key: 69 in all.
		try {
			byte[] salt = new byte[16];
			new SecureRandom().nextBytes(salt);
			byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(pass.toCharArray(), salt, 10000, 256)).getEncoded();
			return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(key, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			// Reached only if the platform lacks the algorithm or rejects the key spec; it is
			// wrapped as an unchecked exception, so callers need no try.
			throw new IllegalStateException(e);
		}
	}
	
	/*
	 * 判断手机号是否唯一
	 * true：唯一
	 * false:有重复
	 * 唯一时保存 todo
	 * */
	private boolean havaUser(String login, final AVObject todo){
		//进行查询
        query.whereEqualTo("userPhone",login);
        // The record is saved in onComplete only when onNext delivered no match. found lives
        // inside this observer, so it reflects only this query. If the query ends in onError,
        // onComplete does not run and nothing is saved.
        query.getFirstInBackground().subscribe(new Observer<AVObject>() {
            private boolean found; //本次查询有重复

            public void onSubscribe(Disposable disposable) {

            }

            public void onNext(AVObject avObject) {
                // 查询成功
                Log.d("onNext",avObject.toJSONString());
                //如果有重复的手机号
                isLoad = false;
                found = true;
            }
            public void onError(Throwable throwable) {
                // 查询失败
            }
            public void onComplete() {
                if (found) {
                    return;
                }
                todo.saveInBackground().subscribe(new Observer<AVObject>() {
                    public void onSubscribe(Disposable disposable) {}
                    public void onNext(AVObject todo) {
                        // 成功保存之后，执行其他逻辑
                        System.out.println("保存成功。objectId：" + todo.getObjectId());
                        isAdd = true;
                    }
                    public void onError(Throwable throwable) {
                        // 异常处理
                    }
                    public void onComplete() {}
                });
            }
        });
        return isLoad;
	}

	void updateUserPass() {
		
	}
}
