/*
 * Covers the data tab of MainActivity_zy1: for each game, a pager with team, player and hero
 * ranking pages, plus the TeamDetailActivity and PlayerDetailActivity opened from their rows. The
 * page helper switches pager tabs by title and returns the list of the page then current. The
 * requested helper checks which ids reached the server. Other tests build detail activities
 * straight from intents, to check unknown ids and activities destroyed before their answers
 * arrive.
 */
package com.fenrelia.dianjing.APP.fragment.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenrelia.dianjing.APP.AppTestBase;
import com.fenrelia.dianjing.APP.MainActivity_zy1;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.TeamDetailActivity;
import com.fenrelia.dianjing.APP.fragment.fragment_taba4_1;
import com.fenrelia.dianjing.APP.utils.PlayerDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import standin.StandIn;

public class DataTabTest extends AppTestBase {
    /**
     * Builds a fresh MainActivity_zy1 and taps the data tab, which shows the first game's screen.
     */
    private static Activity dataTab() {
        Activity a = Robolectric.buildActivity(MainActivity_zy1.class).setup().get();
        a.findViewById(R.id.data_ly).performClick();
        return a;
    }

    /** Taps the pager tab with the given title and returns the shown page's list once it has rows. */
    private static ListView page(Activity a, int tabsId, int pagerId, String title) throws InterruptedException {
        waitFor(() -> a.findViewById(pagerId) != null);
        TabLayout tabs = a.findViewById(tabsId);
        // Every tab with that title is clicked; if none matches, the current page is used
        // unchanged.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).view.performClick();
        }
        ViewPager pager = a.findViewById(pagerId);
        // Takes the fragment that the adapter's getItem gives for the current position and treats
        // its root view as the list. Waiting on getChildCount checks laid-out rows, not just
        // adapter items.
        ListView list = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Returns true once any recorded request line contains path, in whatever order the requests
     * came.
     */
    private static boolean requested(String path) {
        for (RecordedRequest r : StandIn.requests()) if (r.getRequestLine().contains(path)) return true;
        return false;
    }

    @Test
    public void firstGameShowsTeamPlayerAndHeroRankings() throws Exception {
        Activity a = dataTab();
        ListView teams = page(a, R.id.mytab4_1, R.id.home_vp4_1, "战队");
        // Each team row shows rank, short name, league and points, so 4 teams give 16 strings.
        // Player and hero rows have 5 fields each, so their first 10 strings are the first two
        // rows.
        assertEquals(Arrays.asList("1", "XH", "LPL", "1600", "2", "LM", "LPL", "1525",
                "3", "银河战队", "LPL", "1450", "4", "LY", "LPL", "1375"), texts(teams));
        ListView players = page(a, R.id.mytab4_1, R.id.home_vp4_1, "选手");
        assertEquals(6, players.getAdapter().getCount());
        assertEquals(Arrays.asList("1", "Ace", "星火战队", "5.8", "980", "2", "Blaze", "雷鸣战队", "5.2", "940"),
                texts(players).subList(0, 10));
        ListView heroes = page(a, R.id.mytab4_1, R.id.home_vp4_1, "英雄");
        assertEquals(4, heroes.getAdapter().getCount());
        assertEquals(Arrays.asList("1", "T0", "53%", "42%", "31%", "2", "T1", "50%", "35%", "25%"),
                texts(heroes).subList(0, 10));
    }

    @Test
    public void otherGameTabsLoadTheirOwnLists() throws Exception {
        Activity a = dataTab();
        page(a, R.id.mytab4_1, R.id.home_vp4_1, "战队");
        // Each entry holds a game's bottom-tab id, its tab layout, its pager and the gid its
        // requests must carry. The three arrays below list the expected first names in the same
        // order.
        int[][] games = {{R.id.tv_taba4_2, R.id.mytab4_2, R.id.home_vp4_2, 2},
                {R.id.tv_taba4_3, R.id.mytab4_3, R.id.home_vp4_3, 3}, {R.id.tv_taba4_4, R.id.mytab4_4, R.id.home_vp4_4, 7}};
        String[] firstTeam = {"YG", "GT", "CC"};
        String[] firstPlayer = {"Gale", "Mako", "Sage"};
        String[] firstHero = {"斧王", "狙击手", "云中君"};
        for (int g = 0; g < games.length; g++) {
            a.findViewById(games[g][0]).performClick();
            List<String> teams = texts(page(a, games[g][1], games[g][2], "战队"));
            // Index 1 is the first team's name; index 0 is its rank.
            assertEquals(firstTeam[g], teams.get(1));
            assertEquals(firstPlayer[g], texts(page(a, games[g][1], games[g][2], "选手")).get(1));
            assertTrue(requested("odTeamList?gid=" + games[g][3]));
            ListView heroes = page(a, games[g][1], games[g][2], "英雄");
            // The first hero is read from ViewAdapter3's curList rather than from the laid-out
            // rows.
            assertEquals(firstHero[g], ((ViewAdapter3) heroes.getAdapter()).curList.get(0).getHero_name());
        }
        // Going back to game 1 must show its own teams again, with XH first.
        a.findViewById(R.id.tv_taba4_1).performClick();
        assertEquals("XH", texts(page(a, R.id.mytab4_1, R.id.home_vp4_1, "战队")).get(1));
        // the pages of a game screen that was left went with it
        assertNull(((MainActivity_zy1) a).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_vp4_2 + ":0"));
    }

    @Test
    public void closedDetailsAreLeftAloneAndBackKeepsTheGameShown() throws Exception {
        int before = StandIn.requests().size();
        Intent team = new Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity.class)
                .putExtra("gid", "1").putExtra("team_uid", "102");
        Intent player = new Intent(RuntimeEnvironment.getApplication(), PlayerDetailActivity.class)
                .putExtra("gid", "1").putExtra("player_uid", "1002");
        // Each detail activity is created and destroyed at once. Once both requests are recorded,
        // their answers arrive with the activities already gone, and the test passes if nothing
        // throws.
        Robolectric.buildActivity(TeamDetailActivity.class, team).create().destroy();
        Robolectric.buildActivity(PlayerDetailActivity.class, player).create().destroy();
        waitFor(() -> StandIn.requests().size() >= before + 2);
        settle(500);

        MainActivity_zy1 a = (MainActivity_zy1) dataTab();
        page(a, R.id.mytab4_1, R.id.home_vp4_1, "战队");
        // A back press on the data tab leaves fragment_taba4_1 in maincontent4 rather than leaving
        // the game screen.
        a.onBackPressed();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.maincontent4) instanceof fragment_taba4_1);
    }

    @Test
    public void teamRowOpensTeamDetailWithIntroAndPlayers() throws Exception {
        Activity a = dataTab();
        ListView teams = page(a, R.id.mytab4_1, R.id.home_vp4_1, "战队");
        // Row 1 is the second team; its gid, team_uid and name go into the intent. The detail then
        // fills the title, a two-line intro and a two-player grid.
        teams.performItemClick(teams.getChildAt(1), 1, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("gid"));
        assertEquals("102", intent.getStringExtra("team_uid"));
        assertEquals("雷鸣战队", intent.getStringExtra("title"));

        Activity detail = Robolectric.buildActivity(TeamDetailActivity.class, intent).setup().get();
        TextView intro = detail.findViewById(R.id.titledes);
        waitFor(() -> intro.length() > 0);
        assertEquals("雷鸣战队", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("雷鸣战队成立于2016年。\n曾多次闯入季后赛。\n", intro.getText().toString());
        GridView grid = detail.findViewById(R.id.gridview);
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals(Arrays.asList("Blaze", "Frost"), texts(grid));
    }

    @Test
    public void playerRowOpensPlayerDetail() throws Exception {
        Activity a = dataTab();
        ListView players = page(a, R.id.mytab4_1, R.id.home_vp4_1, "选手");
        // Row 1 is the second player; its gid, player_uid and name go into the intent. The detail
        // then fills its team, name and country texts.
        players.performItemClick(players.getChildAt(1), 1, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("gid"));
        assertEquals("1002", intent.getStringExtra("player_uid"));
        assertEquals("Blaze", intent.getStringExtra("title"));

        Activity detail = Robolectric.buildActivity(PlayerDetailActivity.class, intent).setup().get();
        TextView team = detail.findViewById(R.id.teamtextview);
        waitFor(() -> team.length() > 0);
        assertEquals("雷鸣战队", team.getText().toString());
        assertEquals("Blaze", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("李强", ((TextView) detail.findViewById(R.id.nametextview)).getText().toString());
        assertEquals("中国", ((TextView) detail.findViewById(R.id.restextview)).getText().toString());
    }

    @Test
    public void unknownIdsKeepThePassedTitle() throws Exception {
        // Ids 999 and 9999 get no data. Each detail keeps the title from its intent, leaves its
        // other fields empty, sets no grid adapter and stays open.
        Intent team = new Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity.class)
                .putExtra("gid", "1").putExtra("team_uid", "999").putExtra("title", "无名战队");
        Activity teamDetail = Robolectric.buildActivity(TeamDetailActivity.class, team).setup().get();
        Intent player = new Intent(RuntimeEnvironment.getApplication(), PlayerDetailActivity.class)
                .putExtra("gid", "1").putExtra("player_uid", "9999").putExtra("title", "无名选手");
        Activity playerDetail = Robolectric.buildActivity(PlayerDetailActivity.class, player).setup().get();
        waitFor(() -> requested("team_id=999") && requested("player_id=9999"));
        settle(500);
        assertEquals("无名战队", ((TextView) teamDetail.findViewById(R.id.title)).getText().toString());
        assertEquals(0, ((TextView) teamDetail.findViewById(R.id.titledes)).length());
        assertNull(((GridView) teamDetail.findViewById(R.id.gridview)).getAdapter());
        assertEquals("无名选手", ((TextView) playerDetail.findViewById(R.id.title)).getText().toString());
        assertEquals(0, ((TextView) playerDetail.findViewById(R.id.teamtextview)).length());
        assertFalse(teamDetail.isFinishing() || playerDetail.isFinishing());
    }
}
