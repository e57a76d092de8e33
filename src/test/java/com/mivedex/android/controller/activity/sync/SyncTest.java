/*
 * These tests drive the app through login, the sync-in and sync-out menu items and the screens
 * that read the local cache. Going offline is simulated by clearing Robolectric's active network.
 * An unreachable server is simulated by stopping the stub server while the network still reads as
 * up. Sync in is judged by the rows it leaves in the local database, keyed by API path. Sync out
 * is judged by the queued count in that database and by the rows the stub store holds afterwards.
 * Seed rows are edited before a sync in, so that the cache carries the edit.
 */
package com.mivedex.android.controller.activity.sync;

import static com.mivedex.android.AppDriver.await;
import static com.mivedex.android.AppDriver.pickDateTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import com.google.gson.JsonParser;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.call.CallsDetails_activity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.activity.syncIn;
import com.mivedex.android.controller.activity.syncOut;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.stub.StubData;
import com.mivedex.stub.StubServer;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sync in fills the offline cache that screens read with no network; sync out sends the queued work (kept while it fails). */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * The app is only told it is offline through the shadow of this service, which online()
     * changes.
     */
    private final ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * This is captured at construction, while the test environment reports a connection, so that
     * online(true) can restore the same NetworkInfo after online(false) cleared it.
     */
    private final NetworkInfo network = cm.getActiveNetworkInfo();

    /**
     * With the active network set to null, the app sees no connection; passing true puts back the
     * info captured above.
     */
    void online(boolean on) {
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    /**
     * Counts the stub server's ToT rows whose emp_id matches. Screens and cache sizes are compared
     * against this, so the assertions follow the seed data rather than fixed numbers.
     */
    static long totsOf(String emp) {
        return StubData.rows("tots").stream().filter(t -> emp.equals(t.get("emp_id").getAsString())).count();
    }

    /** The name in the row of the calls list on screen that shows that day. */
    static View callOn(MainActivity main, String day) {
        // Rows are built fresh from the adapter instead of being read from on-screen children, so
        // a row outside the visible area can still be found.
        ListView list = main.findViewById(R.id.plan_list);
        int row = 0;
        // Walks up from row 0 and stops at the first row whose texts contain the ISO date, for
        // example "2024-05-01" for a call 20 days ago.
        while (!AppDriver.texts(list.getAdapter().getView(row, null, list)).contains(day)) {
            row++;
        }
        // The row is built again and its doctor-name view is returned, since tapping that view
        // opens the call.
        return list.getAdapter().getView(row, null, list).findViewById(R.id.txt_drname);
    }

    @Test
    public void syncInCachesTheToTsThatTheListShowsOffline() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        shadowOf(main).clickMenuItem(R.id.menu_sync_in);
        syncIn sync = AppDriver.started(syncIn.class);
        await(sync::isFinishing);
        // After a sync made online, the cache holds an entry for the ToT list path.
        assertNotNull(new DataBaseHelp(main).getData("/rest/employee/ToT"));

        // The second sync in runs with no network, and the list opened next must come from the
        // cache.
        online(false);
        shadowOf(main).clickMenuItem(R.id.menu_sync_in);
        await(AppDriver.started(syncIn.class)::isFinishing);
        AppDriver.tapTile(main, "Time-Off Territory");
        ListView list = main.findViewById(R.id.timeoff_list);
        // The offline list has as many rows as the server holds for employee 2, so the cached copy
        // was read whole.
        assertEquals(totsOf("2"), list.getAdapter().getCount());
        assertEquals("Training", ((android.widget.TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.txt_category)).getText().toString());
    }

    /**
     * Counts the rows of the local "data" table that have this api value. Try-with-resources
     * closes the cursor even if counting throws. After one sync, "/rest/employee/ToT" holds 1 row
     * and ToTDetails holds one row per ToT.
     */
    static int cachedRows(Context context, String api) {
        try (Cursor rows = new DataBaseHelp(context).getReadableDatabase()
                .rawQuery("SELECT * FROM data WHERE api = ?", new String[]{api})) {
            return rows.getCount();
        }
    }

    @Test
    public void aSyncInThatCannotReachTheServerKeepsTheLastOnesDataAndTheNextSyncReplacesIt() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        shadowOf(main).clickMenuItem(R.id.menu_sync_in);
        await(AppDriver.started(syncIn.class)::isFinishing);
        // Pending replies are let land here, so the cache is complete before the server goes down.
        AppDriver.awaitReplies();

        StubServer.stop(); // the network reads as up, but no request gets through
        shadowOf(main).clickMenuItem(R.id.menu_sync_in);
        syncIn failed = AppDriver.started(syncIn.class);
        AppDriver.awaitReplies();
        await(failed::isFinishing);
        // The server is restarted before the assertions, so the next sync can reach it.
        StubServer.start();
        // The failed sync leaves the earlier single row in place; it does not empty the cache.
        assertEquals(1, cachedRows(main, "/rest/employee/ToT"));

        shadowOf(main).clickMenuItem(R.id.menu_sync_in);
        await(AppDriver.started(syncIn.class)::isFinishing);
        AppDriver.awaitReplies();
        // Still one row after a successful sync, so a new sync replaces cached rows rather than
        // appending to them.
        assertEquals("the earlier sync's rows are gone", 1, cachedRows(main, "/rest/employee/ToT"));
        assertEquals(totsOf("2"), cachedRows(main, "/rest/employee/ToTDetails"));
    }

    @Test
    public void aCallSubmittedOfflineLeavesTheCachedHistoryOfTheAccountWithTheSameId() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        // Omar's call 1, 20 days ago at account 1, still planned: its id is also its account's id
        StubData.rows("calls").get(0).addProperty("status_id", "9");
        shadowOf(main).clickMenuItem(R.id.menu_sync_in);
        await(AppDriver.started(syncIn.class)::isFinishing);
        AppDriver.awaitReplies();

        online(false);
        AppDriver.tapTile(main, "Calls");
        String day = LocalDate.now().minusDays(20).toString();
        AppDriver.tap(callOn(main, day));
        AppDriver.tap(main.findViewById(R.id.t_submit));
        // The confirm dialog's positive button submits. With no network, the call is queued
        // instead of sent, which is why the queue count below is 1.
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, new DataBaseHelp(main).getCallCount());

        AppDriver.tap(callOn(main, day));
        // The history comes from the cache. Because this call's id equals its account's id, the
        // check shows that queuing the call left that cached history in place.
        AppDriver.tap(main.findViewById(R.id.tv_callhistory));
        ListView history = main.findViewById(R.id.history_list);
        assertTrue("the account's past calls", history.getAdapter() != null && history.getAdapter().getCount() > 0);
    }

    @Test
    public void aToTAddedOfflineIsSentBySyncOut() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        shadowOf(main).clickMenuItem(R.id.menu_sync_in);
        await(AppDriver.started(syncIn.class)::isFinishing);

        online(false);
        AppDriver.tapTile(main, "Time-Off Territory");
        AppDriver.tap(main.findViewById(R.id.fab));
        Spinner type = main.findViewById(R.id.et_type);
        type.setSelection(0);
        AppDriver.frame(); // the spinner reports its pick, and the category list follows the type
        ((Spinner) main.findViewById(R.id.et_category)).setSelection(1);
        AppDriver.frame();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        day.set(Calendar.HOUR_OF_DAY, 9);
        AppDriver.tap(main.findViewById(R.id.et_from1));
        // The From date is set to yesterday at 09:00, before the full-day checkbox is ticked.
        pickDateTime(day);
        AppDriver.tap(main.findViewById(R.id.checkbox));
        AppDriver.tap(main.findViewById(R.id.t_add));
        DataBaseHelp db = new DataBaseHelp(main);
        assertEquals(1, db.getCallCount());
        // The server's count is kept so the test can show that the failed send added no row.
        long before = totsOf("2");

        online(true);
        StubServer.stop(); // the network reads as up, but no request gets through
        shadowOf(main).clickMenuItem(R.id.menu_sync_out);
        syncOut failed = AppDriver.started(syncOut.class);
        AppDriver.awaitReplies();
        // Advances the main looper by 2 s, so the delayed close of the sync screen runs and
        // isFinishing can turn true.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(failed::isFinishing);
        StubServer.start();
        assertEquals("the ToT left the queue though sync out failed", 1, db.getCallCount());
        // Nothing reached the server while it was stopped.
        assertEquals(before, totsOf("2"));

        shadowOf(main).clickMenuItem(R.id.menu_sync_out);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        syncOut sync = AppDriver.started(syncOut.class);
        AppDriver.awaitReplies(); // the reply must reach the screen before it closes 2 s after start
        // The reply has arrived: the server holds one more ToT and the local queue is empty.
        assertEquals(before + 1, totsOf("2"));
        assertEquals(0, db.getCallCount());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(sync::isFinishing);
        // The sync screen returns REFRESH_FLAG as its result code to the screen that started it.
        assertEquals(BaseActivity.REFRESH_FLAG, shadowOf(sync).getResultCode());
        // The newest stub row is the last in the list, and it carries the category picked offline.
        assertEquals("2", StubData.rows("tots").get((int) StubData.rows("tots").size() - 1).get("cat_id").getAsString());
    }

    @Test
    public void aCachedCallsSamplesKeepTheirBrandAndQuantityWhenSavedOffline() throws Exception {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        // Omar's planned call 5 carries 3 packs of Glycora XR: strength 404 of brand 2
        StubData.rows("calls").stream().filter(c -> "5".equals(c.get("call_id").getAsString())).findFirst().get()
                .add("strengths", JsonParser.parseString("[{\"brand_id\":\"2\",\"id\":\"404\",\"quantity\":\"3\"}]"));
        // Sync in runs after the samples were added, so the cached call 5 carries them.
        shadowOf(main).clickMenuItem(R.id.menu_sync_in);
        await(AppDriver.started(syncIn.class)::isFinishing);
        AppDriver.awaitReplies();

        online(false);
        AppDriver.tapTile(main, "Calls");
        AppDriver.tap(callOn(main, LocalDate.now().plusDays(2).toString())); // planned call 5, Ahmed Samir
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof CallsDetails_activity);
        // Saving with no network stores the request locally under the saveCall path, keyed by call
        // id 5.
        AppDriver.tap(main.findViewById(R.id.t_save));
        // The stored request body is parsed back and its first strength is read.
        JSONObject sample = new JSONObject(new DataBaseHelp(main).getCalls("/rest/calls/saveCall", "5").getResponse())
                .getJSONArray("strengths").getJSONObject(0);
        assertEquals("the sample's brand", "2", sample.optString("brand_id"));
        assertEquals("the sample's quantity", "3", sample.optString("quantity"));
    }
}
