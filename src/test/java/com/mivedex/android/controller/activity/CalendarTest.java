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
        JsonObject call = StubData.rows("calls").get(4);
        call.addProperty("call_date", LATE_TODAY);
        AppDriver.tapTile(rep, "Calendar");
        ListView day = rep.findViewById(R.id.day_list);
        await(() -> day.getAdapter() != null);
        assertTrue(shown(day).contains("Ahmed Samir"));

        MainActivity manager = AppDriver.login("sara.adel", "Sara@2024");
        StubData.rows("calls").get(4).addProperty("call_date", LATE_TODAY);
        AppDriver.tapTile(manager, "Calendar");
        ListView week = manager.findViewById(R.id.week_list);
        await(() -> week.getAdapter() != null);
        AppDriver.tap(manager.findViewById(R.id.t_week));
        assertEquals(View.VISIBLE, week.getVisibility());
        assertEquals(7, week.getAdapter().getCount());
        View today = week.getAdapter().getView(LocalDate.now().getDayOfWeek().getValue() % 7, null, week);
        ListView members = today.findViewById(R.id.list_team_view);
        assertTrue(shown(members).contains("Omar Nabil"));
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            View member = members.getAdapter().getView(i, null, members);
            if (texts(member).contains("Omar Nabil")) {
                AppDriver.tap(member.findViewById(R.id.tv_rep_name));
                break;
            }
        }
        await(() -> manager.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof CallsDetails_activity);
    }
}
