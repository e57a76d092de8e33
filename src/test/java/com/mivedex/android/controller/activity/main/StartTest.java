/*
 * Covers the app's entry path: the splash screen's version check, login with wrong and empty
 * input, the home grid per role, the quick-view counts, and a password change. Tests that build
 * SplashActivity or Login_activity directly start the stub server themselves. The splash tests
 * wait for a log entry under "versionUpdated", showing the version reply was handled, then advance
 * the main looper three seconds before checking what follows. Quick-view numbers are compared with
 * counts computed from StubData rows rather than fixed values.
 */
package com.mivedex.android.controller.activity.main;

import static com.mivedex.android.AppDriver.await;
import static com.mivedex.android.AppDriver.idle;
import static com.mivedex.android.AppDriver.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.EventMgmt_activity;
import com.mivedex.android.controller.activity.profile.ChangePassword_activity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.google.gson.JsonObject;
import com.mivedex.stub.StubData;
import com.mivedex.stub.StubServer;
import java.time.Duration;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start: splash and its version check, login, the home tiles, the quick view, a new password. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashChecksTheVersionThenOpensLogin() {
        AppDriver.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The version reply is handled off the test's control, so the log entry under this tag is
        // the signal to wait for.
        await(() -> ShadowLog.getLogsForTag("versionUpdated").size() > 0);
        // Advances the main looper's clock three seconds so posts delayed up to then run. Without
        // this, the splash would not yet have moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        started(Login_activity.class);
    }

    @Test
    public void aNewerVersionInTheStoreShowsTheUpdateDialog() throws Exception {
        AppDriver.startServer();
        JsonObject v2 = new JsonObject();
        v2.addProperty("version_number", "2");
        v2.addProperty("version_name", "2.0");
        v2.addProperty("force_update", true);
        // Stores an app_versions row with version_number "2" and force_update true, which the test
        // name treats as a newer store version than the app's.
        StubData.insert("app_versions", v2);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> ShadowLog.getLogsForTag("versionUpdated").size() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With the dialog showing, no activity has been queued, so the splash did not go on to
        // login.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordStaysOnLoginWithTheServersMessage() {
        AppDriver.startServer();
        Login_activity login = Robolectric.buildActivity(Login_activity.class).setup().get();
        AppDriver.typeLogin(login, "omar.nabil", "wrong");
        // The message comes from the server's reply, so the toast is awaited rather than read at
        // once.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // An empty user name is caught locally: idle() is enough, and the toast is the string
        // resource, not a server message.
        AppDriver.typeLogin(login, "", "x");
        idle();
        assertEquals(login.getString(R.string.login_enter_user_name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRepSeesHisTilesAndTheManagerHers() {
        MainActivity rep = AppDriver.login("omar.nabil", "Omar@2024");
        // The rep's stored emp_id is "2", the id the other tests use to filter stub rows for this
        // login.
        assertEquals("2", BMSPrefs.getString(rep, "emp_id"));
        GridView grid = rep.findViewById(R.id.grid_module);
        assertEquals(10, grid.getAdapter().getCount());

        MainActivity manager = AppDriver.login("sara.adel", "Sara@2024");
        grid = manager.findViewById(R.id.grid_module);
        // The manager's grid holds two more tiles than the rep's 10.
        assertEquals(12, grid.getAdapter().getCount());
        // Reads CoachingModule from the "Valustoringfile" preferences with an empty default, so a
        // missing key fails the comparison.
        assertEquals("1", manager.getSharedPreferences("Valustoringfile", Context.MODE_PRIVATE)
                .getString("CoachingModule", ""));
    }

    @Test
    public void quickViewShowsTheCountsOfTheStore() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        AppDriver.tapTile(main, "Quick View");
        // Computes the expected planned-calls figure with the same filter on emp_id and status_id,
        // then awaits the view text.
        long planned = StubData.rows("calls").stream()
                .filter(c -> "2".equals(c.get("emp_id").getAsString()) && "9".equals(c.get("status_id").getAsString()))
                .count();
        TextView calls = main.findViewById(R.id.txt_plancalls);
        await(() -> !calls.getText().toString().isEmpty());
        assertEquals(String.valueOf(planned), calls.getText().toString());
        // A reminder counts as today's when reminder_from begins with LocalDate.now().toString(),
        // the yyyy-MM-dd form.
        long today = StubData.rows("reminders").stream().filter(x -> "2".equals(x.get("emp_id").getAsString())
                && x.get("reminder_from").getAsString().startsWith(LocalDate.now().toString())).count();
        assertEquals(String.valueOf(today), ((TextView) main.findViewById(R.id.txt_todayrimender)).getText().toString());
        AppDriver.tap(main.findViewById(R.id.r6)); // the pending-events count opens the events
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof EventMgmt_activity);
    }

    @Test
    public void intelligenceTilesStayPutWhileTheCountsHaveNotArrived() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        // The try/finally restarts the server even if a tap throws, so the stub is running again
        // for what follows.
        StubServer.stop(); // the counts requests fail, as with a server that does not answer
        try {
            AppDriver.tapTile(main, "Quick View");
            AppDriver.awaitReplies();
            // With no counts arrived, tapping these three tiles must launch nothing and leave the
            // quick view on screen.
            for (int tile : new int[] {R.id.r9, R.id.r10, R.id.r11}) {
                AppDriver.tap(main.findViewById(tile));
            }
        } finally {
            StubServer.start();
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(main.findViewById(R.id.txt_plancalls).isShown());
    }

    @Test
    public void aChangedPasswordIsTheOneThatLogsIn() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        ChangePassword_activity change = Robolectric.buildActivity(ChangePassword_activity.class).setup().get();
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("Omar@2024");
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("Omar@2025");
        ((EditText) change.findViewById(R.id.et_confirm_pwd)).setText("Omar@2025");
        AppDriver.tap(change.findViewById(R.id.t_update));
        // peekNextStartedActivity leaves the intent queued, so started() can still take it and
        // check that it is Login_activity.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        started(Login_activity.class);

        Login_activity login = Robolectric.buildActivity(Login_activity.class).setup().get();
        // The old password must now fail: a toast appears and login stays open. The new password
        // finishes login and starts MainActivity.
        AppDriver.typeLogin(login, "omar.nabil", "Omar@2024");
        await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(login.isFinishing());
        AppDriver.typeLogin(login, "omar.nabil", "Omar@2025");
        await(login::isFinishing);
        started(MainActivity.class);
    }
}
