/*
 * Exercises reminders for the rep login against the "reminders" rows in StubData. openList goes
 * from the quick view's today-count to the reminder list and asserts the list size equals that
 * count, so each test starts from a filled list. The tests add a reminder, edit and then delete
 * the first listed one, and check that a reminder without a subject is refused. One test also
 * recreates MainActivity opened with a "remind" extra to check that its back stack is restored,
 * not added to. One test changes the default time zone, and restoreZone puts it back after each
 * test.
 */
package com.mivedex.android.controller.activity.reminder;

import static com.mivedex.android.AppDriver.await;
import static com.mivedex.android.AppDriver.idle;
import static com.mivedex.android.AppDriver.pickDateTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.AddReminder_activity;
import com.mivedex.android.controller.activity.Dashboard_activity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.stub.StubData;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reminders: the quick view's list, adding one, changing and deleting one, one with no subject. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Idles first so pending fragment transactions commit before the frame is read.
     */
    static Fragment screen(MainActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static ListView openList(MainActivity main) {
        AppDriver.tapTile(main, "Quick View");
        TextView count = main.findViewById(R.id.txt_todayrimender);
        await(() -> !count.getText().toString().isEmpty());
        AppDriver.tap(main.findViewById(R.id.r5));
        assertTrue(screen(main) instanceof ReminderList_activity);
        ListView list = main.findViewById(R.id.reminder_list);
        await(() -> list.getAdapter() != null);
        // The count text and the adapter size must agree; for example, a count of "1" means one
        // row.
        assertEquals(count.getText().toString(), String.valueOf(list.getAdapter().getCount()));
        return list;
    }

    /**
     * Counts every stored reminder of that employee, whatever its date, unlike the today-only
     * list.
     */
    static long remindersOf(String emp) {
        return StubData.rows("reminders").stream().filter(r -> emp.equals(r.get("emp_id").getAsString())).count();
    }

    @Test
    public void theQuickViewCountOpensTodaysRemindersAndBackReturnsToIt() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        ListView list = openList(main);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(AppDriver.texts(list.getAdapter().getView(0, null, list)).contains("Send samples report"));

        // The "remind" extra opens MainActivity straight on the reminder list.
        Intent remind = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("remind", "rem");
        ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class, remind).setup();
        // Records the entry count before recreating. If the restored activity pushed the list
        // again, the counts after recreating would differ.
        int entries = opened.get().getSupportFragmentManager().getBackStackEntryCount();
        MainActivity home = opened.recreate().get(); // the screen turned: its back stack is restored, not added to
        idle();
        assertEquals(entries, home.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(screen(home) instanceof ReminderList_activity);
        // One back press returns from the list to the dashboard.
        home.onBackPressed();
        assertTrue(screen(home) instanceof Dashboard_activity);
    }

    @Test
    public void aNewReminderIsStoredAndListed() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        int shown = openList(main).getAdapter().getCount();
        long before = remindersOf("2");
        AppDriver.tap(main.findViewById(R.id.fab));
        assertTrue(screen(main) instanceof AddReminder_activity);
        ((EditText) main.findViewById(R.id.et_subject)).setText("Call Dr. Nour");
        ((EditText) main.findViewById(R.id.et_note)).setText("About the congress");
        // From is set to now and To to 30 minutes later; pickDateTime drives the date and time
        // dialogs for the field just tapped.
        Calendar when = Calendar.getInstance();
        AppDriver.tap(main.findViewById(R.id.et_from));
        pickDateTime(when);
        when.add(Calendar.MINUTE, 30);
        AppDriver.tap(main.findViewById(R.id.et_to));
        pickDateTime(when);
        AppDriver.tap(main.findViewById(R.id.t_add));
        // Waits for the stored row, then for the list screen, then for the list to show one more
        // row than before.
        await(() -> remindersOf("2") == before + 1);
        await(() -> screen(main) instanceof ReminderList_activity);
        ListView list = main.findViewById(R.id.reminder_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == shown + 1);
    }

    /**
     * Captured when JUnit builds the instance for a test, before that test changes the zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The instant of a stored reminder time, to the minute. */
    static long minute(String stored) {
        // Parses a stored time with an offset such as +0400 and divides epoch seconds by 60, which
        // drops seconds. For example, 13:30:45+0400 and 09:30:00Z both give the same minute.
        return OffsetDateTime.parse(stored, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")).toEpochSecond() / 60;
    }

    @Test
    public void aReminderWithANewFromIsChangedThenDeleted() {
        // Sets the device offset to +04:00, so stored times must still match the picked instant
        // under it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dubai")); // +04:00, not the +02:00 the edit once sent
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        ListView list = openList(main);
        // The first pass edits the first row; the second reopens it and deletes it. Both passes
        // then hand the result back and wait for the list to change.
        for (String action : new String[] {"update", "delete"}) {
            AppDriver.tap(list.getAdapter().getView(0, null, list).findViewById(R.id.t_sub));
            // Peeks so the intent stays queued for started(), and keeps it to pair the result with
            // this request.
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            UpdateReminder_activity update = AppDriver.started(UpdateReminder_activity.class);
            if (action.equals("update")) {
                ((EditText) update.findViewById(R.id.et_subject)).setText("Follow up with Dr. Samir");
                Calendar when = Calendar.getInstance();
                // 13:30 today in the zone set above.
                when.set(Calendar.HOUR_OF_DAY, 13);
                when.set(Calendar.MINUTE, 30);
                AppDriver.tap(update.findViewById(R.id.et_from));
                pickDateTime(when); // only From: To is shown reset to the same moment
                AppDriver.tap(update.findViewById(R.id.t_update));
                await(update::isFinishing);
                assertEquals("Follow up with Dr. Samir", StubData.rows("reminders").get(1).get("reminder_subject").getAsString());
                // From and To are compared with the picked instant to the minute, whatever offset
                // the edit screen writes.
                assertEquals(when.getTimeInMillis() / 60000, minute(StubData.rows("reminders").get(1).get("reminder_from").getAsString()));
                assertEquals(when.getTimeInMillis() / 60000, minute(StubData.rows("reminders").get(1).get("reminder_to").getAsString()));
            } else {
                // t_cancle removes the reminder, and the store must then hold no row with
                // reminder_id "2".
                AppDriver.tap(update.findViewById(R.id.t_cancle));
                await(update::isFinishing);
                assertEquals(0, StubData.rows("reminders").stream().filter(r -> "2".equals(r.get("reminder_id").getAsString())).count());
            }
            // Both paths end with REFRESH_FLAG as the result code.
            assertEquals(BaseActivity.REFRESH_FLAG, shadowOf(update).getResultCode());
            // Hands the result to MainActivity with the intent that opened the edit screen, after
            // which the list must reload.
            shadowOf(main).receiveResult(open, BaseActivity.REFRESH_FLAG, null);
            // After the update, one row with the new subject is expected; after the delete, an
            // empty list.
            await(() -> action.equals("update") ? list.getAdapter().getCount() == 1
                    && AppDriver.texts(list.getAdapter().getView(0, null, list)).contains("Dr. Samir")
                    : list.getAdapter().getCount() == 0);
        }
    }

    @Test
    public void aReminderWithNoSubjectIsNotSent() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        openList(main);
        // Counts all stored reminders of every employee.
        long before = StubData.rows("reminders").size();
        AppDriver.tap(main.findViewById(R.id.fab));
        screen(main);
        AppDriver.tap(main.findViewById(R.id.et_from));
        // Only From is set, and the subject is left empty.
        pickDateTime(Calendar.getInstance());
        AppDriver.tap(main.findViewById(R.id.t_add));
        assertEquals(main.getString(R.string.cev_enter_subject), ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof AddReminder_activity);
        // The refusal is local: the form stays open and the store is unchanged.
        assertEquals(before, StubData.rows("reminders").size());
    }
}
