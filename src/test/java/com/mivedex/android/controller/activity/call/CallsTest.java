/*
 * Exercises the calls tile: a manager filtering her team's calls, and a rep opening planned call 5
 * to record brands, samples, attendees and materials, then submitting, being refused, or
 * cancelling. Child screens are separate activities, so the test builds each one from the intent
 * the app queued and hands its result back to the home activity by hand with receiveResult.
 * Results are checked on call 5's row in the server's store, looked up by call_id, and then by the
 * colour its new state gives it in the calls list and in the account's call history.
 */
package com.mivedex.android.controller.activity.call;

import static com.mivedex.android.AppDriver.await;
import static com.mivedex.android.AppDriver.idle;
import static com.mivedex.android.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import com.google.gson.JsonObject;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.stub.StubData;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The calls tile: list and filter, record a planned call (brands, samples, attendees), submit, cancel. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    static ListView calls(MainActivity main) {
        // Counts the log lines tagged response before the tap and waits for one more, so the list
        // is read after this tile's reply rather than after an earlier one.
        int replies = ShadowLog.getLogsForTag("response").size();
        AppDriver.tapTile(main, "Calls");
        ListView list = main.findViewById(R.id.plan_list);
        await(() -> ShadowLog.getLogsForTag("response").size() > replies);
        return list;
    }

    static JsonObject call(String id) {
        // A linear search by call_id; get() throws NoSuchElementException when no row has that id.
        return StubData.rows("calls").stream().filter(c -> id.equals(c.get("call_id").getAsString())).findFirst().get();
    }

    /** Omar's planned call 5 (account 1), moved to yesterday so it may be submitted, opened from the list. */
    static MainActivity openPlannedCall() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        // The date is set after login, because login reseeds the store, and before the list loads,
        // so the list shows call 5 on yesterday's date.
        call("5").addProperty("call_date", LocalDate.now().minusDays(1) + "T10:00:00+0000");
        View row = listed(calls(main));
        assertTrue("planned call not listed", row != null);
        open(main, row);
        return main;
    }

    /** The calls list row of call 5 (Ahmed Samir, yesterday), or null. */
    static View listed(ListView list) {
        // The null checks let await poll this method before the list or its adapter exists.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains("Ahmed Samir") && texts(row).contains(LocalDate.now().minusDays(1).toString())) {
                return row;
            }
        }
        return null;
    }

    static void open(MainActivity main, View row) {
        AppDriver.tap(row.findViewById(R.id.txt_drname));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof CallsDetails_activity);
        await(() -> texts(main.findViewById(R.id.frame)).contains("Ahmed"));
    }

    static int colour(View row) {
        // The row's call_view background has to be a ColorDrawable, or the cast fails.
        return ((ColorDrawable) row.findViewById(R.id.call_view).getBackground()).getColor();
    }

    /** Back in the calls list, call 5 shows the colour of its new state, and so does its account's call history. */
    static void shownAs(MainActivity main, String colour) {
        // The row is looked up again on each poll because the list rebuilds its rows once the
        // state changes.
        await(() -> listed(main.findViewById(R.id.plan_list)) != null
                && colour(listed(main.findViewById(R.id.plan_list))) == Color.parseColor(colour));
        open(main, listed(main.findViewById(R.id.plan_list)));
        AppDriver.tap(main.findViewById(R.id.tv_callhistory));
        ListView history = main.findViewById(R.id.history_list);
        await(() -> history.getAdapter() != null);
        // Row 0 of the account's history is expected to be call 5.
        assertEquals(Color.parseColor(colour), colour(history.getAdapter().getView(0, null, history)));
    }

    /** Opens a child screen from the call form, adds a row, fills every row (last entries, quantity 2), submits, returns its result. */
    static void addRow(MainActivity main, int button, Class<? extends Activity> screen, int rows) {
        AppDriver.tap(main.findViewById(button));
        // The intent is peeked before started() takes it, because receiveResult below needs the
        // same request.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity child = AppDriver.started(screen);
        // Waiting for replies lets the child's spinners get their entries before rows are added.
        AppDriver.awaitReplies();
        idle();
        AppDriver.tap(child.findViewById(R.id.fab));
        ViewGroup list = child.findViewById(rows);
        // Loops until at least one spinner has entries and was set. A second pass then sets
        // spinners again, since the first pass's selections and idles may have changed other
        // spinners' entries.
        await(() -> setAll(list) > 0);
        setAll(list);
        AppDriver.tap(child.findViewById(R.id.t_submit));
        // The latest toast serves as the failure message when the child screen refuses to finish.
        assertTrue(ShadowToast.getTextOfLatestToast(), child.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Picks the last entry of every spinner that has entries and types 2 in every field; returns how many spinners it set. */
    static int setAll(View v) {
        int set = 0;
        // Spinner is tested before ViewGroup because a Spinner is itself a ViewGroup; without that
        // order its children would be walked instead of its selection being set. Empty spinners
        // are skipped and do not count.
        if (v instanceof Spinner && ((Spinner) v).getCount() > 0) {
            ((Spinner) v).setSelection(((Spinner) v).getCount() - 1);
            idle();
            set++;
        } else if (v instanceof EditText) {
            ((EditText) v).setText("2");
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                set += setAll(((ViewGroup) v).getChildAt(i));
            }
        }
        return set;
    }

    static void submit(MainActivity main) {
        AppDriver.tap(main.findViewById(R.id.t_submit));
        // Submitting asks for confirmation first, and the positive button of the newest dialog
        // confirms it.
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aManagerFiltersHerTeamsCallsByMemberStatusAndBrand() {
        MainActivity main = AppDriver.login("sara.adel", "Sara@2024");
        ListView list = calls(main);
        AppDriver.tap(main.findViewById(R.id.teamMemberTextView));
        AppDriver.pick("Mona Fathy");
        AppDriver.tap(main.findViewById(R.id.statusTextView));
        AppDriver.pick("planned");
        AppDriver.tap(main.findViewById(R.id.filter));
        // Filtering by member and by planned status should leave exactly two calls.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        String shown = texts(list.getAdapter().getView(0, null, list)) + texts(list.getAdapter().getView(1, null, list));
        assertTrue(shown, shown.contains("Rania Saleh") && shown.contains("Laila Hassan"));
    }

    @Test
    public void aRecordedCallIsSavedThenSubmitted() {
        MainActivity main = openPlannedCall();
        addRow(main, R.id.t_product, Product_activity.class, R.id.productList);
        addRow(main, R.id.t_sample, Sample_activity.class, R.id.parent_linear_layout);
        addRow(main, R.id.t_attendence, Attendees_activity.class, R.id.parent_linear_layout);
        addRow(main, R.id.t_material, PromotionalMaterail_activity.class, R.id.promotionList);
        ((EditText) main.findViewById(R.id.et_objective)).setText("Heart failure data");
        submit(main);
        // Status 8 is what call 5 carries once the submit has reached the store.
        await(() -> "8".equals(call("5").get("status_id").getAsString()));
        JsonObject c = call("5");
        assertEquals("Heart failure data", c.get("objective").getAsString());
        assertTrue(c.getAsJsonArray("brands").size() > 0);
        assertTrue(c.getAsJsonArray("strengths").size() > 0);
        assertTrue(c.getAsJsonArray("internalAttendees").size() > 0);
        // The quantity 2 is what setAll typed into the material row.
        assertEquals("2", c.getAsJsonArray("promotions").get(0).getAsJsonObject().get("quantity").getAsString());
        shownAs(main, "#008000");
    }

    @Test
    public void deletingTheTopOfTwoNewSampleRowsKeepsTheOtherRowsBrand() {
        MainActivity main = openPlannedCall();
        addRow(main, R.id.t_product, Product_activity.class, R.id.productList);
        AppDriver.tap(main.findViewById(R.id.t_sample));
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity samples = AppDriver.started(Sample_activity.class);
        AppDriver.awaitReplies();
        AppDriver.tap(samples.findViewById(R.id.fab));
        AppDriver.tap(samples.findViewById(R.id.fab));
        ViewGroup rows = samples.findViewById(R.id.parent_linear_layout);
        // Both new rows need product entries before the top row is deleted, so that the remaining
        // row is fully loaded.
        await(() -> ((Spinner) rows.getChildAt(0).findViewById(R.id.sp_product)).getCount() > 0
                && ((Spinner) rows.getChildAt(1).findViewById(R.id.sp_product)).getCount() > 0);
        AppDriver.tap(rows.getChildAt(0).findViewById(R.id.delete));
        ((Spinner) rows.getChildAt(0).findViewById(R.id.sp_product_list)).setSelection(1); // Glycora
        AppDriver.frame();
        AppDriver.tap(samples.findViewById(R.id.t_submit));
        shadowOf(main).receiveResult(request, shadowOf(samples).getResultCode(), shadowOf(samples).getResultIntent());
        idle();
        submit(main);
        await(() -> "8".equals(call("5").get("status_id").getAsString()));
        // Only the kept row should reach the store as a strength.
        assertEquals(1, call("5").getAsJsonArray("strengths").size());
        assertEquals("the kept row's brand", "2",
                call("5").getAsJsonArray("strengths").get(0).getAsJsonObject().get("brand_id").getAsString());
    }

    @Test
    public void theCallsDateAndTimeArePickedThroughTheTimeFieldThenSubmitted() {
        MainActivity main = openPlannedCall();
        java.util.Calendar when = java.util.Calendar.getInstance();
        when.add(java.util.Calendar.DATE, -2);
        when.set(java.util.Calendar.HOUR_OF_DAY, 10);
        when.set(java.util.Calendar.MINUTE, 15);
        AppDriver.tap(main.findViewById(R.id.et_time));
        AppDriver.pickDateTime(when);
        // The date field shows yyyy-MM-dd HH:mm, and the stored call_date is expected to start
        // with the same text with a T in place of the space.
        String picked = LocalDate.now().minusDays(2) + " 10:15";
        assertEquals(picked, ((android.widget.TextView) main.findViewById(R.id.et_date)).getText().toString());
        addRow(main, R.id.t_product, Product_activity.class, R.id.productList);
        submit(main);
        await(() -> "8".equals(call("5").get("status_id").getAsString()));
        assertTrue(call("5").get("call_date").getAsString().startsWith(picked.replace(' ', 'T')));
    }

    @Test
    public void submittingWithoutABrandIsRefused() {
        MainActivity main = openPlannedCall();
        // No product row was added, so the submit is refused with a toast and call 5 keeps status
        // 9.
        submit(main);
        assertEquals("Please enter atleast one brand", ShadowToast.getTextOfLatestToast());
        assertEquals("9", call("5").get("status_id").getAsString());
    }

    @Test
    public void aCancelledCallIsCancelledInTheStore() {
        MainActivity main = openPlannedCall();
        AppDriver.tap(main.findViewById(R.id.tv_cancel));
        // Cancelling sets call 5 to status 10, which the lists then show in red.
        await(() -> "10".equals(call("5").get("status_id").getAsString()));
        shownAs(main, "#FF0000");
    }
}
