/*
 * Drives the three intelligence screens under Robolectric against stub tables. Each test logs in,
 * opens the intelligence grid at one position (0 competitor, 1 account, 2 market), then works the
 * list, the filter or the add and edit forms. It then checks the effect on the StubData rows,
 * which the tests read back after the app has written to them. The helpers keep no state between
 * calls. open chains login, tile tap, row tap and the started activity; rows looks up stub rows by
 * one column; saveNewCase and noteThenDelete hold the save-then-media and note-then-delete
 * sequences shared by the account and market tests. Within a test each step waits for the screen,
 * dialog or adapter the previous step produced before tapping again.
 */
package com.mivedex.android.controller.activity.ci;

import static com.mivedex.android.AppDriver.await;
import static com.mivedex.android.AppDriver.idle;
import static com.mivedex.android.AppDriver.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import com.google.gson.JsonObject;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.stub.StubData;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Competitive, account and market intelligence: lists, filters, cases with media. */
@RunWith(RobolectricTestRunner.class)
public class IntelligenceTest {

    /** Logs in, opens the intelligence grid and its item at pos. */
    private static <T extends Activity> T open(String user, String pw, int pos, Class<T> screen) {
        // The tile tap must come first, since rv is the grid that tile shows. pos picks which
        // intelligence row to tap, and screen is the activity class that row is expected to start.
        MainActivity main = AppDriver.login(user, pw);
        AppDriver.tapTile(main, "Competitive Intelligence");
        AppDriver.tap(AppDriver.row(main.findViewById(R.id.rv), pos).findViewById(R.id.txt));
        return started(screen);
    }

    private static List<JsonObject> rows(String table, String key, String value) {
        // Each row's key field is compared to value as a string; a row without that key would fail
        // here on a null. The tests then read fields off the returned objects after the app has
        // acted, relying on them being the stub's own rows.
        return StubData.rows(table).stream().filter(r -> value.equals(r.get(key).getAsString())).toList();
    }

    private static void pick(int which) {
        // Clicks entry which of the most recently shown alert dialog, so the tap that opened the
        // dialog must come just before. idle lets the click handler run before the caller applies
        // the filter.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        idle();
    }

    @Test
    public void competitorCasesListAndFilterByStatus() {
        CompetitorIntelligenceActivity list = open("omar.nabil", "Omar@2024", 0, CompetitorIntelligenceActivity.class);
        ListView cases = list.findViewById(R.id.ci_list);
        // The list needs both its two cases and all three statuses loaded; without the statuses
        // the status dialog would have no entry 2 to pick.
        await(() -> cases.getAdapter() != null && cases.getAdapter().getCount() == 2 && list.ci_status.size() == 3);
        AppDriver.tap(list.findViewById(R.id.ciStatusTextView));
        // Status entry 2 followed by the filter button must leave one of the two cases.
        pick(2);
        AppDriver.tap(list.findViewById(R.id.filter));
        await(() -> cases.getAdapter().getCount() == 1);
        assertTrue(AppDriver.texts(cases.getAdapter().getView(0, null, cases)).contains("GlucoEase XR"));
    }

    @Test
    public void aQuickViewCaseOpensWithItsOwnersId() {
        // Reaches the competitor list through Quick View instead of the grid, under the other
        // login, so the case opened there can belong to another employee.
        MainActivity main = AppDriver.login("sara.adel", "Sara@2024");
        AppDriver.tapTile(main, "Quick View");
        AppDriver.awaitReplies();
        AppDriver.tap(main.findViewById(R.id.r9));
        CompetitorIntelligenceActivity list = started(CompetitorIntelligenceActivity.class);
        ListView cases = list.findViewById(R.id.ci_list);
        AppDriver.tapRow(cases, 0);
        Intent open = started(AddCI.class).getIntent();
        // The form's CaseID extra finds the stub row, and its EmpID extra must equal that row's
        // emp_id, the owner of the case.
        JsonObject row = rows("competitor_cases", "case_id", open.getStringExtra("CaseID")).get(0);
        assertEquals(row.get("emp_id").getAsString(), open.getStringExtra("EmpID"));
    }

    @Test
    public void recordACompetitorCaseAndAttachAPictureAndAVideo() {
        CompetitorIntelligenceActivity list = open("omar.nabil", "Omar@2024", 0, CompetitorIntelligenceActivity.class);
        AppDriver.tap(list.findViewById(R.id.fab));
        AddCI add = started(AddCI.class);
        Spinner brands = add.findViewById(R.id.sp_brands);
        // Fills the form only once the brand spinner has its adapter, so Save acts on a fully
        // built form.
        await(() -> brands.getAdapter() != null);
        ((EditText) add.findViewById(R.id.edt_brandname)).setText("Cardimax");
        ((EditText) add.findViewById(R.id.edt_Companyname)).setText("Orion");
        ((EditText) add.findViewById(R.id.et_caseBrief)).setText("Free samples to cardiologists");
        AppDriver.tap(add.findViewById(R.id.t_save));
        // A successful Save shows the add-media dialog; Back is pressed on it before its positive
        // button is tapped.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog addMedia = ShadowAlertDialog.getLatestAlertDialog();
        addMedia.onBackPressed(); // Back must not leave the form open to a second Save (a duplicate case)
        idle();
        assertTrue("Back closed the add-media dialog", addMedia.isShowing());
        // The positive button leads to the media screen. The test never learns the new case's id,
        // so the stub row is found by the brand typed into the form.
        AppDriver.tap(addMedia.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AddImageCompetitor media = started(AddImageCompetitor.class);
        JsonObject row = rows("competitor_cases", "competitor_brand", "Cardimax").get(0);
        assertEquals("Free samples to cardiologists", row.get("case_brief").getAsString());

        // A three-byte stream is registered for this URI on the shadow content resolver, so
        // whatever the media screen reads from the picked URI returns these bytes.
        Uri uri = Uri.parse("content://media/external/images/shelf.png");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        AppDriver.tap(media.findViewById(R.id.btn_addPicture));
        // The picker request the media screen started is answered with RESULT_OK and the URI as
        // data, as a gallery would answer it.
        Intent pick = shadowOf(media).getNextStartedActivityForResult().intent;
        shadowOf(media).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        RecyclerView rv = media.findViewById(R.id.rv_media);
        await(() -> rv.getAdapter().getItemCount() == 1);
        // One entry in the media list and one in the row's pictures array show the picture was
        // both listed and stored.
        assertEquals(1, row.getAsJsonArray("pictures").size());

        // a video of ordinary length is read and sent off the main thread
        byte[] clip = new byte[24 << 20];
        // 24 << 20 is 24 MiB. The last byte is set to 9 so that a truncated copy would differ at
        // the end from the otherwise all-zero clip.
        clip[clip.length - 1] = 9;
        // A one-element array lets the anonymous stream below store, from inside read, the thread
        // doing the read; a plain local could not be assigned from the inner class.
        Thread[] reader = {null};
        Uri video = Uri.parse("content://media/external/video/visit.mp4");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(video, new ByteArrayInputStream(clip) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // Overwritten on each call, so the value checked later is the thread of the last
                // read.
                reader[0] = Thread.currentThread();
                return super.read(b, off, len);
            }
        });
        AppDriver.tap(media.findViewById(R.id.btn_addVideo));
        shadowOf(media).receiveResult(shadowOf(media).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(video));
        await(() -> rv.getAdapter().getItemCount() == 2);
        // The last read must not have run on the main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), reader[0]);
        String sent = row.getAsJsonArray("videos").get(0).getAsJsonObject().get("data").getAsString();
        // The stored data field must decode from Base64 back to the whole clip, byte for byte,
        // down to the final 9.
        assertTrue(Arrays.equals(clip, java.util.Base64.getDecoder().decode(sent)));
    }

    @Test
    public void aCaseWithoutBriefIsRefused() {
        CompetitorIntelligenceActivity list = open("omar.nabil", "Omar@2024", 0, CompetitorIntelligenceActivity.class);
        AppDriver.tap(list.findViewById(R.id.fab));
        AddCI add = started(AddCI.class);
        Spinner brands = add.findViewById(R.id.sp_brands);
        await(() -> brands.getAdapter() != null);
        // Rows are counted once the form has loaded; Save with every field empty must show the
        // brief toast and leave the count unchanged.
        int before = StubData.rows("competitor_cases").size();
        AppDriver.tap(add.findViewById(R.id.t_save));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please enter the case brief", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StubData.rows("competitor_cases").size());
    }

    @Test
    public void editACaseViewItsPictureThenDeleteIt() throws Exception {
        // An 8x8 RGB image written as PNG gives the viewer real bytes to decode. It is put into
        // case 3's pictures array in the stub under media_id 1 before the form loads, so the edit
        // form receives it with the case.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        CompetitorIntelligenceActivity list = open("omar.nabil", "Omar@2024", 0, CompetitorIntelligenceActivity.class);
        JsonObject row = rows("competitor_cases", "case_id", "3").get(0);
        JsonObject pic = new JsonObject();
        pic.addProperty("media_id", "1");
        pic.addProperty("media_name", "ci/1_3_1_shelf.png");
        pic.addProperty("data", java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
        row.getAsJsonArray("pictures").add(pic);
        ListView cases = list.findViewById(R.id.ci_list);
        await(() -> cases.getAdapter() != null);
        // Row 1 of the list opens case 3, whose brief is checked once its single picture is
        // listed.
        AppDriver.tapRow(cases, 1);
        AddCI edit = started(AddCI.class);
        RecyclerView pics = edit.findViewById(R.id.rv_pic);
        await(() -> pics.getAdapter().getItemCount() == 1);
        assertEquals("Generic metformin XR launched in East Cairo",
                ((EditText) edit.findViewById(R.id.et_caseBrief)).getText().toString());

        // Tapping the picture's name opens the viewer, which must decode the PNG into a drawable.
        AppDriver.tap(AppDriver.row(pics, 0).findViewById(R.id.picvideoname));
        ShowPicVideoActivity show = started(ShowPicVideoActivity.class);
        android.widget.ImageView image = show.findViewById(R.id.imageView);
        await(() -> image.getDrawable() != null);

        ((EditText) edit.findViewById(R.id.et_note)).setText("Price matched");
        // Save must finish the form and write the note into the same stub row the test holds.
        AppDriver.tap(edit.findViewById(R.id.t_save));
        await(edit::isFinishing);
        assertEquals("Price matched", row.get("note").getAsString());

        AppDriver.tapRow(cases, 1);
        AddCI again = started(AddCI.class);
        // Delete is tapped only once the brief is filled, that is after the reopened form has
        // loaded the case; the row with case_id 3 must then be gone.
        await(() -> ((EditText) again.findViewById(R.id.et_caseBrief)).length() > 0);
        AppDriver.tap(again.findViewById(R.id.t_del));
        await(again::isFinishing);
        assertTrue(rows("competitor_cases", "case_id", "3").isEmpty());
    }

    /** Lets the spinners report their selections and the lists these ask for arrive, as a user waits for the form. */
    private static void settle() {
        // Two rounds because a spinner selection leads to a request whose reply can change another
        // spinner and start another request. Each round advances the main looper 100 ms, then
        // waits on replies.
        for (int i = 0; i < 2; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            AppDriver.awaitReplies();
        }
    }

    /** Saves the new case the form holds and goes on to its media screen. */
    private static String saveNewCase(Activity add, String table) {
        // Counts the table before Save and expects exactly one more row once the add-media
        // dialog's positive button is tapped. Returns the CaseType extra the media screen was
        // started with ("2" for an account case and "3" for a market case in these tests).
        int before = StubData.rows(table).size();
        AppDriver.tap(add.findViewById(R.id.t_save));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals(before + 1, StubData.rows(table).size());
        return started(AddImageCompetitor.class).getIntent().getStringExtra("CaseType");
    }

    /** Opens the case at pos of the list, puts a note on it, saves, then opens it again and deletes it. */
    private static void noteThenDelete(ListView cases, Class<? extends Activity> form, int brief, JsonObject row, String table) {
        // Always taps row 0. The brief field id differs per form, so waiting for it to hold text
        // is how the helper knows the case has loaded; settle then lets the form's spinners
        // finish. row must be the stub object of the case at row 0, since both the note and the
        // deletion are checked against it.
        AppDriver.tapRow(cases, 0);
        Activity edit = started(form);
        await(() -> ((EditText) edit.findViewById(brief)).length() > 0);
        settle();
        ((EditText) edit.findViewById(R.id.et_note)).setText("Followed up");
        AppDriver.tap(edit.findViewById(R.id.t_save));
        await(edit::isFinishing);
        assertEquals("Followed up", row.get("note").getAsString());
        AppDriver.tapRow(cases, 0);
        Activity again = started(form);
        await(() -> ((EditText) again.findViewById(brief)).length() > 0);
        AppDriver.tap(again.findViewById(R.id.t_del));
        await(again::isFinishing);
        // Deletion is checked by looking the table up again by the case_id read from row.
        assertTrue(rows(table, "case_id", row.get("case_id").getAsString()).isEmpty());
    }

    @Test
    public void accountCasesListAndFilterByStatus() {
        AccountIntelligenceActivity list = open("sara.adel", "Sara@2024", 1, AccountIntelligenceActivity.class);
        ListView cases = list.findViewById(R.id.ciAccount_list);
        // Grid position 1 opens account intelligence; under this login the list holds one case and
        // the status list three entries.
        await(() -> cases.getAdapter() != null && cases.getAdapter().getCount() == 1 && list.ci_status.size() == 3);
        assertTrue(AppDriver.texts(cases.getAdapter().getView(0, null, cases)).contains("Mona"));
        AppDriver.tap(list.findViewById(R.id.ciStatusTextView));
        // Status entry 2 matches none of this login's account cases, so the filter brings up the
        // no-data text.
        pick(2);
        AppDriver.tap(list.findViewById(R.id.filter));
        await(() -> list.findViewById(R.id.noDataTextView).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void recordEditAndDeleteAnAccountCase() {
        AccountIntelligenceActivity list = open("omar.nabil", "Omar@2024", 1, AccountIntelligenceActivity.class);
        AppDriver.tap(list.findViewById(R.id.fab));
        AddAccountIntelligence add = started(AddAccountIntelligence.class);
        await(() -> ((Spinner) add.findViewById(R.id.sp_account)).getAdapter() != null
                && ((Spinner) add.findViewById(R.id.sp_assignedTo)).getAdapter() != null);
        // Lets the spinners' first selection callbacks run before the account type is changed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Spinner type = add.findViewById(R.id.sp_accounttype);
        type.setSelection(1); // Private Clinic, then at once Polyclinic: both give Omar accounts
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        type.setSelection(3);
        settle();
        // After both type changes and settle the account spinner holds two entries; index 1 is the
        // second of them.
        assertEquals(2, ((Spinner) add.findViewById(R.id.sp_account)).getCount());
        ((Spinner) add.findViewById(R.id.sp_account)).setSelection(1);
        settle();
        ((EditText) add.findViewById(R.id.et_casebrief)).setText("New cardiology ward opens in May");
        // The new case must be stored last in the table with org_id 5.
        assertEquals("2", saveNewCase(add, "account_cases"));
        assertEquals("5", StubData.rows("account_cases").get(StubData.rows("account_cases").size() - 1).get("org_id").getAsString());
        // Case 1's org is changed in the stub before the list loads, so the edit form gets org 4.
        // The last assert checks that saving the note kept it.
        JsonObject own = rows("account_cases", "case_id", "1").get(0);
        own.addProperty("org_id", "4"); // Maadi Chest Hospital, the second hospital in the list
        ListView cases = list.findViewById(R.id.ciAccount_list);
        await(() -> cases.getAdapter() != null && cases.getAdapter().getCount() == 1);
        noteThenDelete(cases, AddAccountIntelligence.class, R.id.et_casebrief, rows("account_cases", "case_id", "1").get(0), "account_cases");
        assertEquals("4", own.get("org_id").getAsString());
    }

    @Test
    public void marketCasesListAndFilterByCategory() {
        MarketIntelligenceActivity list = open("sara.adel", "Sara@2024", 2, MarketIntelligenceActivity.class);
        ListView cases = list.findViewById(R.id.ciMarket_list);
        // This list needs its one case and three categories before the category dialog can be
        // used.
        await(() -> cases.getAdapter() != null && cases.getAdapter().getCount() == 1 && list.ci_categoty.size() == 3);
        assertTrue(AppDriver.texts(cases.getAdapter().getView(0, null, cases)).contains("Price re-registration decree"));
        AppDriver.tap(list.findViewById(R.id.ciCategoryTextView));
        // Category entry 1 matches no market case under this login, so the filter brings up the
        // no-data text.
        pick(1);
        AppDriver.tap(list.findViewById(R.id.filter));
        await(() -> list.findViewById(R.id.noDataTextView).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void recordEditAndDeleteAMarketCase() {
        MarketIntelligenceActivity list = open("omar.nabil", "Omar@2024", 2, MarketIntelligenceActivity.class);
        AppDriver.tap(list.findViewById(R.id.fab));
        AddMarketIntelligence add = started(AddMarketIntelligence.class);
        await(() -> ((Spinner) add.findViewById(R.id.sp_assignedTo)).getAdapter() != null);
        ((EditText) add.findViewById(R.id.edt_title)).setText("Import delays");
        ((EditText) add.findViewById(R.id.et_caseBreif)).setText("Customs hold insulin shipments");
        // The note and deletion are then checked on the market case with case_id 2, the one the
        // list shows at row 0.
        assertEquals("3", saveNewCase(add, "market_cases"));
        ListView cases = list.findViewById(R.id.ciMarket_list);
        await(() -> cases.getAdapter() != null && cases.getAdapter().getCount() == 1);
        noteThenDelete(cases, AddMarketIntelligence.class, R.id.et_caseBreif, rows("market_cases", "case_id", "2").get(0), "market_cases");
    }
}
