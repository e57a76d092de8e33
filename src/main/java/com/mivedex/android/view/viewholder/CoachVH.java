/*
 * Fills one coach row with a name and up to four cycles, each shown as three cells: coaching days,
 * target working days and coaching-days percentage. draw first blanks all twelve cycle cells, then
 * walks cycleList and routes each entry by its cycleId text into the matching group of cells.
 */
package com.mivedex.android.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.views.viewholders.BaseViewHolder;
import com.mivedex.android.R;
import com.mivedex.android.model.report.CoachingDaysInFieldPercentage;

public class CoachVH extends BaseViewHolder {
    /**
     * The cells form four groups: cN shows the values of the entry whose cycleId is "N", for N
     * from 1 to 4.
     */
    private TextView nameTextView;
    private TextView c1CoachingTextView;
    private TextView c1TargetTextView;
    private TextView c1DaysPerTextView;
    private TextView c2CoachingTextView;
    private TextView c2TargetTextView;
    private TextView c2DaysPerTextView;
    private TextView c3CoachingTextView;
    private TextView c3TargetTextView;
    private TextView c3DaysPerTextView;
    private TextView c4CoachingTextView;
    private TextView c4TargetTextView;
    private TextView c4DaysPerTextView;



    public CoachVH(View itemView,  OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(itemView,  onItemClickCallback);
        nameTextView = find(R.id.nameTextView);
        c1CoachingTextView = find(R.id.c1CoachingTextView);
        c1TargetTextView = find(R.id.c1TargetTextView);
        c1DaysPerTextView = find(R.id.c1DaysPerTextView);
        c2CoachingTextView = find(R.id.c2CoachingTextView);
        c2TargetTextView = find(R.id.c2TargetTextView);
        c2DaysPerTextView = find(R.id.c2DaysPerTextView);
        c3CoachingTextView = find(R.id.c3CoachingTextView);
        c3TargetTextView = find(R.id.c3TargetTextView);
        c3DaysPerTextView = find(R.id.c3DaysPerTextView);
        c4CoachingTextView = find(R.id.c4CoachingTextView);
        c4TargetTextView = find(R.id.c4TargetTextView);
        c4DaysPerTextView = find(R.id.c4DaysPerTextView);
        attachClickListener(itemView);
    }

    @Override
    public void draw(Listable listable) {
        super.draw(listable);
        // Throws ClassCastException if the bound item is not a CoachingDaysInFieldPercentage.
        CoachingDaysInFieldPercentage coach = (CoachingDaysInFieldPercentage) listable;
        nameTextView.setText(coach.name);

        // The holder is reused, so the cells are blanked first. Otherwise a cycle missing from
        // this coach's list would keep the previous coach's numbers. Example: a list holding only
        // ids "2" and "4" leaves the c1 and c3 groups empty.
        for (TextView cell : new TextView[]{c1CoachingTextView, c1TargetTextView, c1DaysPerTextView,
                c2CoachingTextView, c2TargetTextView, c2DaysPerTextView,
                c3CoachingTextView, c3TargetTextView, c3DaysPerTextView,
                c4CoachingTextView, c4TargetTextView, c4DaysPerTextView}) {
            cell.setText("");
        }
        // With a null cycleList, only the name is set and the twelve cycle cells are left empty.
        if(coach.cycleList != null){
            // Entries are matched by exact string. An id outside "1" to "4" is skipped. If two
            // entries share an id, the later one wins because it overwrites the same cells. A null
            // cycleId throws NullPointerException.
            for (int i = 0; i < coach.cycleList.size(); i++) {
                if (coach.cycleList.get(i).cycleId.equals("1")){
                    c1CoachingTextView.setText(coach.cycleList.get(i).coachingDays);
                    c1TargetTextView.setText(coach.cycleList.get(i).targetWorkingDays);
                    c1DaysPerTextView.setText(coach.cycleList.get(i).coachingDaysPercentage);
                } else if (coach.cycleList.get(i).cycleId.equals("2")){
                    c2CoachingTextView.setText(coach.cycleList.get(i).coachingDays);
                    c2TargetTextView.setText(coach.cycleList.get(i).targetWorkingDays);
                    c2DaysPerTextView.setText(coach.cycleList.get(i).coachingDaysPercentage);
                } else if (coach.cycleList.get(i).cycleId.equals("3")){
                    c3CoachingTextView.setText(coach.cycleList.get(i).coachingDays);
                    c3TargetTextView.setText(coach.cycleList.get(i).targetWorkingDays);
                    c3DaysPerTextView.setText(coach.cycleList.get(i).coachingDaysPercentage);
                } else if (coach.cycleList.get(i).cycleId.equals("4")){
                    c4CoachingTextView.setText(coach.cycleList.get(i).coachingDays);
                    c4TargetTextView.setText(coach.cycleList.get(i).targetWorkingDays);
                    c4DaysPerTextView.setText(coach.cycleList.get(i).coachingDaysPercentage);
                }
            }
        }

    }
}
