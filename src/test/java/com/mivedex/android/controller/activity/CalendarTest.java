/*
 * Checks the calendar tile through its screens: a rep's day list and a manager's week view, both
 * built from call rows whose dates the test moves to late today in the server's store. Each
 * AppDriver.login restarts and reseeds that store, so each store edit has to come after its login
 * and before the tile is tapped. The week check scrolls to today's row, looks inside that row's
 * own team list, and taps a member to open the call details in the home frame.
 */
package com.mivedex.android.controller.activity;

import static com.mivedex.android.AppDriver.await;
import static com.mivedex.android.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import com.google.gson.JsonObject;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.call.CallsDetails_activity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.stub.StubData;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calendar tile: the day's own calls, and a manager's team week, whose call opens on a tap. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Builds every adapter row fresh with getView(i, null, list) instead of reading on-screen
     * children, so rows outside the visible area count too; the result is all their TextView
     * texts, one per line.
     */
    static String shown(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    /** 23:00 today in the device's zone, as the stand-in writes dates. */
    private static final String LATE_TODAY = LocalDate.now() + "T23:00:00" + new SimpleDateFormat("Z").format(new Date());

    @Test
    public void theDayShowsMyCallAndTheWeekMyTeamsCalls() {
        MainActivity rep = AppDriver.login("omar.nabil", "Omar@2024");
        // Seeded call row 4 is moved onto today so that it lands in the rep's day list whatever
        // day the test runs.
        JsonObject call = StubData.rows("calls").get(4);
        call.addProperty("call_date", LATE_TODAY);
        AppDriver.tapTile(rep, "Calendar");
        ListView day = rep.findViewById(R.id.day_list);
        // The day list has no adapter until the calendar reply is handled, so the main looper is
        // looped until one is set.
        await(() -> day.getAdapter() != null);
        assertTrue(shown(day).contains("Ahmed Samir"));

        // This second login reseeds the store, which discards the edit to row 4 above, so the loop
        // below sets that date again.
        MainActivity manager = AppDriver.login("sara.adel", "Sara@2024");
        for (int busy : new int[] {4, 5, 8}) { // a busy day: two of Omar's calls and one of Mona's
            StubData.rows("calls").get(busy).addProperty("call_date", LATE_TODAY);
        }
        AppDriver.tapTile(manager, "Calendar");
        ListView week = manager.findViewById(R.id.week_list);
        await(() -> week.getAdapter() != null);
        AppDriver.tap(manager.findViewById(R.id.t_week));
        assertEquals(View.VISIBLE, week.getVisibility());
        assertEquals(7, week.getAdapter().getCount());
        // DayOfWeek.getValue runs from 1 for Monday to 7 for Sunday, and % 7 turns Sunday into 0,
        // so this index fits a week list that starts on Sunday; a Wednesday gives 3.
        int today = LocalDate.now().getDayOfWeek().getValue() % 7;
        week.setSelection(today);
        AppDriver.frame();
        // setSelection followed by a frame lays today's row out as a child, and subtracting the
        // first visible position turns its adapter position into a child index.
        ListView members = week.getChildAt(today - week.getFirstVisiblePosition()).findViewById(R.id.list_team_view);
        assertEquals(3, members.getChildCount()); // on the screen, each within the day's list
        // The third member row ending inside the nested list's height shows that the day's list is
        // tall enough to draw all of its rows.
        assertTrue(members.getChildAt(2).getBottom() <= members.getHeight());
        assertTrue(texts(members).contains("Omar Nabil") && texts(members).contains("Mona Fathy"));
        for (int i = 0; i < members.getChildCount(); i++) {
            View member = members.getChildAt(i);
            if (texts(member).contains("Omar Nabil")) {
                AppDriver.tap(member.findViewById(R.id.tv_rep_name));
                break;
            }
        }
        await(() -> manager.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof CallsDetails_activity);
    }
}
