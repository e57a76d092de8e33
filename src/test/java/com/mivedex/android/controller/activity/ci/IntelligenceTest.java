package com.mivedex.android.controller.activity.ci;

import static com.mivedex.android.AppDriver.await;
import static com.mivedex.android.AppDriver.idle;
import static com.mivedex.android.AppDriver.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
        MainActivity main = AppDriver.login(user, pw);
        AppDriver.tapTile(main, "Competitive Intelligence");
        AppDriver.row(main.findViewById(R.id.rv), pos).performClick();
        return started(screen);
    }

    private static List<JsonObject> rows(String table, String key, String value) {
        return StubData.rows(table).stream().filter(r -> value.equals(r.get(key).getAsString())).toList();
    }

    private static void pick(int which) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        idle();
    }

    @Test
    public void competitorCasesListAndFilterByStatus() {
        CompetitorIntelligenceActivity list = open("omar.nabil", "Omar@2024", 0, CompetitorIntelligenceActivity.class);
        ListView cases = list.findViewById(R.id.ci_list);
        await(() -> cases.getAdapter() != null && cases.getAdapter().getCount() == 2);
        list.findViewById(R.id.ciStatusTextView).performClick();
        pick(2);
        list.findViewById(R.id.filter).performClick();
        await(() -> cases.getAdapter().getCount() == 1);
        assertTrue(AppDriver.texts(cases.getAdapter().getView(0, null, cases)).contains("GlucoEase XR"));
    }

    @Test
    public void recordACompetitorCaseAndAttachAPicture() {
        CompetitorIntelligenceActivity list = open("omar.nabil", "Omar@2024", 0, CompetitorIntelligenceActivity.class);
        list.findViewById(R.id.fab).performClick();
        AddCI add = started(AddCI.class);
        Spinner brands = add.findViewById(R.id.sp_brands);
        await(() -> brands.getAdapter() != null);
        ((EditText) add.findViewById(R.id.edt_brandname)).setText("Cardimax");
        ((EditText) add.findViewById(R.id.edt_Companyname)).setText("Orion");
        ((EditText) add.findViewById(R.id.et_caseBrief)).setText("Free samples to cardiologists");
        add.findViewById(R.id.t_save).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AddImageCompetitor media = started(AddImageCompetitor.class);
        JsonObject row = rows("competitor_cases", "competitor_brand", "Cardimax").get(0);
        assertEquals("Free samples to cardiologists", row.get("case_brief").getAsString());

        Uri uri = Uri.parse("content://media/external/images/shelf.png");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        media.findViewById(R.id.btn_addPicture).performClick();
        Intent pick = shadowOf(media).getNextStartedActivityForResult().intent;
        shadowOf(media).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        RecyclerView rv = media.findViewById(R.id.rv_media);
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, row.getAsJsonArray("pictures").size());
    }

    @Test
    public void aCaseWithoutBriefIsRefused() {
        CompetitorIntelligenceActivity list = open("omar.nabil", "Omar@2024", 0, CompetitorIntelligenceActivity.class);
        list.findViewById(R.id.fab).performClick();
        AddCI add = started(AddCI.class);
        Spinner brands = add.findViewById(R.id.sp_brands);
        await(() -> brands.getAdapter() != null);
        int before = StubData.rows("competitor_cases").size();
        add.findViewById(R.id.t_save).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please enter the case brief", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StubData.rows("competitor_cases").size());
    }
}
