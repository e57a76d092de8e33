package com.mivedex.android.controller.activity.tot;

import static com.mivedex.android.AppDriver.await;
import static com.mivedex.android.AppDriver.idle;
import static com.mivedex.android.AppDriver.pick;
import static com.mivedex.android.AppDriver.pickDateTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import com.google.gson.JsonObject;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.stub.StubData;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Time off territory: the list and its filter, adding one, opening one to change, submit or delete it. */
@RunWith(RobolectricTestRunner.class)
public class TotTest {

    static List<JsonObject> totsOf(String emp) {
        return StubData.rows("tots").stream().filter(t -> emp.equals(t.get("emp_id").getAsString()))
                .collect(Collectors.toList());
    }

    static ListView openList(MainActivity main) {
        AppDriver.tapTile(main, "Time-Off Territory");
        ListView list = main.findViewById(R.id.timeoff_list);
        await(() -> list.getAdapter() != null);
        return list;
    }

    static Calendar daysAgo(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c;
    }

    static Fragment screen(MainActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void theListShowsMyTotsAndFiltersByStatus() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        ListView list = openList(main);
        assertEquals(totsOf("2").size(), list.getAdapter().getCount());
        assertTrue(AppDriver.texts(list.getAdapter().getView(0, null, list)).contains("Training"));

        main.findViewById(R.id.statusTextView).performClick();
        pick("planned");
        main.findViewById(R.id.filter).performClick();
        await(() -> list.getAdapter().getCount() == 1);
        assertTrue(AppDriver.texts(list.getAdapter().getView(0, null, list)).contains("Annual leave"));
    }

    @Test
    public void aNewTotIsSavedAsPlannedOrSubmitted() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        openList(main);
        for (String button : new String[] {"save", "submit"}) {
            int before = totsOf("2").size();
            main.findViewById(R.id.fab).performClick();
            Fragment add = screen(main);
            assertTrue(add instanceof AddTot_activity);
            Spinner type = main.findViewById(R.id.et_type);
            await(() -> type.getAdapter() != null);
            type.setSelection(1);
            idle();
            ((Spinner) main.findViewById(R.id.et_category)).setSelection(2);
            idle();
            main.findViewById(R.id.et_from1).performClick();
            pickDateTime(daysAgo(2, 9));
            main.findViewById(R.id.et_TO).performClick();
            pickDateTime(daysAgo(2, 13));
            ((EditText) main.findViewById(R.id.et_note)).setText("Congress " + button);
            main.findViewById(button.equals("save") ? R.id.t_add : R.id.t_submit).performClick();
            await(() -> totsOf("2").size() == before + 1);
            JsonObject tot = totsOf("2").get(before);
            assertEquals("6", tot.get("cat_id").getAsString());
            assertEquals("Congress " + button, tot.get("note").getAsString());
            assertEquals(button.equals("save") ? "2" : "1", tot.get("status_id").getAsString());
            if (button.equals("submit")) {
                await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            await(() -> screen(main) instanceof TimeOffListActivity);
        }
    }
}
