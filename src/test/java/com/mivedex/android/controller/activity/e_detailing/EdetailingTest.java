/*
 * Drives the presentation screen under one login. present opens the e-detailing grid, accepts the
 * account dialog and returns the screen once its three slides are in. Tests then rate slides, go
 * through the topic screen, stop the session and check the edetailing_sessions and slide_feedback
 * stub rows. The offline tests download the presentation into the local database through the
 * drawer menu, cut the network on the shadow ConnectivityManager, rebuild the screen with reopen
 * and later restore the network to sync. menu and slide open the drawer and step its animation
 * frames around each tap.
 */
package com.mivedex.android.controller.activity.e_detailing;

import static com.mivedex.android.AppDriver.await;
import static com.mivedex.android.AppDriver.idle;
import static com.mivedex.android.AppDriver.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.google.gson.JsonObject;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.activity.syncIn;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.stub.StubData;
import java.time.Duration;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** E-detailing: the presentations, showing one to an account, offline copy and sync. */
@RunWith(RobolectricTestRunner.class)
public class EdetailingTest {

    /** Opens the e-detailing grid and shows its first presentation to the first account offered. */
    private static PresentationDetailsActivity present() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        AppDriver.tapTile(main, "E-Detailing");
        RecyclerView grid = main.findViewById(R.id.rv);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        assertTrue(AppDriver.texts(AppDriver.row(grid, 0)).contains("Cardivon: 24-hour control"));
        AppDriver.tap(AppDriver.row(grid, 0).findViewById(R.id.titleTextView));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        PresentationDetailsActivity show = started(PresentationDetailsActivity.class);
        // The slides arrive after the screen starts, so the test waits for all three.
        await(() -> show.presentationList.size() == 3);
        return show;
    }

    private static List<JsonObject> feedback() {
        return StubData.rows("slide_feedback");
    }

    @Test
    public void presentToAnAccountWithFeedbackTopicsAndDuration() {
        PresentationDetailsActivity show = present();
        View pager = show.findViewById(R.id.presentationRVSlide);
        View slide = show.findViewById(R.id.image2);
        assertEquals(pager.getWidth() + "x" + pager.getHeight(), slide.getWidth() + "x" + slide.getHeight()); // the slide fills its page
        List<JsonObject> sessions = StubData.rows("edetailing_sessions");
        // Opening the screen creates a session as the last row of edetailing_sessions, and its id
        // must match the screen's sessionID.
        JsonObject session = sessions.get(sessions.size() - 1);
        assertEquals(show.sessionID, session.get("session_id").getAsString());
        int given = feedback().size();
        AppDriver.tap(show.findViewById(R.id.feedback_great));
        // A rating on the first slide adds one feedback row, for slide 1.
        await(() -> feedback().size() == given + 1);
        assertEquals("1", feedback().get(given).get("slide_id").getAsString());

        AppDriver.tap(show.findViewById(R.id.rightDot)); // "Next" brings back the controls the slide's first layout hid
        AppDriver.tap(show.findViewById(R.id.showTopic));
        ShowTopicActivity topics = started(ShowTopicActivity.class);
        // Row 1 of the topic list is the second topic; its first image is tapped.
        RecyclerView safety = AppDriver.row(topics.findViewById(R.id.alltopic_rv), 1).findViewById(R.id.rv_presentationImagesList);
        AppDriver.tap(AppDriver.row(safety, 0).findViewById(R.id.imagepresentation));
        Intent asked = shadowOf(show).getNextStartedActivityForResult().intent;
        // The topic screen's result intent is fed back with REFRESH_FLAG as the result code; the
        // next rating must then land on slide 3.
        shadowOf(show).receiveResult(asked, BaseActivity.REFRESH_FLAG, shadowOf(topics).getResultIntent());
        idle();
        AppDriver.tap(show.findViewById(R.id.feedback_bad));
        await(() -> feedback().size() == given + 2);
        assertEquals("3", feedback().get(given + 1).get("slide_id").getAsString());

        // Five seconds of looper time pass before stopping, so the stored duration must be 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppDriver.tap(show.findViewById(R.id.rightDot));
        AppDriver.tap(show.findViewById(R.id.stop));
        await(() -> !"0".equals(session.get("duration").getAsString()));
        assertEquals("5", session.get("duration").getAsString());
    }

    /** The presentation screen for presentation 1 and account 1, as the account picker starts it. */
    private static PresentationDetailsActivity reopen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentationDetailsActivity.class)
                .putExtra("account_list", "[\"1\"]").putExtra("presentationID", "1");
        // account_list is a JSON array string of account ids; setup takes the activity through
        // create, start and resume.
        return Robolectric.buildActivity(PresentationDetailsActivity.class, intent).setup().get();
    }

    /** Taps "Next" to show the toolbar if the slides hid it, opens its menu and taps the item; the drawer slides shut. */
    private static void menu(PresentationDetailsActivity show, int item) {
        if (!show.findViewById(R.id.navbutton).isShown()) {
            AppDriver.tap(show.findViewById(R.id.rightDot));
        }
        AppDriver.tap(show.findViewById(R.id.navbutton));
        slide(show);
        AppDriver.tap(show.findViewById(item));
        slide(show);
    }

    /** The frames that slide the drawer in or out. */
    private static void slide(PresentationDetailsActivity show) {
        DrawerLayout drawer = show.findViewById(R.id.drawer_layout1);
        // Each frame is followed by computeScroll so the drawer advances its scroll; twenty frames
        // are used so it finishes opening or closing.
        for (int frame = 0; frame < 20; frame++) {
            AppDriver.frame();
            drawer.computeScroll();
        }
    }

    @Test
    public void downloadPresentOfflineThenSyncTheFeedback() throws Exception {
        PresentationDetailsActivity show = present();
        List<JsonObject> sessions = StubData.rows("edetailing_sessions");
        JsonObject session = sessions.get(sessions.size() - 1);
        DataBaseHelp db = new DataBaseHelp(show);
        String api = "/rest/E_detailingService/getPresentationDetails";
        menu(show, R.id.l_download);
        // Download stores presentation 1's response under the API path; the stored JSON must hold
        // three slide images.
        await(() -> db.getEdetailingData(api, "1") != null);
        assertEquals(3, new JSONObject(db.getEdetailingData(api, "1").getResponse()).getJSONArray("SlidesImage").length());

        ConnectivityManager cm = (ConnectivityManager) show.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what makes the reopened screen work offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        PresentationDetailsActivity offline = reopen();
        assertEquals(3, offline.presentationList.size());
        AppDriver.tap(offline.findViewById(R.id.feedback_ok));
        // 7.1 seconds of looper time give a stored duration of 7 whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7100));
        AppDriver.tap(offline.findViewById(R.id.rightDot));
        AppDriver.tap(offline.findViewById(R.id.stop));
        // Offline, the rating and the duration are kept in the stored response's Feedback and
        // Duration fields instead of reaching the stub.
        JSONObject pending = new JSONObject(db.getEdetailingData(api, "1").getResponse());
        assertEquals("0", pending.getString("Feedback"));
        assertEquals("7", pending.getString("Duration"));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        int given = feedback().size();
        PresentationDetailsActivity sync = reopen();
        menu(sync, R.id.l_sync);
        // Sync must send the stored rating as one feedback row and put the duration on the session
        // row.
        await(() -> feedback().size() == given + 1 && "7".equals(session.get("duration").getAsString()));
        assertEquals("0", feedback().get(given).get("slide_feedback").getAsString());
        AppDriver.awaitReplies();
        // A second sync must add no feedback row and leave the duration at 7.
        menu(sync, R.id.l_sync);
        AppDriver.awaitReplies();
        assertEquals("7", session.get("duration").getAsString());
        assertEquals(given + 1, feedback().size());
    }

    @Test
    public void withOtherRowsCachedAPresentationWithNoRecordSyncsAndOpensOffline() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        // Sync-in fills the local database with other rows, so presentation 1 has no record of its
        // own while the table is not empty.
        shadowOf(main).clickMenuItem(R.id.menu_sync_in);
        await(started(syncIn.class)::isFinishing);
        menu(reopen(), R.id.l_sync);
        AppDriver.awaitReplies();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        PresentationDetailsActivity offline = reopen();
        // Offline with no record, the screen opens with no slides.
        assertEquals(0, offline.presentationList.size());
        AppDriver.tap(offline.findViewById(R.id.feedback_great)); // no slide to rate and no record to write: nothing happens
        AppDriver.tap(offline.findViewById(R.id.stop));
        // Neither tap writes a record for presentation 1.
        assertEquals(null, new DataBaseHelp(main).getEdetailingData("/rest/E_detailingService/getPresentationDetails", "1"));
    }
}
