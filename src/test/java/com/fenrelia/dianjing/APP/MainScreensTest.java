/*
 * Checks the two main activities, MainActivity_zy1 and MainActivity_zy. It covers the first-run
 * consent dialog and its agreement links, how each activity handles cancel, which fragment each
 * bottom tab puts into maincontent, and the update check that downloads an APK and starts its
 * install. Dialogs are found through Robolectric's list of shown dialogs, so a test also sees
 * dialogs from its own earlier activities. The download tests rely on the external storage root
 * that deviceStorage sets.
 */
package com.fenrelia.dianjing.APP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.text.Spanned;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.fenrelia.dianjing.APP.bean.AppJumpInfo;
import com.fenrelia.dianjing.APP.fragment.fragment_taba1;
import com.fenrelia.dianjing.APP.fragment.fragment_taba2;
import com.fenrelia.dianjing.APP.fragment.fragment_taba3;
import com.fenrelia.dianjing.APP.fragment.fragment_taba4;
import com.fenrelia.dianjing.APP.fragment.fragment_taba5;
import com.fenrelia.dianjing.APP.utils.ClickableColorSpan;
import com.fenrelia.dianjing.APP.utils.DownLoaderUtils;
import com.fenrelia.dianjing.APP.utils.PeepDialog;
import com.fenrelia.dianjing.APP.utils.PeepVersionDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import standin.StandIn;

public class MainScreensTest extends AppTestBase {
    // As on a device, the public folders sit under the external storage root that the FileProvider's paths name;
    // one root for every test, since FileProvider keeps the roots it first read.
    @Before
    public void deviceStorage() {
        Path sdcard = new File("target/sdcard").getAbsoluteFile().toPath();
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
    }

    /**
     * Returns the first shown dialog of that type that is still showing, or null if there is none.
     * The isShowing check skips a dialog an earlier activity closed, so after a cancel the next
     * activity's dialog is the one found.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    // Tabs tapped faster than their lists arrive: the late answers reach fragments already replaced.
    private static void assertTabs(AppCompatActivity activity, int[] tabs, Class<?>... fragments) throws InterruptedException {
        // The activity must start with fragment_taba1 in maincontent. tabs and fragments are
        // paired by index, so they must have the same length. executePendingTransactions commits
        // each click's fragment change at once, before its class is checked.
        FragmentManager manager = activity.getSupportFragmentManager();
        assertTrue(manager.findFragmentById(R.id.maincontent) instanceof fragment_taba1);
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            manager.executePendingTransactions();
            assertEquals(fragments[i], manager.findFragmentById(R.id.maincontent).getClass());
        }
        settle(1000);
    }

    @Test
    public void firstRunDialogLinksOpenAgreements() {
        MainActivity_zy1 activity = Robolectric.buildActivity(MainActivity_zy1.class).setup().get();
        TextView con = shown(PeepDialog.class).findViewById(R.id.dialog_con);
        Spanned text = (Spanned) con.getText();
        ClickableColorSpan[] links = text.getSpans(0, text.length(), ClickableColorSpan.class);
        // getSpans promises no order, so the links are sorted by their start. The first covers
        // 《用户协议》 and opens MainActivity_xieyi11; the second covers 《隐私条款》 and opens
        // MainActivity_xieyi.
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        assertEquals(2, links.length);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私条款》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[0].onClick(con);
        assertEquals(MainActivity_xieyi11.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(con);
        assertEquals(MainActivity_xieyi.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunDialogCancelAsksAgainConfirmIsRemembered() {
        Robolectric.buildActivity(MainActivity_zy1.class).setup();
        PeepDialog dialog = shown(PeepDialog.class);
        // Cancel closes the dialog without remembering the choice, so the next activity asks
        // again. Confirm is remembered, so the third activity shows no dialog.
        dialog.findViewById(R.id.can_btn).performClick();
        assertFalse(dialog.isShowing());
        Robolectric.buildActivity(MainActivity_zy1.class).setup();
        dialog = shown(PeepDialog.class);
        assertNotNull(dialog);
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertFalse(dialog.isShowing());
        Robolectric.buildActivity(MainActivity_zy1.class).setup();
        assertNull(shown(PeepDialog.class));
    }

    @Test
    public void bottomTabsShowTheirFragments() throws Exception {
        assertTabs(Robolectric.buildActivity(MainActivity_zy1.class).setup().get(),
                new int[]{R.id.saishi_ly, R.id.bisai_ly, R.id.home_ly, R.id.data_ly, R.id.me_ly},
                fragment_taba2.class, fragment_taba3.class, fragment_taba1.class, fragment_taba4.class, fragment_taba5.class);
    }

    @Test
    public void alternateMainRadioTabsAndConsentCancel() throws Exception {
        MainActivity_zy activity = Robolectric.buildActivity(MainActivity_zy.class).setup().get();
        PeepDialog dialog = shown(PeepDialog.class);
        // Unlike MainActivity_zy1, MainActivity_zy answers cancel with a toast and keeps the
        // dialog up.
        dialog.findViewById(R.id.can_btn).performClick();
        assertEquals("您需要同意相关协议，才能继续使用！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Here btn_1 shows fragment_taba3 and btn_2 shows fragment_taba2, the reverse of the first
        // two bottom tabs on MainActivity_zy1.
        assertTabs(activity, new int[]{R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5},
                fragment_taba3.class, fragment_taba2.class, fragment_taba1.class, fragment_taba4.class, fragment_taba5.class);
    }

    @Test
    public void updateDownloadsAndStartsInstall() throws Exception {
        // The file is deleted first, so its 4096-byte length can only come from this run's
        // download.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "apk/vinstall.apk");
        apk.delete();
        Robolectric.buildActivity(MainActivity_zy.class).setup();
        waitFor(() -> shown(PeepVersionDialog.class) != null);
        TextView tips = shown(PeepVersionDialog.class).findViewById(R.id.dialog_desc);
        assertEquals("1.修复已知问题\n2.新增赛事数据页", tips.getText().toString());
        waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4096, apk.length());
        // The install is started from the application context, as a content URI under the app's
        // file provider authority with the APK MIME type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.fenrelia.dianjing.APP.fileProvider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void noApkNamedNoDialogAndDownloadErrorToasts() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Setting versionCode to 2 makes the update request carry version=2. Only requests
        // recorded after before are searched, so earlier tests' requests do not count. That answer
        // brings up no version dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = 2;
        int before = StandIn.requests().size();
        MainActivity_zy activity = Robolectric.buildActivity(MainActivity_zy.class).setup().get();
        waitFor(() -> {
            List<RecordedRequest> seen = StandIn.requests();
            return seen.subList(before, seen.size()).stream().anyMatch(r -> r.getRequestLine().contains("action=update&version=2"));
        });
        settle(500);
        assertNull(shown(PeepVersionDialog.class));
        AppJumpInfo info = new AppJumpInfo();
        // Port 1 on the loopback address has nothing to connect to, so the download fails and
        // shows the failure toast. It runs on its own thread rather than the test thread.
        info.setApkurl("http://127.0.0.1:1/download/app.apk");
        new Thread(() -> new DownLoaderUtils(activity).downloadUpdateApk(info)).start();
        waitFor(() -> "下载失败，稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the toasts first means the wait ends only on a toast from findNewVersionUI.
        // With empty tips and this APK address, that toast is the failure message too.
        ShadowToast.reset();
        info.setApkurl("http://api.sample-host.example/download/missing.apk");
        info.setTips("");
        new DownLoaderUtils(activity).findNewVersionUI(info);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载失败，稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
