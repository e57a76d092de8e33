/*
 * These tests log in as different users and drive the task list, its filters and the add, detail
 * and edit screens. The stub store's "tasks" rows serve both as expected counts and as proof of
 * what the app sent. Because server replies arrive asynchronously, every change is checked by
 * polling those rows with await. The helpers open the list once its adapter exists and read the
 * fragment shown in the frame after idling the looper.
 */
package com.mivedex.android.controller.activity.task;

import static com.mivedex.android.AppDriver.await;
import static com.mivedex.android.AppDriver.idle;
import static com.mivedex.android.AppDriver.pick;
import static com.mivedex.android.AppDriver.pickDateTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import com.google.gson.JsonObject;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.stub.StubData;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My tasks: the list and its filters, a new task given to two reps, a task updated and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /**
     * The adapter stays null until the server reply fills the list, so callers get a list that is
     * ready to count.
     */
    static ListView openList(MainActivity main) {
        AppDriver.tapTile(main, "My Task");
        ListView list = main.findViewById(R.id.task_list);
        await(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Pending main-looper work is run first, so a fragment replacement started by a tap has
     * committed before the frame is read.
     */
    static Fragment screen(MainActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /**
     * Returns the stub row object itself, so later reads see values the server writes into it.
     * get() throws if no task has this id.
     */
    static JsonObject task(String id) {
        return StubData.rows("tasks").stream().filter(t -> id.equals(t.get("task_id").getAsString())).findFirst().get();
    }

    /** How many tasks the employee owns or is assigned. */
    private static long tasksOf(String empId) {
        // A task counts once even when its owner and its assignee are both the given employee.
        return StubData.rows("tasks").stream().filter(t -> empId.equals(t.get("task_owner_id").getAsString())
                || empId.equals(t.get("task_assgined_id").getAsString())).count();
    }

    /**
     * Each row is built from the adapter and searched for the subject. Tapping the row's name
     * opens the task, and the fragment then shown is returned. If no row matches, an
     * AssertionError naming the subject is thrown.
     */
    static Fragment openTask(MainActivity main, ListView list, String subject) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (AppDriver.texts(row).contains(subject)) {
                AppDriver.tap(row.findViewById(R.id.t_name));
                return screen(main);
            }
        }
        throw new AssertionError("no task " + subject);
    }

    @Test
    public void theListShowsTasksIOwnOrHaveAndFiltersByAssignee() {
        MainActivity main = AppDriver.login("sara.adel", "Sara@2024");
        ListView list = openList(main);
        // The manager logged in here is employee 1, so the list matches that employee's owned or
        // assigned tasks.
        assertEquals(tasksOf("1"), list.getAdapter().getCount());

        AppDriver.tap(main.findViewById(R.id.assignedTextView));
        pick("Mona Fathy");
        AppDriver.tap(main.findViewById(R.id.filter));
        // Filtering by one assignee leaves a single row.
        await(() -> list.getAdapter().getCount() == 1);
        assertTrue(AppDriver.texts(list.getAdapter().getView(0, null, list)).contains("Collect Osteva feedback"));
        // Child 1 of the row's l_view container is the Details control.
        AppDriver.tap(((ViewGroup) list.getAdapter().getView(0, null, list).findViewById(R.id.l_view)).getChildAt(1)); // Details
        Taskdetail_activity detail = AppDriver.started(Taskdetail_activity.class);
        assertTrue(AppDriver.texts(detail.findViewById(R.id.et_subject)).contains("Collect Osteva feedback"));
        AppDriver.tap(detail.findViewById(R.id.delete)); // back to the task list beneath
        // The delete control on the detail screen finishes that screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aDeadlineWithNoTimeKeepsTheRestOfTheList() {
        MainActivity main = AppDriver.login("omar.nabil", "Omar@2024");
        task("3").addProperty("task_deadline", java.time.LocalDate.now().plusDays(2).toString()); // "yyyy-MM-dd", no "T"
        ListView list = openList(main);
        // Every task of employee 2 is still listed, including the one whose deadline has no time
        // part.
        assertEquals(tasksOf("2"), list.getAdapter().getCount());

        AppDriver.tap(main.findViewById(R.id.statusTextView));
        pick("New");
        AppDriver.tap(main.findViewById(R.id.filter));
        // Filtering on "New" leaves two rows.
        await(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void aNewTaskIsGivenToTwoReps() {
        MainActivity main = AppDriver.login("sara.adel", "Sara@2024");
        openList(main);
        // New rows are appended to the stub list, so this index marks where they start.
        int before = StubData.rows("tasks").size();
        AppDriver.tap(main.findViewById(R.id.fab));
        assertTrue(screen(main) instanceof TaskFloat_activity);
        ((EditText) main.findViewById(R.id.et_subject)).setText("Visit the new pharmacies");
        ((EditText) main.findViewById(R.id.et_note)).setText("Nasr City first");
        AppDriver.tap(main.findViewById(R.id.t_add)); // no deadline yet
        // Without a deadline, add only shows this toast, and the screen stays open.
        assertEquals("Please Enter Task Deadline", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(main.findViewById(R.id.et_deadline));
        Calendar deadline = Calendar.getInstance();
        deadline.add(Calendar.DATE, 7);
        pickDateTime(deadline);
        await(() -> { // the employees arrive with a reply; until then the list to choose from is empty
            // The picker is tapped again on each poll, because a dialog opened before the reply
            // has no entries.
            AppDriver.tap(main.findViewById(R.id.txt_assigned));
            return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount() > 0;
        });
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView people = choose.getListView();
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            String name = String.valueOf(people.getAdapter().getItem(i));
            if (name.equals("Omar Nabil") || name.equals("Mona Fathy")) {
                // Each matching entry is clicked once, which checks it in the multi-choice list.
                people.performItemClick(people.getChildAt(i), i, i);
            }
        }
        AppDriver.tap(choose.getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.tap(main.findViewById(R.id.t_add));
                // The app stores one task row per chosen assignee, so two rows appear.
                await(() -> StubData.rows("tasks").size() == before + 2);
        List<String> assignees = StubData.rows("tasks").subList(before, before + 2).stream()
                .peek(t -> assertEquals("Visit the new pharmacies", t.get("task_subject").getAsString()))
                .map(t -> t.get("task_assgined_id").getAsString()).sorted().collect(Collectors.toList());
        // Assignee ids are sorted so the check does not depend on the order the rows were sent in.
        assertEquals(List.of("2", "3"), assignees);
        // After saving, the app returns to the task list.
        await(() -> screen(main) instanceof MyTaskListActivity);
    }

    @Test
    public void theAssigneeUpdatesATaskAndTheOwnerChangesThenCancelsIt() {
        // The assignee logs in and updates the task first; the owner edits it afterwards.
        MainActivity rep = AppDriver.login("mona.fathy", "Mona@2024");
        assertTrue(openTask(rep, openList(rep), "Collect Osteva feedback") instanceof Task_activity);
        Spinner status = rep.findViewById(R.id.sp_status);
        // Status position 1 is the one that reaches the server as status id 5.
        status.setSelection(1);
        idle();
        ((EditText) rep.findViewById(R.id.tv_note)).setText("Two of three asked");
        AppDriver.tap(rep.findViewById(R.id.t_save));
        await(() -> "5".equals(task("2").get("task_status_id").getAsString()));
        assertEquals("Two of three asked", task("2").get("task_note").getAsString());

        MainActivity manager = AppDriver.login("sara.adel", "Sara@2024");
        openTask(manager, openList(manager), "Collect Osteva feedback");
        ((EditText) manager.findViewById(R.id.et_note)).setText("Ask the fourth too");
        AppDriver.tap(manager.findViewById(R.id.et_deadline));
        Calendar deadline = Calendar.getInstance();
        deadline.add(Calendar.DATE, 9);
        pickDateTime(deadline);
        // The old deadline is taken before saving, so the wait below can detect the change.
        String old = task("2").get("task_deadline").getAsString();
        AppDriver.tap(manager.findViewById(R.id.t_save));
        await(() -> !old.equals(task("2").get("task_deadline").getAsString()));
        assertEquals("Ask the fourth too", task("2").get("task_note").getAsString());

        // After saving, the app returns to the list, which is reopened before the task can be
        // cancelled.
        await(() -> screen(manager) instanceof MyTaskListActivity);
        ListView list = manager.findViewById(R.id.task_list);
        await(() -> list.getAdapter() != null);
        openTask(manager, list, "Collect Osteva feedback");
        AppDriver.tap(manager.findViewById(R.id.t_cancel));
        // Cancelling stores status id 6 on the server row.
        await(() -> "6".equals(task("2").get("task_status_id").getAsString()));
    }
}
