/*
 * Checks the manager's location-history flow: choose a team member and a day, then see that
 * member's locations. openHistory goes through the Location Tracking grid and waits until the
 * history fragment has loaded its team list. The first test picks a member by name, sets
 * yesterday's date, taps track, and expects the history activity to receive that member's id and
 * list three places. The second test taps track with no member chosen and expects a toast and no
 * new activity.
 */
package com.mivedex.android.controller.activity.location;

import static com.mivedex.android.AppDriver.await;
import static com.mivedex.android.AppDriver.idle;
import static com.mivedex.android.AppDriver.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.ListView;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import java.time.LocalDate;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Location tracking: a manager picks a team member and a day and sees where that member was. */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {

    /** The manager's location grid: the map tile opens nothing, the history tile its form. */
    private static LocationsOfEmpFragment openHistory(MainActivity main) {
        AppDriver.tapTile(main, "Location Tracking");
        AppDriver.tap(AppDriver.row(main.findViewById(R.id.rv), 0).findViewById(R.id.txt));
        // getNextStartedActivity removes the intent it returns, so null here means the first tile
        // launched nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppDriver.tap(AppDriver.row(main.findViewById(R.id.rv), 1).findViewById(R.id.txt));
        // If the frame holds another fragment class after the second tap, this cast fails the
        // test.
        LocationsOfEmpFragment form = (LocationsOfEmpFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Reads the fragment's field directly; a non-null value means the member dialog will have
        // items when the test opens it.
        await(() -> form.reportEmployeeList != null);
        return form;
    }

    @Test
    public void aTeamMembersLocationsOfADay() {
        MainActivity main = AppDriver.login("sara.adel", "Sara@2024");
        LocationsOfEmpFragment form = openHistory(main);
        AppDriver.tap(form.getView().findViewById(R.id.teamMemberTextView));
        ShadowAlertDialog names = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Finds the item by its text, so the test does not depend on the order of the team list.
        names.clickOnItem(Arrays.asList(names.getItems()).indexOf("Omar Nabil"));
        idle();
        AppDriver.tap(form.getView().findViewById(R.id.dateTextView));
        AlertDialog day = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run 0 to 11, while LocalDate months run 1 to 12, hence the minus one
        // below. For example, March 5 becomes updateDate(year, 2, 5).
        LocalDate yesterday = LocalDate.now().minusDays(1);
        ((DatePicker) day.findViewById(R.id.dateTimePickerDate))
                .updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        AppDriver.tap(day.getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.tap(form.getView().findViewById(R.id.btn_trackEmp));
        LocationsOfEmpActivity history = started(LocationsOfEmpActivity.class);
        // The chosen member reaches the history activity as the emp_id extra "2".
        assertEquals("2", history.getIntent().getStringExtra("emp_id"));
        ListView list = history.findViewById(R.id.location_list);
        await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // getView builds the third row straight from the adapter, so no layout pass is needed to
        // read its texts.
        assertTrue(AppDriver.texts(list.getAdapter().getView(2, null, list)).contains("Maadi Chest Hospital"));
    }

    @Test
    public void trackingWithoutATeamMemberAsksForOne() {
        LocationsOfEmpFragment form = openHistory(AppDriver.login("sara.adel", "Sara@2024"));
        AppDriver.tap(form.getView().findViewById(R.id.btn_trackEmp));
        assertEquals("Please select employee", ShadowToast.getTextOfLatestToast());
        // Besides the toast, no intent may be queued: the form refuses to open the history without
        // a member.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
