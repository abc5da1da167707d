/*
 * Application subclass that stores itself in a static field on creation and initializes the cloud
 * SDK through AVOSCloud.initialize with an app id, key and server address.
 */
package com.fenrelia.dianjing.APP;

import android.app.Application;

import cn.leancloud.AVOSCloud;

public class BaseApplication extends Application {
    public static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        AVOSCloud.initialize(this, "APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", "http://leancloud.sample-host.example");
    }
}
