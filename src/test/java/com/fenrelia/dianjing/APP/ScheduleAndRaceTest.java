/*
 * Covers two bottom tabs of MainActivity_zy1: the match schedule in fragment_taba2, and the race
 * list in fragment_taba3 with its RaceDetailActivity. Tests read rows through HomeTest's helpers
 * and check paging and pull-to-refresh. They also show that failed or malformed answers leave the
 * shown rows as they were. Failures are made as in HomeTest, by pointing http.proxyPort at a
 * closed port and restoring it in a finally.
 */
package com.fenrelia.dianjing.APP;

import static com.fenrelia.dianjing.APP.HomeTest.pull;
import static com.fenrelia.dianjing.APP.HomeTest.requests;
import static com.fenrelia.dianjing.APP.HomeTest.rows;
import static com.fenrelia.dianjing.APP.HomeTest.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenrelia.dianjing.APP.bean.SaiShiBean;
import com.fenrelia.dianjing.APP.fragment.fragment_taba2;
import com.fenrelia.dianjing.APP.fragment.fragment_taba3;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;
import java.util.List;

public class ScheduleAndRaceTest extends AppTestBase {
    private MainActivity_zy1 main;

    @Before
    public void startMain() {
        main = Robolectric.buildActivity(MainActivity_zy1.class).setup().get();
    }

    /**
     * Taps a bottom tab, waits until maincontent holds a fragment of cls, and returns that
     * fragment's view.
     */
    private View tab(int id, Class<? extends Fragment> cls) throws InterruptedException {
        main.findViewById(id).performClick();
        waitFor(() -> cls.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.maincontent)));
        return main.getSupportFragmentManager().findFragmentById(R.id.maincontent).getView();
    }

    @Test
    public void scheduleShowsDatedMatchesAndRefreshReplacesThem() throws Exception {
        View page = tab(R.id.saishi_ly, fragment_taba2.class);
        ListView list = page.findViewById(R.id.xgridView);
        waitFor(() -> list.getCount() > 0);
        assertEquals(6, list.getCount());
        // Row 0 is the first match of its day, so it shows the date and weekday; row 1 falls on
        // the same day and shows neither. The date column thus gives one date per day and empty
        // text for each day's second match: 6 matches over 3 days.
        assertEquals(List.of("2024-06-10", "星期一", "17:00", "星火", "得分:2胜利:2", "VS", "雷鸣", "得分:1胜利:1"),
                texts(list.getAdapter().getView(0, null, list)));
        assertEquals(List.of("19:00", "银河", "得分:1胜利:1", "VS", "烈焰", "得分:2胜利:2"),
                texts(list.getAdapter().getView(1, null, list)));
        assertEquals(List.of("2024-06-10", "", "2024-06-11", "", "2024-06-12", ""), rows(list, R.id.game_title_date));
        assertEquals(List.of("雷鸣", "烈焰", "银河", "星火", "银河", "烈焰"), rows(list, R.id.game_nameb));

        // A refresh sends a new schdListThrough request, but the count stays 6 rather than 12, so
        // the answer replaces the rows.
        int before = requests("schdListThrough");
        pull(page.findViewById(R.id.xRefreshView));
        waitFor(() -> requests("schdListThrough") > before);
        settle(500);
        assertEquals(6, list.getCount());
    }

    @Test
    public void racesPageRefreshAndOpenDetail() throws Exception {
        View page = tab(R.id.bisai_ly, fragment_taba3.class);
        ListView list = page.findViewById(R.id.listview);
        waitFor(() -> list.getCount() > 0);
        List<String> page1 = rows(list, R.id.titletxt);
        assertEquals(17, page1.size());
        // The first page keeps 17 rows, and three races named in the answer are left out.
        assertFalse(page1.contains("夏日争霸赛") || page1.contains("极限单挑赛") || page1.contains("跨区对抗赛"));
        assertEquals(List.of("城市英雄联赛", "2/32 单人", "2024-07-01 10:00", "1000", "正在报名"),
                texts(list.getAdapter().getView(0, null, list)));
        assertEquals(List.of("正在报名", "比赛中", "已经结束"), rows(list, R.id.stateTxt).subList(0, 3));
        assertEquals("9/32 战队", rows(list, R.id.guimotxt).get(1));

        // Row 16 is the last of the 17; reaching it appends 4 races, 21 in all, with the first 17
        // unchanged.
        scrollTo(list, 16);
        waitFor(() -> list.getCount() > 17);
        List<String> both = rows(list, R.id.titletxt);
        assertEquals(page1, both.subList(0, 17));
        assertEquals(List.of("新手练习赛", "城市冠军赛", "女子邀请赛", "电竞嘉年华"), both.subList(17, 21));

        // Refresh drops the appended page and goes back to the first 17 rows.
        scrollTo(list, 0);
        pull(page.findViewById(R.id.xrefreshView));
        waitFor(() -> list.getCount() == 17);
        settle(300);
        assertEquals(page1, rows(list, R.id.titletxt));

        // Row 1 passes its uid and its whole SaiShiBean. The detail activity then fills reward,
        // address and an 8-cell grid from its own request.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RaceDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3002", intent.getStringExtra("uid"));
        assertEquals("高校电竞杯", ((SaiShiBean) intent.getSerializableExtra("saishiBean")).getName());
        RaceDetailActivity detail = Robolectric.buildActivity(RaceDetailActivity.class, intent).setup().get();
        TextView reward = detail.findViewById(R.id.reward);
        waitFor(() -> reward.length() > 0);
        assertEquals("2000", reward.getText().toString());
        assertEquals("上海", ((TextView) detail.findViewById(R.id.address)).getText().toString());
        assertEquals(8, ((GridView) detail.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void unknownRaceKeepsNameAndFailedRefreshStopsSpinner() throws Exception {
        View page = tab(R.id.bisai_ly, fragment_taba3.class);
        ListView list = page.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 17);
        String port = System.getProperty("http.proxyPort");
        int before = requests("match/app/query");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            pull(page.findViewById(R.id.xrefreshView));
            settle(500);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // A refused refresh keeps the 17 rows, and the next pull still reaches the server.
        assertEquals(17, list.getCount());
        pull(page.findViewById(R.id.xrefreshView));
        waitFor(() -> requests("match/app/query") > before);

        list.performItemClick(list.getChildAt(0), 0, 0);
        // putExtra replaces the uid of the row-0 intent with 404, whose detail answer has no
        // content. The title still comes from the passed SaiShiBean, and the reward stays empty.
        Intent intent = shadowOf(main).getNextStartedActivity().putExtra("uid", "404");
        RaceDetailActivity detail = Robolectric.buildActivity(RaceDetailActivity.class, intent).setup().get();
        waitFor(() -> requests("detail?id=404") > 0);
        settle(500);
        assertEquals("城市英雄联赛", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.reward)).getText().toString());
    }

    @Test
    public void badScheduleAnswerAndFailedLoadMoreLoseNothing() throws Exception {
        ListView matches = tab(R.id.saishi_ly, fragment_taba2.class).findViewById(R.id.xgridView);
        waitFor(() -> matches.getCount() == 6);
        fragment_taba2 schedule = (fragment_taba2) main.getSupportFragmentManager().findFragmentById(R.id.maincontent);
        // Feeds dispatch a non-JSON body, an empty body and JSON without a list; none of them
        // changes the 6 rows.
        for (String body : new String[]{"not found", "", "{\"ret\":0}"}) schedule.dispatch(body);
        assertEquals(6, matches.getCount());

        ListView list = tab(R.id.bisai_ly, fragment_taba3.class).findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 17);
        fragment_taba3 races = (fragment_taba3) main.getSupportFragmentManager().findFragmentById(R.id.maincontent);
        // A load-more that fails on the refused port does not use up the next page. The later
        // call, with the port restored, appends the page that starts at index 17 with 新手练习赛.
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            races.onLoadMore(false); // as the list calls it at its end
            settle(500);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        races.onLoadMore(false);
        waitFor(() -> list.getCount() > 17);
        assertEquals("新手练习赛", rows(list, R.id.titletxt).get(17));
    }
}
