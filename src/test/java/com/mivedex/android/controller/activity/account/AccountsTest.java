/*
 * Exercises the accounts tile end to end, mostly as a rep and once as a manager. It covers listing
 * and filtering accounts, opening an account with its history and one past call, planning calls
 * through the date and time dialogs, saving a plan while offline, and reviewing accounts that wait
 * for approval. Each test logs in afresh, which reseeds the server's store, then drives taps
 * through AppDriver and checks either the screens' texts or the call rows the app wrote to the
 * store. The helpers load the list through its filter button, build rows straight from the
 * adapter, and lay out the home frame so that nested lists produce their rows.
 */
package com.mivedex.android.controller.activity.account;

import static com.mivedex.android.AppDriver.await;
import static com.mivedex.android.AppDriver.idle;
import static com.mivedex.android.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import com.google.gson.JsonObject;
import com.mivedex.android.model.database.DataBaseHelp;
import org.json.JSONObject;
import com.mivedex.android.controller.activity.call.Popup_activity;
import com.mivedex.stub.StubData;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.mivedex.android.controller.activity.NewCustomerCall2_activity;
import com.mivedex.android.controller.activity.NewCustomerCall3_ctivity;
import com.mivedex.android.controller.activity.NewCustomerCall_activity;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The accounts tile: list and filter, an account's details and history, planning calls. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Opens the tile, taps the filter to load the list, and loops the main looper until the list
     * turns visible, so callers get a list whose result is already on screen.
     */
    static ListView accounts(MainActivity main) {
        AppDriver.tapTile(main, "Accounts");
        ListView list = main.findViewById(R.id.plan_list);
        AppDriver.tap(main.findViewById(R.id.filter));
        await(() -> list.getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * Returns a detached row built fresh by the adapter; AppDriver.tap lays out such a root and
     * runs what it posted, so taps on these rows still reach the adapter's listeners.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The view of the fragment now in the home frame, laid out so lists draw their rows. */
    static View frame(MainActivity main) {
        // Idling first lets any pending fragment transaction commit, so findFragmentById returns
        // the fragment the last tap put into the frame.
        idle();
        View v = main.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
        // A 20000 px AT_MOST height lets a long form lay out every child, so texts() also sees
        // rows far below a phone screen.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 720, 20000);
        return v;
    }

    /**
     * Counts the adapter's items rather than laid-out children, so the number does not depend on
     * layout or on whether the list is visible.
     */
    static int items(MainActivity main, int id) {
        return ((RecyclerView) main.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void anAccountShowsItsDetailsHistoryAndAPastCall() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        ListView list = accounts(main);
        AppDriver.tap(row(list, 0).findViewById(R.id.txt_drfname));
        // The fragment swap is checked right after the tap; the account's details arrive later,
        // which is why the name is awaited next.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof NewCustomerCall_activity);
        TextView name = main.findViewById(R.id.et_dr_name);
        await(() -> name.getText().toString().equals("Ahmed Samir"));
        assertTrue(texts(frame(main)).contains("Cardivon"));

        AppDriver.tap(main.findViewById(R.id.tv_callhistory));
        ListView calls = main.findViewById(R.id.history_list);
        await(() -> calls.getAdapter() != null);
        // In the seed, the first account has two past calls.
        assertEquals(2, calls.getAdapter().getCount());
        // Tapping the second history row opens that past call, whose objective text and item lists
        // are checked below.
        AppDriver.tap(calls.getAdapter().getView(1, null, calls).findViewById(R.id.date));
        await(() -> texts(frame(main)).contains("Present Cardivon heart failure data"));
        await(() -> ((RecyclerView) main.findViewById(R.id.recy_sample)).getAdapter() != null);
        assertEquals(2, items(main, R.id.recy_brand));
        assertEquals(1, items(main, R.id.recy_sample));
        assertEquals(1, items(main, R.id.recy_material));
        assertEquals(0, items(main, R.id.recy_attendees));
        assertTrue(main.findViewById(R.id.recy_brand).isShown());
        ((Spinner) main.findViewById(R.id.spinner)).setSelection(1);
        idle();
        assertTrue(main.findViewById(R.id.recy_sample).isShown() && !main.findViewById(R.id.recy_brand).isShown());
    }

    @Test
    public void plannedCallsForTwoAccountsOnTwoDatesThenAPlainPlanReachTheStore() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        LocalDate day = LocalDate.now().plusDays(1);
        // The first pass adds a second date and the second pass saves a plain plan. After each
        // save the app starts a new home screen, and main is replaced with it at the end of the
        // pass.
        for (boolean anotherDate : new boolean[] {true, false}) { // a plain plan after one with a second date
            ListView list = accounts(main);
            // Tapping two rows selects the first two accounts, which have account ids 1 and 2 in
            // the seed.
            AppDriver.tap(row(list, 0).findViewById(R.id.txt_speciality));
            AppDriver.tap(row(list, 1).findViewById(R.id.txt_speciality));
            AppDriver.tap(main.findViewById(R.id.plancall));
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof Popup_activity);
            AppDriver.tap(main.findViewById(R.id.t_date));
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePickerDialog months are zero-based, hence the minus one.
            date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            AppDriver.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
            // The first child of lcall holds the time field of the first planned entry.
            AppDriver.tap(((LinearLayout) main.findViewById(R.id.lcall)).getChildAt(0).findViewById(R.id.t_time));
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(10, 30);
            AppDriver.tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
            if (anotherDate) {
                AppDriver.tap(main.findViewById(R.id.addDate));
            }
            // The number of rows before the save marks where the new rows begin. The first pass
            // expects 4 rows (2 accounts on 2 dates) and the second expects 2.
            int before = StubData.rows("calls").size();
            AppDriver.tap(main.findViewById(R.id.t_save));
            await(() -> StubData.rows("calls").size() > before);
            List<JsonObject> added = StubData.rows("calls").subList(before, StubData.rows("calls").size());
            assertEquals(anotherDate ? 4 : 2, added.size());
            assertEquals(day + "T10:30", added.get(0).get("call_date").getAsString().substring(0, 16));
            // The second added row in the first pass is expected on the day plus 8 days, which is
            // the date the added second date takes; in the plain pass it is the same day.
            assertEquals((anotherDate ? day.plusDays(8) : day).toString(), added.get(1).get("call_date").getAsString().substring(0, 10));
            assertEquals("1", added.get(0).get("account_id").getAsString());
            assertEquals("9", added.get(added.size() - 1).get("status_id").getAsString());
            // Saving queues a new activity start, and started() then builds it so the next pass
            // taps the fresh home screen.
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            main = AppDriver.started(MainActivity.class);
        }
    }

    @Test
    public void aPlanSavedAfterTheNetworkDropsIsQueuedWithAFullTimestamp() throws Exception {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        ListView list = accounts(main);
        AppDriver.tap(row(list, 0).findViewById(R.id.l_dr_detail));
        AppDriver.tap(main.findViewById(R.id.plancall));
        // January 5 of next year has a single-digit month and day, so the check below also covers
        // zero padding, with month 1 written as 01.
        LocalDate day = LocalDate.now().plusYears(1).withMonth(1).withDayOfMonth(5);
        AppDriver.tap(main.findViewById(R.id.t_date));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January because DatePickerDialog counts months from zero.
        date.updateDate(day.getYear(), 0, 5);
        AppDriver.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TextView t_time = ((LinearLayout) main.findViewById(R.id.lcall)).getChildAt(0).findViewById(R.id.t_time);
        AppDriver.tap(t_time);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        AppDriver.tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("09:05", t_time.getText().toString());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees itself as offline when the save is tapped.
        shadowOf(cm).setActiveNetworkInfo(null); // the network drops while the plan is open
        int before = StubData.rows("calls").size();
        AppDriver.tap(main.findViewById(R.id.t_save));
        // The plan is read back from the app's local database under its planCalls path key; the
        // first entry of its accounts array is the first selected account.
        JSONObject call = new JSONObject(new DataBaseHelp(main).getCalls("/rest/calls/planCalls", "").getResponse())
                .getJSONArray("accounts").getJSONObject(0);
        // The first 19 characters are date, T, and hours, minutes and seconds, so this checks that
        // the seconds are written.
        assertEquals(day + "T09:05:00", call.getString("call_date").substring(0, 19));
        // An unchanged row count shows that no plan reached the server.
        assertEquals(before, StubData.rows("calls").size());
    }

    @Test
    public void submitPlansACallPerAccountAtItsOwnTime() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        ListView list = accounts(main);
        AppDriver.tap(row(list, 0).findViewById(R.id.l_dr_detail));
        AppDriver.tap(row(list, 1).findViewById(R.id.l_dr_detail));
        AppDriver.tap(main.findViewById(R.id.plancall));
        int before = StubData.rows("calls").size();
        // Submitting without setting times gives each selected account its own slot today: the
        // first gets 09:30 and the second 10:00.
        AppDriver.tap(main.findViewById(R.id.t_submit));
        await(() -> StubData.rows("calls").size() == before + 2);
        for (int i = 0; i < 2; i++) {
            JsonObject call = StubData.rows("calls").get(before + i);
            assertEquals(i == 0 ? "1" : "2", call.get("account_id").getAsString());
            // The stored date carries a numeric offset (pattern xx, such as +0200) and is
            // converted to the device zone before it is compared with local wall-clock times.
            assertEquals(LocalDate.now() + (i == 0 ? "T09:30" : "T10:00"), OffsetDateTime.parse(call.get("call_date").getAsString(),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime().toString());
        }
    }

    @Test
    public void anAccountSelectedAfterDeselectingTheFirstGetsAFreeTime() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        ListView list = accounts(main);
        // Rows 0, 1 and 2 take 09:30, 10:00 and 10:30. Deselecting row 0 frees 09:30, yet row 3 is
        // expected at 11:00, after the latest slot still held. Rows 1 to 3 hold account ids 2 to
        // 4.
        for (int i : new int[] {0, 1, 2, 0, 3}) { // three selected (09:30, 10:00, 10:30), the first deselected, a fourth
            AppDriver.tap(row(list, i).findViewById(R.id.l_dr_detail));
        }
        AppDriver.tap(main.findViewById(R.id.plancall));
        int before = StubData.rows("calls").size();
        AppDriver.tap(main.findViewById(R.id.t_submit));
        await(() -> StubData.rows("calls").size() == before + 3);
        String[] ids = {"2", "3", "4"};
        String[] times = {"T10:00", "T10:30", "T11:00"};
        for (int i = 0; i < 3; i++) {
            JsonObject call = StubData.rows("calls").get(before + i);
            assertEquals(ids[i], call.get("account_id").getAsString());
            assertEquals("account " + ids[i], LocalDate.now() + times[i], OffsetDateTime.parse(call.get("call_date").getAsString(),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime().toString());
        }
    }

    @Test
    public void planningWithoutAnAccountShowsTheMessage() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        accounts(main);
        AppDriver.tap(main.findViewById(R.id.plancall));
        // With nothing selected, plan call only shows a toast and leaves the accounts list in the
        // frame.
        assertEquals(main.getString(R.string.msg_select_accounts), ShadowToast.getTextOfLatestToast());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof AccountsListActivity);
    }

    @Test
    public void aRepListsAndFiltersHisAccounts() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        ListView list = accounts(main);
        // The count is taken before filtering because the list is already visible, so the await
        // below also waits for the count to drop.
        int all = list.getAdapter().getCount();
        ((EditText) main.findViewById(R.id.et_name)).setText("Samir");
        AppDriver.tap(main.findViewById(R.id.filter));
        await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() < all);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(row(list, 0)).contains("Ahmed Samir"));
    }

    @Test
    public void aSpecialtyNarrowsTheList() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        ListView list = accounts(main);
        int all = list.getAdapter().getCount();
        // awaitReplies makes sure the specialties have loaded before the picker dialog is opened.
        AppDriver.awaitReplies();
        AppDriver.tap(main.findViewById(R.id.tv_specialties));
        AppDriver.pick("Endocrinology");
        AppDriver.tap(main.findViewById(R.id.filter));
        await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() < all);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(row(list, 0)).contains("Nadia Mostafa"));
    }

    @Test
    public void theNewAccountFormsAddShowsTheAccountsAndBackLeaves() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        accounts(main);
        AppDriver.tap(main.findViewById(R.id.fab));
        NewCustomerCall2_activity form = AppDriver.started(NewCustomerCall2_activity.class);
        AppDriver.tap(form.findViewById(R.id.t_add));
        // The form's add button puts the accounts list into the form's own frame.
        assertTrue(form.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof AccountsListActivity);
        AppDriver.tap(form.findViewById(R.id.img_back));
        // The form finishes only after two back taps: the first leaves the list that the add
        // button showed.
        AppDriver.tap(form.findViewById(R.id.img_back));
        assertTrue(form.isFinishing());
    }

    @Test
    public void anAccountWaitingApprovalIsReviewedFromTheQuickView() {
        MainActivity main = AppDriver.login("sara.adel", "Sara@2024");
        AppDriver.tapTile(main, "Quick View");
        AppDriver.tap(main.findViewById(R.id.r7));
        Accountapproval_activity approval = AppDriver.started(Accountapproval_activity.class);
        ListView list = approval.findViewById(R.id.accountapproval_list);
        // The seed holds ten accounts waiting for approval.
        assertEquals(10, list.getAdapter().getCount());
        AppDriver.tap(row(list, 0).findViewById(R.id.txt_speciality));
        NewCustomerCall3_ctivity review = AppDriver.started(NewCustomerCall3_ctivity.class);
        AppDriver.tap(review.findViewById(R.id.t_approve));
        // Both approve and reject start the approval screen again. started() takes each start in
        // turn, so the reject tap on the same review screen is checked on its own start.
        AppDriver.started(Accountapproval_activity.class);
        AppDriver.tap(review.findViewById(R.id.t_reject));
        Accountapproval_activity again = AppDriver.started(Accountapproval_activity.class);
        AppDriver.tap(again.findViewById(R.id.img_back));
        assertTrue(again.isFinishing());
    }
}
