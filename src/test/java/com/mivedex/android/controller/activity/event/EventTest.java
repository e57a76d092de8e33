/*
 * Drives the event-management screens through AppDriver and checks what they show against the
 * "events" rows in StubData. The first test logs in as a manager and compares the three status
 * counters and the list size with counts taken from the stub rows. It then opens the first event
 * and steps the section spinner through positions 1 to 6, asserting each time which fragment class
 * took over and waiting for a stub text to appear. Finally it backs out to the detail screen and
 * then to the list, which must still hold every event. The second test opens the new-event form
 * and taps two tabs, each of which must start its own activity.
 */
package com.mivedex.android.controller.activity.event;

import static com.mivedex.android.AppDriver.await;
import static com.mivedex.android.AppDriver.idle;
import static com.mivedex.android.AppDriver.started;
import static com.mivedex.android.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.ApprovalEventManage_activity;
import com.mivedex.android.controller.activity.AttachmentEvent_activity;
import com.mivedex.android.controller.activity.AttendeesEventManage_activity;
import com.mivedex.android.controller.activity.CostEventManage_activity;
import com.mivedex.android.controller.activity.DetailEventManage_activity;
import com.mivedex.android.controller.activity.EventDetail_activity;
import com.mivedex.android.controller.activity.Event_Attendees_activity;
import com.mivedex.android.controller.activity.InternalAudienceEventManage_activity;
import com.mivedex.android.controller.activity.SpeekerEventManage_activity;
import com.mivedex.android.controller.activity.Speeker_activity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.stub.StubData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Event management: the list with its counts, one event's sections, the new-event form's tabs. */
@RunWith(RobolectricTestRunner.class)
public class EventTest {

    /**
     * Looks up the fragment in R.id.frame on every call and keeps no reference, because each
     * navigation replaces that fragment.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Picks the section at that spinner position and waits until the new one shows the text. */
    private static void section(MainActivity main, int position, Class<?> expected, String text) {
        ((Spinner) shown(main).getView().findViewById(R.id.spinner)).setSelection(position);
        // Runs the spinner's selection callback and the fragment transaction it causes. Without
        // this, the old fragment would still be in the frame when its class is checked.
        idle();
        assertEquals(expected, shown(main).getClass());
        // The section text comes from a server reply, so it is polled. Each pass lays the new
        // fragment out again so that texts() sees rows bound since the last pass.
        await(() -> {
            AppDriver.layout(shown(main).getView());
            return texts(shown(main).getView()).contains(text);
        });
    }

    /**
     * Compares status_id as a string, so status "1" matches only rows stored as "1". For example,
     * three such rows give 3, and the test expects the pending counter to read "3".
     */
    private static long count(String status) {
        return StubData.rows("events").stream().filter(e -> status.equals(e.get("status_id").getAsString())).count();
    }

    @Test
    public void theListCountsTheEventsAndAnEventShowsEverySection() {
        MainActivity main = AppDriver.login("sara.adel", "Sara@2024");
        AppDriver.tapTile(main, "Event Management");
        long pending = count("1");
        TextView tvPending = main.findViewById(R.id.tv_pending_number);
        // The counters fill once the server replies, so only the pending one is awaited. The
        // approved and completed counters are then read without waiting.
        await(() -> tvPending.getText().toString().equals(String.valueOf(pending)));
        assertEquals(String.valueOf(count("2")), ((TextView) main.findViewById(R.id.tv_approved_number)).getText().toString());
        assertEquals(String.valueOf(count("3")), ((TextView) main.findViewById(R.id.tv_completed_number)).getText().toString());
        RecyclerView list = main.findViewById(R.id.event_list);
        // The adapter must reach the size of the whole events table, so the list shows events of
        // every status, not just one.
        await(() -> list.getAdapter().getItemCount() == StubData.rows("events").size());
        AppDriver.layout(list);
        assertTrue(texts(list).contains("Osteoporosis symposium"));

        // latest start first: the symposium (today+15) heads the list
        AppDriver.tap(AppDriver.row(list, 0).findViewById(R.id.txt_drname));
        assertEquals(DetailEventManage_activity.class, shown(main).getClass());
        await(() -> "Osteoporosis symposium".equals(
                ((TextView) shown(main).getView().findViewById(R.id.t_eventtitel)).getText().toString()));
        assertTrue(texts(shown(main).getView()).contains("Mohandessin Orthopedic Center auditorium"));

        // Opens a section and backs out once. The next checks prove that back returns to the
        // detail screen with only one fragment left in the manager.
        section(main, 1, InternalAudienceEventManage_activity.class, "Mona");
        main.onBackPressed();
        idle();
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        assertEquals(DetailEventManage_activity.class, shown(main).getClass());
        section(main, 1, InternalAudienceEventManage_activity.class, "Mona");
        // Each call starts from the fragment the previous call left, so every section screen must
        // carry the same spinner, with its positions mapped to these classes.
        section(main, 2, SpeekerEventManage_activity.class, "6000");
        section(main, 3, AttendeesEventManage_activity.class, "Mohandessin");
        section(main, 4, ApprovalEventManage_activity.class, "Approved within budget");
        section(main, 5, CostEventManage_activity.class, "Auditorium");
        section(main, 6, AttachmentEvent_activity.class, "budget.xlsx");

        // Backs out one step at a time, because the test does not fix how many back-stack entries
        // the sections left.
        while (!(shown(main) instanceof DetailEventManage_activity)) {
            main.onBackPressed();
            idle();
        }
        // Lets pending replies land before the spinners are read. The 7 entries cover positions 0
        // to 6 used above, and the brand spinner holds one entry.
        AppDriver.awaitReplies();
        assertEquals(7, ((Spinner) shown(main).getView().findViewById(R.id.spinner)).getCount());
        assertEquals(1, ((Spinner) shown(main).getView().findViewById(R.id.brand_spinner)).getCount());
        main.onBackPressed();
        idle();
        AppDriver.awaitReplies();
        // After leaving the detail screen, the list must again hold every stub event.
        assertEquals(StubData.rows("events").size(), ((RecyclerView) main.findViewById(R.id.event_list)).getAdapter().getItemCount());
    }

    @Test
    public void theNewEventFormOpensItsTabs() {
        MainActivity main = AppDriver.login("sara.adel", "Sara@2024");
        AppDriver.tapTile(main, "Event Management");
        AppDriver.tap(main.findViewById(R.id.fab));
        // started() returns the activity of that class that the previous tap launched, and fails
        // the test if none was launched.
        EventDetail_activity form = started(EventDetail_activity.class);
        AppDriver.tap(form.findViewById(R.id.t_speekar));
        started(Speeker_activity.class);
        // The form object stays usable after another activity was started, so this tap reaches the
        // form's attendees tab directly.
        AppDriver.tap(form.findViewById(R.id.t_attendees));
        Event_Attendees_activity attendees = started(Event_Attendees_activity.class);
        assertTrue(attendees.findViewById(R.id.attendees_list).isShown());
    }
}
