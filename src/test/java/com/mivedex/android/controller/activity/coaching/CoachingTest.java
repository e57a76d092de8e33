/*
 * Exercises the coaching screen inside the main activity under one login. The list loads every row
 * of the coachings stub table, the team-member filter narrows it, and one form both schedules a
 * new session and changes an opened one. shown looks the fragment in R.id.frame up on every call,
 * so choose always reads the form that is currently displayed. After each save the stub rows are
 * read back to check the fields the app sent.
 */
package com.mivedex.android.controller.activity.coaching;

import static com.mivedex.android.AppDriver.await;
import static com.mivedex.android.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Coaching (a manager): the list and its filter, scheduling a session, opening and changing one. */
@RunWith(RobolectricTestRunner.class)
public class CoachingTest {

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static ListView openList(MainActivity main) {
        AppDriver.tapTile(main, "Coaching");
        ListView list = main.findViewById(R.id.coaching_list);
        // The list counts as loaded only when it shows every stub row, that is, unfiltered.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == StubData.rows("coachings").size());
        return list;
    }

    /** Selects the spinner's entry that shows the text, once every reply is in and the spinner has its entries. */
    private static void choose(MainActivity main, int spinnerId, String text) {
        // Waits until the spinner's last entry has more than one character, which rules out a
        // spinner still holding only an empty first entry. layout is rerun inside the wait so the
        // entry views reflect the latest data.
        Spinner spinner = shown(main).getView().findViewById(spinnerId);
        AppDriver.awaitReplies();
        await(() -> {
            AppDriver.layout(shown(main).getView());
            return spinner.getAdapter() != null && AppDriver.texts(spinner.getAdapter().getView(
                    spinner.getAdapter().getCount() - 1, null, spinner)).length() > 1;
        });
        // Scans the entries in order, so the first one whose text contains the text wins; no match
        // fails the test.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (AppDriver.texts(spinner.getAdapter().getView(i, null, spinner)).contains(text)) {
                spinner.setSelection(i);
                AppDriver.layout(shown(main).getView());
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static JsonObject coaching(String id) {
        // findFirst().get() throws when no coaching has that coach_id.
        return StubData.rows("coachings").stream().filter(c -> id.equals(c.get("coach_id").getAsString())).findFirst().get();
    }

    @Test
    public void theListFiltersByTeamMember() {
        MainActivity main = AppDriver.login("sara.adel", "Sara@2024");
        ListView list = openList(main);
        // The tap is repeated inside the wait until a dialog shows, because the dialog only opens
        // once the team list has loaded.
        await(() -> { AppDriver.tap(main.findViewById(R.id.teamMemberTextView)); return ShadowDialog.getLatestDialog() != null; });
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4); // "", All, Sara, Omar, Mona
        AppDriver.tap(main.findViewById(R.id.filter));
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("Mona Fathy", AppDriver.texts(list.getAdapter().getView(0, null, list)).split("\n")[0]);
    }

    @Test
    public void aScheduledSessionIsStored() {
        MainActivity main = AppDriver.login("sara.adel", "Sara@2024");
        openList(main);
        AppDriver.tap(main.findViewById(R.id.fab));
        choose(main, R.id.et_employee, "Mona Fathy");
        choose(main, R.id.et_territory, "Dokki");
        AppDriver.tap(main.findViewById(R.id.et_TO_time)); // a To time before any From time
        assertEquals("Please select from time", ShadowToast.getTextOfLatestToast());
        // The date dialog is accepted with its default date, today, which is checked below through
        // the first ten characters of coaching_date.
        AppDriver.tap(main.findViewById(R.id.et_date));
        AppDriver.tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // With full day ticked the stored from_time is 09:00, as checked below.
        AppDriver.tap(main.findViewById(R.id.checkbox_fullDay));
        ((EditText) main.findViewById(R.id.et_objective)).setText("Closing the call");
        int before = StubData.rows("coachings").size();
        AppDriver.tap(main.findViewById(R.id.t_add));
        await(() -> StubData.rows("coachings").size() == before + 1);
        // The new row is appended, so it sits at index before.
        JsonObject added = StubData.rows("coachings").get(before);
        assertEquals("3", added.get("emp_id").getAsString());
        assertEquals("4", added.get("minibrick_id").getAsString());
        assertEquals("09:00", added.get("from_time").getAsString());
        assertEquals(java.time.LocalDate.now().toString(), added.get("coaching_date").getAsString().substring(0, 10));
        assertEquals("Closing the call", added.get("coaching_obj").getAsString());
    }

    @Test
    public void schedulingWithoutAnEmployeeShowsTheServersMessageAndStoresNothing() {
        MainActivity main = AppDriver.login("sara.adel", "Sara@2024");
        openList(main);
        AppDriver.tap(main.findViewById(R.id.fab));
        // Only full day is set and no employee is chosen; the toast must ask for the employee and
        // the table must keep its three rows.
        AppDriver.tap(main.findViewById(R.id.checkbox_fullDay));
        AppDriver.tap(main.findViewById(R.id.t_add));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please choose the employee", ShadowToast.getTextOfLatestToast());
        assertEquals(3, StubData.rows("coachings").size());
    }

    @Test
    public void anOpenedSessionIsChanged() {
        MainActivity main = AppDriver.login("sara.adel", "Sara@2024");
        ListView list = openList(main);
        AppDriver.tap(list.getAdapter().getView(0, null, list).findViewById(R.id.txt_rep_name)); // newest: coach 3
        EditText objective = main.findViewById(R.id.et_objective);
        // Waits for the form to show coach 3's stored objective, which proves the fields have
        // loaded before any are changed.
        await(() -> objective.getText().toString().equals(coaching("3").get("coaching_obj").getAsString()));
        choose(main, R.id.et_territory, "Maadi");
        objective.setText("Key cardiology accounts, second visit");
        AppDriver.tap(main.findViewById(R.id.t_add));
        // After the save, minibrick_id must be 3 from the chosen territory, while emp_id must stay
        // 2.
        await(() -> coaching("3").get("coaching_obj").getAsString().endsWith("second visit"));
        assertEquals("3", coaching("3").get("minibrick_id").getAsString());
        assertEquals("2", coaching("3").get("emp_id").getAsString());
    }
}
