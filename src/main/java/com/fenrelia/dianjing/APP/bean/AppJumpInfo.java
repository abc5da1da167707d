/*
 * Plain bean holding apkurl and tips strings with getters and setters. It has no logic of its own,
 * and both fields stay null until set.
 */
package com.fenrelia.dianjing.APP.bean;

/**
 * 版本更新信息：apk 下载地址和更新说明
 */
public class AppJumpInfo {

    private String apkurl;
    private String tips;

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
