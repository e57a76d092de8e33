/*
 * Runs a GeneralListAdapter under Robolectric over a list that mixes a Report enum entry with a
 * CallValueList. It checks that each view type leads to that item's holder class, that binding
 * fills the first label and hides a null slot, and that the count matches the list.
 */
package com.elbeto.listable.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.elbeto.listable.interfaces.Listable;
import com.mivedex.android.R;
import com.mivedex.android.controller.enums.Report;
import com.mivedex.android.model.report.CallValueList;
import com.mivedex.android.view.viewholder.ReportVH;
import com.mivedex.android.view.viewholder.ValueCallListVH;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One list holds several kinds of rows: each row gets the holder and layout its item names, and shows its values. */
@RunWith(RobolectricTestRunner.class)
public class GeneralListAdapterTest {

    @Test
    public void eachItemGetsTheHolderItNames() {
        List<Listable> items = Arrays.asList(Report.CALL,
                new CallValueList("Omar Nabil", "12", "10", null, null, null, null));
        // Passed null as the third argument; the checks below run without it.
        GeneralListAdapter adapter = new GeneralListAdapter(RuntimeEnvironment.getApplication(), items, null);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        assertEquals(ReportVH.class, adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).getClass());
        // getItemViewType(1) must lead back to ValueCallListVH, or this cast fails before any
        // assert runs.
        ValueCallListVH row = (ValueCallListVH) adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        assertEquals("Omar Nabil", ((TextView) row.itemView.findViewById(R.id.label1ValueTextView)).getText().toString());
        // The row was given null as its fourth value, so the holder hides that label.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.label4ValueTextView).getVisibility());
        assertEquals(2, adapter.getItemCount());
    }
}
