package com.mivedex.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;
import android.widget.GridView;
import android.widget.TextView;
import com.android.volley.RequestQueue;
import com.mivedex.android.controller.activity.main.Login_activity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.stub.StubServer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app the way a user does: launcher, login, home tiles; Volley replies arrive on the main looper. */
public final class AppDriver {
    private AppDriver() {
    }

    /** The server stand-in in this process, with its seed store; replies still due to an earlier test are dropped. */
    public static void startServer() {
        dropRequestQueue();
        StubServer.start();
        StubServer.reset();
    }

    /** The app's request queue: BaseActivity keeps one per process (so across tests); null before its first request. */
    private static Field requestQueue() throws ReflectiveOperationException {
        Field field = BaseActivity.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        return field;
    }

    /** Cancels and stops the queue of the test before, so none of its replies answers into this one; the app makes a new one. */
    private static void dropRequestQueue() {
        try {
            RequestQueue queue = (RequestQueue) requestQueue().get(null);
            if (queue != null) {
                queue.cancelAll(request -> true);
                queue.stop();
                requestQueue().set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Loops the main looper until every request the app has sent has had its reply delivered. */
    public static void awaitReplies() {
        await(() -> {
            try {
                RequestQueue queue = (RequestQueue) requestQueue().get(null);
                int[] open = {0};
                if (queue != null) {
                    queue.cancelAll(request -> ++open[0] < 0); // visits each unfinished request, cancels none
                }
                return open[0] == 0;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loops the main looper until the condition holds (a reply has arrived), at most 10 s. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        assertTrue("condition not met within 10 s", condition.getAsBoolean());
    }

    /** The activity the app started last, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(Class<T> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Types the user name and password into the login screen and taps the button. */
    public static void typeLogin(Login_activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        tap(login.findViewById(R.id.btn_login));
    }

    /** Logs in from the login screen and returns the home screen it opens. */
    public static MainActivity login(String user, String password) {
        startServer();
        Login_activity login = Robolectric.buildActivity(Login_activity.class).setup().get();
        typeLogin(login, user, password);
        await(login::isFinishing);
        return started(MainActivity.class);
    }

    /** Taps the home tile with that label. */
    public static void tapTile(MainActivity main, String label) {
        GridView grid = main.findViewById(R.id.grid_module);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 720, 4000);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) tile.findViewById(R.id.txt)).getText().toString())) {
                tap(tile.findViewById(R.id.img));
                return;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** The row view at pos of a RecyclerView, laid out as on a phone screen. */
    public static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Lets a frame pass, which lays out what asked for it (a scrolled list). */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Scrolls a list to the row at position and taps it, as a finger does. */
    public static void tapRow(AbsListView list, int position) {
        list.setSelection(position);
        frame();
        tap(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** Taps a view as a finger does: a touch down and up at its centre, sent through its laid-out root. */
    public static void tap(View view) {
        View root = view.getRootView();
        if (!root.isAttachedToWindow()) {
            layout(root); // a list row not yet in its list
        } else {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle();
        }
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        boolean inList = false;
        for (View v = view; v != root; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            x += v.getLeft() + v.getTranslationX() - parent.getScrollX();
            y += v.getTop() + v.getTranslationY() - parent.getScrollY();
            inList |= parent instanceof AbsListView;
        }
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        if (!root.isAttachedToWindow()) {
            runPosted(root); // a detached view keeps what it posts (the click) until attached
        }
        if (inList) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration())); // a list clicks its row then
        }
        idle();
    }

    private static void runPosted(View v) {
        try {
            Method runQueue = View.class.getDeclaredMethod("getRunQueue");
            runQueue.setAccessible(true);
            Object queue = runQueue.invoke(v);
            queue.getClass().getMethod("executeActions", Handler.class).invoke(queue, new Handler(Looper.getMainLooper()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                runPosted(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The texts of all TextViews under a view, to find what a screen shows. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Measures and lays out a view 720 px wide, so lists build their rows. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 720, v.getMeasuredHeight());
    }

    /** Taps the option with that label in the list dialog on screen (OptionsPickerView, spinner-like pickers). */
    public static void pick(String label) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                shadowOf(dialog).clickOnItem(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /** Sets the date and time dialog on screen (CustomDateTimePicker) to when, then taps OK. */
    public static void pickDateTime(Calendar when) {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dateTimePickerDate)).updateDate(when.get(Calendar.YEAR),
                when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        TimePicker time = dialog.findViewById(R.id.dateTimePickerTime);
        time.setCurrentHour(when.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(when.get(Calendar.MINUTE));
        tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }
}
