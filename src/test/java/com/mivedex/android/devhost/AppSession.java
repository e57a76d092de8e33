/*
 * Drives one scripted run of the app under Robolectric, with native graphics and a 360x640 dp
 * screen. The run method starts the stub server, then opens each activity from the intent the
 * previous one started. Between steps it advances the main looper so that timers fire and server
 * replies land. The show method writes a numbered PNG and an indented view dump for each screen
 * into outDir, and everything shares one log stream that also receives the Android log. A failed
 * login ends the run after one last screenshot.
 */
package com.mivedex.android.devhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.mivedex.android.R;
import com.mivedex.stub.StubServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test (surefire does not pick its name): the host's part of {@link RunApp}. Starts the server
 * stand-in, launches the manifest's launcher activity, lets the splash timer run, follows the
 * screens the app opens, types the user name and password given by -Dapp.user / -Dapp.password
 * (the seed's rep by default) and taps Quick View; a screenshot and a view dump of each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {
    private File outDir;
    private PrintStream log;
    /**
     * Numbers the screenshots in the order taken, so 01-splash.png sorts before 02-login.png.
     */
    private int shots;

    @Test
    public void run() throws Exception {
        outDir = new File(System.getProperty("screenshot.dir", "target/app-run"));
        outDir.mkdirs();
        // Autoflush is on, so each line reaches session.log even if the run stops on an exception.
        log = new PrintStream(new FileOutputStream(new File(outDir, "session.log")), true, "UTF-8");
        ShadowLog.stream = log;
        // Started before the launch, so the first screens' requests find it.
        StubServer.start();

        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Activity splash = open(launch);
        runLooper(1000);
        show(splash, "splash");
        // idleFor advances the looper's clock by three seconds and runs whatever falls due, such
        // as a delayed start of the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Robolectric records started activities instead of launching them, so the recorded intent
        // is built into an activity here.
        Activity login = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        show(login, "login");
        ((EditText) login.findViewById(R.id.et_user_name)).setText(System.getProperty("app.user", "omar.nabil"));
        ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("app.password", "Omar@2024"));
        login.findViewById(R.id.btn_login).performClick();
        runLooper(2000);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // No recorded intent means the login never started another activity.
        if (next == null) {
            say("login did not open the home screen");
            show(login, "login-failed");
            return;
        }
        Activity main = open(next);
        show(main, "home");
        View quick = findText(main.getWindow().getDecorView(), "Quick View");
        // Climbs from the label to its nearest ancestor with id img, which is the view clicked
        // next.
        while (quick != null && quick.getId() != R.id.img) {
            quick = (View) quick.getParent();
        }
        if (quick != null) {
            quick.performClick();
            runLooper(2000);
            show(main, "quick-view");
        }
        StubServer.stop();
    }

    private Activity open(Intent intent) throws Exception {
        say("opens " + intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start, resume and visible, so it is laid out
        // in time for the screenshot.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper for a while, so that replies from the server arrive. */
    private void runLooper(long ms) throws InterruptedException {
        // Counts real time rather than looper time. Each pass runs the main looper's due tasks,
        // then sleeps 10 ms so that work on other threads, such as server replies, can post back.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void show(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        File f = new File(outDir, String.format("%02d-%s.png", ++shots, name));
        Screenshots.capture(decor, f);
        say("screenshot " + f.getAbsolutePath());
        log.println("== view dump: " + name);
        dump(decor, "");
    }

    private View findText(View v, String text) {
        // contentEquals compares the characters, so styled text with the same characters also
        // matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Searches depth first, in child order; the first match wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void dump(View v, String indent) {
        String id = v.getId() == View.NO_ID ? "" : " #" + name(v);
        // A line reads, for example, `TextView #et_user_name "text" (hidden)`, indented two spaces
        // deeper per level; hidden covers both INVISIBLE and GONE.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        log.println(indent + v.getClass().getSimpleName() + id + text
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View v) {
        try {
            // Ids with no resource entry, such as generated ones, make this throw, and the hex id
            // is used instead.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return Integer.toHexString(v.getId());
        }
    }

    private void say(String s) {
        System.out.println("[app] " + s);
        log.println("[app] " + s);
    }
}
