/*
 * Drives the home screen of MainActivity_zy1 through its club pager pages and its news list. It
 * checks which rows each server answer produces, what paging and pull-to-refresh do to them, and
 * which extras a tapped row puts in the detail intent. Each test starts from a fresh activity
 * built in startMain. ScheduleAndRaceTest also imports the static helpers rows, requests, pull and
 * scrollTo, so changing them changes both classes. Network failure is made by pointing
 * http.proxyPort at a port nobody listens on, then restoring it.
 */
package com.fenrelia.dianjing.APP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandIn;

public class HomeTest extends AppTestBase {
    private MainActivity_zy1 main;

    @Before
    public void startMain() {
        main = Robolectric.buildActivity(MainActivity_zy1.class).setup().get();
    }

    /**
     * Reads one TextView from every adapter position, not only from the rows on screen. A null
     * convertView makes the adapter build a fresh row for each index, so 22 items give 22 strings
     * even when only a few are laid out. Every row must contain the given id, or the lookup or
     * cast fails.
     */
    static List<String> rows(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * Counts the recorded requests whose request line contains path. Tests read it before and
     * after an action to see whether that action sent a new request.
     */
    static int requests(String path) {
        return (int) StandIn.requests().stream().filter(r -> r.getRequestLine().contains(path)).count();
    }

    /**
     * Fakes a pull-down gesture fed straight to the refresh view: a press at y=20, a drag to y=200
     * and a release there, 180 pixels in all.
     */
    static void pull(View refresh) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 200, 0));
    }

    /**
     * setSelection alone only records the position. Measuring and laying out the list at its
     * current size right away brings that row on screen now, so the list's end-of-list handling
     * runs before the next wait.
     */
    static void scrollTo(ListView list, int position) {
        list.setSelection(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this finds
     * the club page inside the fragment in maincontent1. It returns null until the pager has
     * created that page, which is why one test polls on it.
     */
    private ListView clubPage(int position) {
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.maincontent1).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.home_vp + ":" + position);
        return page == null ? null : page.getView().findViewById(R.id.listview);
    }

    /**
     * Checks that the intent targets cls, launches that activity with it, and returns the titledes
     * text once it is non-empty.
     */
    private static String detailText(Class<? extends android.app.Activity> cls, Intent intent) throws InterruptedException {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        TextView text = Robolectric.buildActivity(cls, intent).setup().get().findViewById(R.id.titledes);
        waitFor(() -> text.length() > 0);
        return text.getText().toString();
    }

    @Test
    public void clubNewsByGameOpenArticles() throws Exception {
        // Page 0 lists every game; 17 rows, with the invalid entry left out, is the first answer
        // after filtering.
        ListView all = clubPage(0);
        waitFor(() -> all.getCount() > 0);
        List<String> page1 = rows(all, R.id.titletxt);
        assertEquals(17, page1.size());
        assertEquals("春季赛首周：新人中单一战成名", page1.get(0));
        assertFalse(page1.contains("（无效条目）"));
        assertTrue(texts(all).contains("KPL夏季赛赛程公布"));

        ((TabLayout) main.findViewById(R.id.mytab)).getTabAt(1).select();
        ListView lol = clubPage(1);
        waitFor(() -> lol.getCount() > 0);
        assertEquals(List.of("春季赛首周：新人中单一战成名", "打野位版本理解：节奏才是关键", "转会期盘点：五位选手换新东家",
                "季中赛前瞻：四强之争", "下路组合数据回顾", "上单英雄池分析", "全明星投票开启", "赛季中期MVP排行"), rows(lol, R.id.titletxt));

        // Row 1 of that page puts aid 5004 and type 8 in the intent, and its detail activity loads
        // the article body for that id.
        lol.performItemClick(lol.getChildAt(1), 1, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("5004", intent.getStringExtra("aid"));
        assertEquals("8", intent.getStringExtra("type"));
        assertEquals("新版本野区经济下调。\n节奏型打野更受青睐。\n", detailText(GameDetailActivity.class, intent));

        // Scrolling to the last of the 17 rows loads the next page, 17 plus 5 giving 22. The
        // HashSet check shows that no appended title repeats an existing one.
        scrollTo(all, all.getCount() - 1);
        waitFor(() -> all.getCount() > 17);
        List<String> both = rows(all, R.id.titletxt);
        assertEquals(22, both.size());
        assertEquals(22, new HashSet<>(both).size());
        assertEquals("道具投掷点位合集", both.get(21));
    }

    @Test
    public void clubPagesComeBackBackClosesAndRecreate() throws Exception {
        // Switching to the news tab and back rebuilds the club pager, and page 0 must again hold
        // its 17 rows.
        main.findViewById(R.id.tv_taba1_2).performClick();
        waitFor(() -> main.findViewById(R.id.xlistView) != null);
        main.findViewById(R.id.tv_taba1_1).performClick();
        waitFor(() -> clubPage(0) != null && clubPage(0).getCount() == 17);
        main.findViewById(R.id.saishi_ly).performClick();
        settle(100);
        // A back press here finishes the activity. The next line builds and recreates another one,
        // and the test passes if neither step throws.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        Robolectric.buildActivity(MainActivity_zy1.class).setup().recreate();
    }

    @Test
    public void newsListPagesRefreshesAndOpensItem() throws Exception {
        main.findViewById(R.id.tv_taba1_2).performClick();
        waitFor(() -> main.findViewById(R.id.xlistView) != null);
        ListView news = main.findViewById(R.id.xlistView);
        waitFor(() -> news.getCount() > 0);
        List<String> page1 = rows(news, R.id.title_txt);
        assertEquals(20, page1.size());
        assertEquals("战队官宣新赛季阵容", page1.get(0));
        assertEquals("已读 300", rows(news, R.id.title_num).get(0));
        // Replaces the adapter's public curNewsList with a copy whose addAll records the calling
        // thread, so the test can see which thread appends loaded rows.
        Set<Thread> writers = ConcurrentHashMap.newKeySet();
        Field field = news.getAdapter().getClass().getField("curNewsList");
        field.setAccessible(true);
        field.set(news.getAdapter(), new ArrayList<Object>((List<?>) field.get(news.getAdapter())) {
            @Override
            public boolean addAll(Collection<?> c) {
                writers.add(Thread.currentThread());
                return super.addAll(c);
            }
        });

        // Position 19 is the last of the 20 first-page rows; reaching it appends 5 more, 25 in
        // all.
        scrollTo(news, 19);
        waitFor(() -> news.getCount() > 20);
        assertEquals(25, news.getCount());
        assertEquals("赛季总结：十大名场面", rows(news, R.id.title_txt).get(24));

        // The refresh goes back to the first 20 rows instead of keeping 25. writers then holds
        // only the test thread, so every addAll ran on the thread that runs the main looper, and
        // at least one did run.
        scrollTo(news, 0);
        pull(main.findViewById(R.id.xRefreshView));
        waitFor(() -> news.getCount() == 20);
        settle(300);
        assertEquals(page1, rows(news, R.id.title_txt));
        assertEquals(Set.of(Thread.currentThread()), writers);

        // Row 2 sends its id and title as extras, and the detail activity shows that title
        // followed by the body line.
        news.performItemClick(news.getChildAt(2), 2, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("103", intent.getStringExtra("id"));
        assertEquals("老将复出首秀拿下MVP", intent.getStringExtra("title"));
        assertEquals("老将复出首秀拿下MVP。\n更多详情请关注后续报道。\n", detailText(NewsDtailActivity.class, intent));
    }

    @Test
    public void errorsKeepListAndTitle() throws Exception {
        main.findViewById(R.id.tv_taba1_2).performClick();
        waitFor(() -> main.findViewById(R.id.xlistView) != null);
        ListView news = main.findViewById(R.id.xlistView);
        waitFor(() -> news.getCount() == 20);
        View refresh = main.findViewById(R.id.xRefreshView);
        // The try block closes the socket at once, so http.proxyPort then names a port with no
        // listener. The finally restores the saved value even if the pull throws.
        String port = System.getProperty("http.proxyPort");
        int before = requests("collection/mixture");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            pull(refresh);
            settle(500);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // The failed refresh leaves the 20 rows in place. A second pull, with the port restored,
        // still sends a new collection/mixture request, so the failure did not leave refresh
        // stuck.
        assertEquals(20, news.getCount());
        pull(refresh);
        waitFor(() -> requests("collection/mixture") > before);

        // Ids 404 and 999 get answers with no content. The game detail stays blank, while the news
        // detail keeps the title passed in its intent and leaves the body empty.
        Intent article = new Intent(main, GameDetailActivity.class).putExtra("aid", "404").putExtra("type", "8");
        GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class, article).setup().get();
        Intent item = new Intent(main, NewsDtailActivity.class).putExtra("id", "999").putExtra("title", "传入标题");
        NewsDtailActivity detail = Robolectric.buildActivity(NewsDtailActivity.class, item).setup().get();
        waitFor(() -> requests("aid=404") > 0 && requests("detail?id=999") > 0);
        settle(500);
        assertEquals("", ((TextView) game.findViewById(R.id.title)).getText().toString());
        assertEquals("", ((TextView) game.findViewById(R.id.titledes)).getText().toString());
        assertEquals("传入标题", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.titledes)).getText().toString());
    }
}
