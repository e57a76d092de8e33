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
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reminders: the quick view's list, adding one, changing and deleting one, one with no subject. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    static Fragment screen(MainActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static ListView openList(MainActivity main) {
        AppDriver.tapTile(main, "Quick View");
        TextView count = main.findViewById(R.id.txt_todayrimender);
        await(() -> !count.getText().toString().isEmpty());
        main.findViewById(R.id.r5).performClick();
        assertTrue(screen(main) instanceof ReminderList_activity);
        ListView list = main.findViewById(R.id.reminder_list);
        await(() -> list.getAdapter() != null);
        assertEquals(count.getText().toString(), String.valueOf(list.getAdapter().getCount()));
        return list;
    }

    static long remindersOf(String emp) {
        return StubData.rows("reminders").stream().filter(r -> emp.equals(r.get("emp_id").getAsString())).count();
    }

    @Test
    public void theQuickViewCountOpensTodaysRemindersAndBackReturnsToIt() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        ListView list = openList(main);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(AppDriver.texts(list.getAdapter().getView(0, null, list)).contains("Send samples report"));

        Intent remind = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("remind", "rem");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, remind).setup().get();
        assertTrue(screen(home) instanceof ReminderList_activity);
        home.onBackPressed();
        assertTrue(screen(home) instanceof Dashboard_activity);
    }

    @Test
    public void aNewReminderIsStoredAndListed() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        int shown = openList(main).getAdapter().getCount();
        long before = remindersOf("2");
        main.findViewById(R.id.fab).performClick();
        assertTrue(screen(main) instanceof AddReminder_activity);
        ((EditText) main.findViewById(R.id.et_subject)).setText("Call Dr. Nour");
        ((EditText) main.findViewById(R.id.et_note)).setText("About the congress");
        Calendar when = Calendar.getInstance();
        main.findViewById(R.id.et_from).performClick();
        pickDateTime(when);
        when.add(Calendar.MINUTE, 30);
        main.findViewById(R.id.et_to).performClick();
        pickDateTime(when);
        main.findViewById(R.id.t_add).performClick();
        await(() -> remindersOf("2") == before + 1);
        await(() -> screen(main) instanceof ReminderList_activity);
        ListView list = main.findViewById(R.id.reminder_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == shown + 1);
    }

    @Test
    public void aReminderIsChangedThenDeleted() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        ListView list = openList(main);
        for (String action : new String[] {"update", "delete"}) {
            list.getAdapter().getView(0, null, list).findViewById(R.id.l_reminder).performClick();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            UpdateReminder_activity update = AppDriver.started(UpdateReminder_activity.class);
            if (action.equals("update")) {
                ((EditText) update.findViewById(R.id.et_subject)).setText("Follow up with Dr. Samir");
                update.findViewById(R.id.t_update).performClick();
                await(update::isFinishing);
                assertEquals("Follow up with Dr. Samir", StubData.rows("reminders").get(1).get("reminder_subject").getAsString());
            } else {
                update.findViewById(R.id.t_cancle).performClick();
                await(update::isFinishing);
                assertEquals(0, StubData.rows("reminders").stream().filter(r -> "2".equals(r.get("reminder_id").getAsString())).count());
            }
            assertEquals(BaseActivity.REFRESH_FLAG, shadowOf(update).getResultCode());
            shadowOf(main).receiveResult(open, BaseActivity.REFRESH_FLAG, null);
            await(() -> action.equals("update") ? list.getAdapter().getCount() == 1
                    && AppDriver.texts(list.getAdapter().getView(0, null, list)).contains("Dr. Samir")
                    : list.getAdapter().getCount() == 0);
        }
    }

    @Test
    public void aReminderWithNoSubjectIsNotSent() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        openList(main);
        long before = StubData.rows("reminders").size();
        main.findViewById(R.id.fab).performClick();
        screen(main);
        main.findViewById(R.id.et_from).performClick();
        pickDateTime(Calendar.getInstance());
        main.findViewById(R.id.t_add).performClick();
        idle();
        assertEquals(main.getString(R.string.cev_enter_subject), ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof AddReminder_activity);
        assertEquals(before, StubData.rows("reminders").size());
    }
}
