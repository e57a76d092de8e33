/*
 * These tests drive the time-off-territory list, its filters, the add screen and the detail
 * screen. Employee 2's rows in the stub "tots" store are both the expected data and the record of
 * what the app sent. New rows are appended to the stub list, so a count taken before an add is
 * also the index of the new row. Replies arrive asynchronously, so each test polls the store or
 * the screen with await, and screen() idles the looper before reading the fragment in the frame.
 */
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
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.stub.StubData;
import com.mivedex.stub.StubServer;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Time off territory: the list and its filter, adding one, opening one to change, submit or delete it. */
@RunWith(RobolectricTestRunner.class)
public class TotTest {

    /**
     * Returns the rows in store order rather than a count, so tests can index the row just added.
     */
    static List<JsonObject> totsOf(String emp) {
        return StubData.rows("tots").stream().filter(t -> emp.equals(t.get("emp_id").getAsString()))
                .collect(Collectors.toList());
    }

    static ListView openList(MainActivity main) {
        AppDriver.tapTile(main, "Time-Off Territory");
        ListView list = main.findViewById(R.id.timeoff_list);
        // The list's adapter is set only when the server reply arrives.
        await(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Returns the given number of days before today at the given hour with minute 0; seconds and
     * milliseconds keep the current time's values. For example, daysAgo(2, 9) is two days back at
     * 09:00.
     */
    static Calendar daysAgo(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c;
    }

    /**
     * Pending looper work runs first, so a fragment replacement started by a tap has committed.
     */
    static Fragment screen(MainActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void theListShowsMyTotsAndFiltersByStatus() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        ListView list = openList(main);
        assertEquals(totsOf("2").size(), list.getAdapter().getCount());
        // Row 0 of employee 2's list shows the "Training" category.
        assertTrue(AppDriver.texts(list.getAdapter().getView(0, null, list)).contains("Training"));

        AppDriver.tap(main.findViewById(R.id.statusTextView));
        pick("planned");
        AppDriver.tap(main.findViewById(R.id.filter));
        // The "planned" status filter leaves one row, "Annual leave".
        await(() -> list.getAdapter().getCount() == 1);
        assertTrue(AppDriver.texts(list.getAdapter().getView(0, null, list)).contains("Annual leave"));
    }

    @Test
    public void theFilterPickersWaitForTheFirstList() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        // All three pickers are tapped while the list reply is held back. The assertions after the
        // lock is released show that the list and the filter still work.
        synchronized (StubServer.class) { // the server answers under this lock: the list's reply is held back
            AppDriver.tapTile(main, "Time-Off Territory");
            AppDriver.tap(main.findViewById(R.id.statusTextView));
            AppDriver.tap(main.findViewById(R.id.typeTextView));
            AppDriver.tap(main.findViewById(R.id.teamMemberTextView));
        }
        ListView list = main.findViewById(R.id.timeoff_list);
        await(() -> list.getAdapter() != null);
        assertEquals(totsOf("2").size(), list.getAdapter().getCount());
        AppDriver.tap(main.findViewById(R.id.statusTextView));
        pick("planned");
        AppDriver.tap(main.findViewById(R.id.filter));
        await(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void aNewTotIsSavedAsPlannedOrSubmitted() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        openList(main);
        // The same form is filled twice: first saved, then submitted.
        for (String button : new String[] {"save", "submit"}) {
            int before = totsOf("2").size();
            AppDriver.tap(main.findViewById(R.id.fab));
            Fragment add = screen(main);
            assertTrue(add instanceof AddTot_activity);
            Spinner type = main.findViewById(R.id.et_type);
            // The type spinner is filled only after its reply, so selecting earlier would have
            // nothing to pick.
            await(() -> type.getAdapter() != null);
            type.setSelection(1);
            idle();
            ((Spinner) main.findViewById(R.id.et_category)).setSelection(2);
            idle();
            AppDriver.tap(main.findViewById(R.id.et_from1));
            // From 09:00 to 13:00, two days ago.
            pickDateTime(daysAgo(2, 9));
            AppDriver.tap(main.findViewById(R.id.et_TO));
            pickDateTime(daysAgo(2, 13));
            ((EditText) main.findViewById(R.id.et_note)).setText("Congress " + button);
            AppDriver.tap(main.findViewById(button.equals("save") ? R.id.t_add : R.id.t_submit));
            await(() -> totsOf("2").size() == before + 1);
            // The new row sits at index "before" among employee 2's rows.
            JsonObject tot = totsOf("2").get(before);
            assertEquals("6", tot.get("cat_id").getAsString());
            assertEquals("Congress " + button, tot.get("note").getAsString());
            // Saving stores status 2 and submitting stores status 1.
            assertEquals(button.equals("save") ? "2" : "1", tot.get("status_id").getAsString());
            if (button.equals("submit")) {
                // Submitting also shows a confirm dialog, which must be dismissed before the app
                // returns to the list.
                await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
                AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            }
            await(() -> screen(main) instanceof TimeOffListActivity);
        }
    }

    /**
     * Taps the row and asserts the detail fragment. It then waits until the From field shows a
     * value, so the test works on a loaded form.
     */
    static Fragment openRow(MainActivity main, ListView list, int position) {
        AppDriver.tapRow(list, position);
        Fragment tot = screen(main);
        assertTrue(tot instanceof Time_off_territory_activity);
        TextView from = main.findViewById(R.id.et_from1);
        await(() -> !from.getText().toString().isEmpty());
        return tot;
    }

    @Test
    public void aPlannedTotIsChangedAndSubmittedAnotherDeleted() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        JsonObject later = new JsonObject();
        // Keys and values alternate, and the loop below adds each pair. The 2099 dates sort this
        // row after the seeded ones.
        String[] kv = {"id", "9", "emp_id", "2", "cat_id", "3", "from_date", "2099-01-01T09:00:00+0000",
            "to_date", "2099-01-01T17:00:00+0000", "note", "", "status_id", "2"};
        for (int i = 0; i < kv.length; i += 2) {
            later.addProperty(kv[i], kv[i + 1]);
        }
        StubData.insert("tots", later);
        ListView list = openList(main);
        // Opens the second row of the list.
        openRow(main, list, 1);
        ((EditText) main.findViewById(R.id.et_note)).setText("Family trip, moved");
        AppDriver.tap(main.findViewById(R.id.et_from1));
        pickDateTime(daysAgo(3, 9));
        AppDriver.tap(main.findViewById(R.id.et_TO));
        pickDateTime(daysAgo(3, 17));
        AppDriver.tap(main.findViewById(R.id.t_submit));
        // The edited ToT is stub row 1, which turns status 1 once submitted.
        JsonObject tot = StubData.rows("tots").get(1);
        await(() -> "1".equals(tot.get("status_id").getAsString()));
        assertEquals("Family trip, moved", tot.get("note").getAsString());
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> screen(main) instanceof TimeOffListActivity);

        ListView again = main.findViewById(R.id.timeoff_list);
        // The list reloads with three rows: the two seeded and the one inserted above.
        await(() -> again.getAdapter() != null && again.getAdapter().getCount() == 3);
        // Row 2 is the 2099 row, and deleting it leaves employee 2 with two ToTs.
        openRow(main, again, 2);
        AppDriver.tap(main.findViewById(R.id.t_del));
        await(() -> totsOf("2").size() == 2);
    }

    @Test
    public void aPlannedTotGivenAnotherTypeIsSavedWithThatTypesFirstCategory() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        JsonObject casual = new JsonObject(); // Personal's third category, Casual leave
        String[] kv = {"id", "9", "emp_id", "2", "cat_id", "3", "from_date", "2099-01-01T09:00:00+0000",
            "to_date", "2099-01-01T17:00:00+0000", "note", "Moving house", "status_id", "2"};
        for (int i = 0; i < kv.length; i += 2) {
            casual.addProperty(kv[i], kv[i + 1]);
        }
        StubData.insert("tots", casual);
        openRow(main, openList(main), 2); // the list runs by start date: this one is last
        Spinner type = main.findViewById(R.id.et_type);
        // Waits until the form shows the row's saved type at position 0 before changing it.
        await(() -> type.getAdapter() != null && type.getSelectedItemPosition() == 0);
        type.setSelection(1); // Business: Training, Sales meeting, Medical conference
        idle();
        AppDriver.tap(main.findViewById(R.id.t_save));
        // Polls until the server's category differs from the original "3".
        await(() -> !"3".equals(casual.get("cat_id").getAsString()));
        // The row is saved with category 4, the first of the new type, and stays at status 2
        // because it was saved, not submitted.
        assertEquals("4", casual.get("cat_id").getAsString());
        assertEquals("2", casual.get("status_id").getAsString());
    }

    @Test
    public void aTotWithNoTypeIsNotStored() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        // With both types deleted, the type spinner has no entries.
        StubData.delete("tot_types", "tot_type_id", "1");
        StubData.delete("tot_types", "tot_type_id", "2");
        int before = StubData.rows("tots").size();
        openList(main);
        AppDriver.tap(main.findViewById(R.id.fab));
        screen(main);
        Spinner type = main.findViewById(R.id.et_type);
        await(() -> type.getAdapter() != null);
        assertEquals(0, type.getAdapter().getCount());
        AppDriver.tap(main.findViewById(R.id.checkbox)); // full day before a From date
        assertEquals(main.getString(R.string.msg_please_fill_from_date), ShadowToast.getTextOfLatestToast());
        AppDriver.tap(main.findViewById(R.id.t_add)); // no dates
        assertEquals("Please Enter From Date", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof AddTot_activity);
        AppDriver.tap(main.findViewById(R.id.et_from1));
        pickDateTime(daysAgo(1, 9));
        AppDriver.tap(main.findViewById(R.id.et_TO));
        pickDateTime(daysAgo(1, 12));
        // With dates set but no type, add returns to the list without storing a row.
        AppDriver.tap(main.findViewById(R.id.t_add));
        await(() -> screen(main) instanceof TimeOffListActivity);
        assertEquals(before, StubData.rows("tots").size());
    }
}
