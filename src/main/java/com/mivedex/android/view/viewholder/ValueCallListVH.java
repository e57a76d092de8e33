/*
 * Binds one report row to a fixed set of thirteen text views, for a list whose items can be any of
 * twelve report row types. The constructor looks up the views, keeps them in an array in slot
 * order, and records the visibility each view had as inflated from the layout. Each draw first
 * returns every view to empty text and that recorded visibility. It then picks a branch by the
 * item's runtime type and copies each non-null valueN field into the Nth view, making that view
 * visible. Null fields, and views beyond the type's field count, keep the reset state.
 */
package com.mivedex.android.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.views.viewholders.BaseViewHolder;
import com.mivedex.android.R;
import com.mivedex.android.model.report.MessageValueListEmployee;
import com.mivedex.android.model.report.CallTeamValueList;
import com.mivedex.android.model.report.CallValueList;
import com.mivedex.android.model.report.CallValueList2;
import com.mivedex.android.model.report.CallValueListS;
import com.mivedex.android.model.report.CallValueThree;
import com.mivedex.android.model.report.CustomerFeedbackList6;
import com.mivedex.android.model.report.MessageValueList;
import com.mivedex.android.model.report.NumPreEmp7;
import com.mivedex.android.model.report.NumPres7;
import com.mivedex.android.model.report.PreTimeEmployeeList;
import com.mivedex.android.model.report.ValueList7;

/**
 * Correctness when draw is called again on the same instance with a different item rests on the
 * reset at the start of draw, not on each branch clearing the views it does not use.
 */
public class ValueCallListVH extends BaseViewHolder {

    /**
     * One field per value slot: labelN shows the item's valueN, so the number in a view's name is
     * the field number it receives in draw.
     */
    private TextView label1ValueTextView, label2ValueTextView, label3ValueTextView,
            label4ValueTextView, label5ValueTextView, label6ValueTextView,
            label7ValueTextView, label8ValueTextView, label9ValueTextView,
            label10ValueTextView, label11ValueTextView, label12ValueTextView,
            label13ValueTextView;

    /**
     * The same thirteen views in slot order, index 0 for label1 up to index 12 for label13, so the
     * reset and capture loops can walk them without naming each one.
     */
    private TextView[] labels;
    /**
     * Parallel to labels: entry i holds the visibility labels[i] had straight after lookup, one of
     * View.VISIBLE, INVISIBLE or GONE. It is the state each view returns to before an item is
     * bound.
     */
    private int[] defaultVisibilities;

    /**
     * itemView must contain all thirteen label ids; if find returns null for one of them, the
     * capture loop below throws NullPointerException on getVisibility.
     */
    public ValueCallListVH(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        // Java runs the base constructor first, so the base class has itemView and the callback
        // before find and attachClickListener are used below.
        super(itemView, onItemClickCallback);

        label1ValueTextView = find(R.id.label1ValueTextView);
        label2ValueTextView = find(R.id.label2ValueTextView);
        label3ValueTextView = find(R.id.label3ValueTextView);
        label4ValueTextView = find(R.id.label4ValueTextView);
        label5ValueTextView = find(R.id.label5ValueTextView);
        label6ValueTextView = find(R.id.label6ValueTextView);
        label7ValueTextView = find(R.id.label7ValueTextView);
        label8ValueTextView = find(R.id.label8ValueTextView);
        label9ValueTextView = find(R.id.label9ValueTextView);
        label10ValueTextView = find(R.id.label10ValueTextView);
        label11ValueTextView = find(R.id.label11ValueTextView);
        label12ValueTextView = find(R.id.label12ValueTextView);
        label13ValueTextView = find(R.id.label13ValueTextView);

        // Built only after all thirteen lookups, so no entry is read before its field is assigned;
        // keep this order in step with the field list and with the valueN numbering used in draw.
        labels = new TextView[]{label1ValueTextView, label2ValueTextView, label3ValueTextView,
                label4ValueTextView, label5ValueTextView, label6ValueTextView,
                label7ValueTextView, label8ValueTextView, label9ValueTextView,
                label10ValueTextView, label11ValueTextView, label12ValueTextView,
                label13ValueTextView};
        // Sized from labels, so adding a slot to the array grows this table to match.
        defaultVisibilities = new int[labels.length];
        // Runs in the constructor, before any draw has called setVisibility, so the recorded
        // values are the layout's own defaults and not state left by an earlier item. Example: if
        // the layout marks label9 GONE and label1 VISIBLE, defaultVisibilities[8] is GONE and
        // defaultVisibilities[0] is VISIBLE.
        for(int i = 0; i < labels.length; i++){
            defaultVisibilities[i] = labels[i].getVisibility();
        }

        attachClickListener(itemView);
    }

    /**
     * Rebinds the row from one item; the base class draw runs first, then all thirteen views are
     * rewritten from scratch.
     */
    @Override
    public void draw(Listable listable) {
        super.draw(listable);

        // The reset has to come before binding, because the branches below only touch views whose
        // field is non-null. Without it, drawing a CallValueList2 whose value12 is set and then a
        // CallValueList on the same holder would leave the old value12 text in label12. After the
        // loop each view holds empty text and its layout visibility.
        for(int i = 0; i < labels.length; i++){
            labels[i].setText("");
            // Restores the recorded default rather than forcing GONE. A view the layout shows
            // stays visible and empty when the item has no value for it, and a view the layout
            // hides stays hidden.
            labels[i].setVisibility(defaultVisibilities[i]);
        }

        // The type tests run in order and the first match wins, so if one of these types extends
        // another, the earlier test takes it. Every branch follows the same rule: a non-null
        // valueN sets labelN's text and makes it VISIBLE, and a null valueN leaves labelN as the
        // reset loop left it. A non-null empty string still makes its view visible, with blank
        // text.
        if(listable instanceof CallValueList){
            CallValueList requestValueList = (CallValueList) listable;
            // Example: value1 = "12" and value2 = null give label1 showing 12 and VISIBLE, and
            // label2 with empty text and its default visibility.
            if(requestValueList.value1!=null){
                label1ValueTextView.setText(requestValueList.value1);
                // VISIBLE is set explicitly because the default recorded for this view may be
                // INVISIBLE or GONE; setting text alone would not show it.
                label1ValueTextView.setVisibility(View.VISIBLE);
            }
            if(requestValueList.value2!=null){
                label2ValueTextView.setText(requestValueList.value2);
                label2ValueTextView.setVisibility(View.VISIBLE);
            }

            if(requestValueList.value3!=null){
                label3ValueTextView.setText(requestValueList.value3);
                label3ValueTextView.setVisibility(View.VISIBLE);
            }
            if(requestValueList.value4!=null){
                label4ValueTextView.setText(requestValueList.value4);
                label4ValueTextView.setVisibility(View.VISIBLE);
            }
            if(requestValueList.value5!=null){
                label5ValueTextView.setText(requestValueList.value5);
                label5ValueTextView.setVisibility(View.VISIBLE);
            }
            if(requestValueList.value6!=null){
                label6ValueTextView.setText(requestValueList.value6);
                label6ValueTextView.setVisibility(View.VISIBLE);
            }
            if(requestValueList.value7!=null){
                label7ValueTextView.setText(requestValueList.value7);
                label7ValueTextView.setVisibility(View.VISIBLE);
            }

        }else if(listable instanceof CallTeamValueList){
            // Same seven-slot mapping as the CallValueList branch; labels 8 to 13 stay at their
            // reset state.
            CallTeamValueList requestValueList = (CallTeamValueList) listable;
            if(requestValueList.value1!=null){
                label1ValueTextView.setText(requestValueList.value1);
                label1ValueTextView.setVisibility(View.VISIBLE);
            }
            if(requestValueList.value2!=null){
                label2ValueTextView.setText(requestValueList.value2);
                label2ValueTextView.setVisibility(View.VISIBLE);
            }

            if(requestValueList.value3!=null){
                label3ValueTextView.setText(requestValueList.value3);
                label3ValueTextView.setVisibility(View.VISIBLE);
            }
            if(requestValueList.value4!=null){
                label4ValueTextView.setText(requestValueList.value4);
                label4ValueTextView.setVisibility(View.VISIBLE);
            }
            if(requestValueList.value5!=null){
                label5ValueTextView.setText(requestValueList.value5);
                label5ValueTextView.setVisibility(View.VISIBLE);
            }
            if(requestValueList.value6!=null){
                label6ValueTextView.setText(requestValueList.value6);
                label6ValueTextView.setVisibility(View.VISIBLE);
            }
            if(requestValueList.value7!=null){
                label7ValueTextView.setText(requestValueList.value7);
                label7ValueTextView.setVisibility(View.VISIBLE);
            }


        }else if(listable instanceof CallValueThree){
            // Seven fields, value1 to value7, go into label1 to label7; labels 8 to 13 are not
            // written.
            CallValueThree infoList = (CallValueThree) listable;
            if(infoList.value1!=null){
                label1ValueTextView.setText(infoList.value1);
                label1ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value2!=null){
                label2ValueTextView.setText(infoList.value2);
                label2ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value3!=null){
                label3ValueTextView.setText(infoList.value3);
                label3ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value4!=null){
                label4ValueTextView.setText(infoList.value4);
                label4ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value5!=null){
                label5ValueTextView.setText(infoList.value5);
                label5ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value6!=null){
                label6ValueTextView.setText(infoList.value6);
                label6ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value7!=null){
                label7ValueTextView.setText(infoList.value7);
                label7ValueTextView.setVisibility(View.VISIBLE);
            }



        }else if(listable instanceof CallValueList2){
            // The only branch that fills all thirteen views, value1 to value13 into label1 to
            // label13. When a holder switches from this type to a seven-value type, the reset loop
            // at the top is what blanks labels 8 to 13.
            CallValueList2 infoList = (CallValueList2) listable;
            if(infoList.value1!=null){
                label1ValueTextView.setText(infoList.value1);
                label1ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value2!=null){
                label2ValueTextView.setText(infoList.value2);
                label2ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value3!=null){
                label3ValueTextView.setText(infoList.value3);
                label3ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value4!=null){
                label4ValueTextView.setText(infoList.value4);
                label4ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value5!=null){
                label5ValueTextView.setText(infoList.value5);
                label5ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value6!=null){
                label6ValueTextView.setText(infoList.value6);
                label6ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value7!=null){
                label7ValueTextView.setText(infoList.value7);
                label7ValueTextView.setVisibility(View.VISIBLE);
            }
            // Slots 8 to 13 are written only for this type; each other branch leaves these views
            // at their reset state.
            if(infoList.value8!=null){
                label8ValueTextView.setText(infoList.value8);
                label8ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value9!=null){
                label9ValueTextView.setText(infoList.value9);
                label9ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value10!=null){
                label10ValueTextView.setText(infoList.value10);
                label10ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value11!=null){
                label11ValueTextView.setText(infoList.value11);
                label11ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value12!=null){
                label12ValueTextView.setText(infoList.value12);
                label12ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value13!=null){
                label13ValueTextView.setText(infoList.value13);
                label13ValueTextView.setVisibility(View.VISIBLE);
            }

        }else if(listable instanceof ValueList7){
            // Seven-value mapping into labels 1 to 7; slots 8 to 13 keep empty text and their
            // default visibility.
            ValueList7 valueList7 = (ValueList7) listable;
            if(valueList7.value1!=null){
                label1ValueTextView.setText(valueList7.value1);
                label1ValueTextView.setVisibility(View.VISIBLE);
            }
            if(valueList7.value2!=null){
                label2ValueTextView.setText(valueList7.value2);
                label2ValueTextView.setVisibility(View.VISIBLE);
            }

            if(valueList7.value3!=null){
                label3ValueTextView.setText(valueList7.value3);
                label3ValueTextView.setVisibility(View.VISIBLE);
            }
            if(valueList7.value4!=null){
                label4ValueTextView.setText(valueList7.value4);
                label4ValueTextView.setVisibility(View.VISIBLE);
            }
            if(valueList7.value5!=null){
                label5ValueTextView.setText(valueList7.value5);
                label5ValueTextView.setVisibility(View.VISIBLE);
            }
            if(valueList7.value6!=null){
                label6ValueTextView.setText(valueList7.value6);
                label6ValueTextView.setVisibility(View.VISIBLE);
            }
            if(valueList7.value7!=null){
                label7ValueTextView.setText(valueList7.value7);
                label7ValueTextView.setVisibility(View.VISIBLE);
            }



        }else if(listable instanceof NumPres7){
            // Same seven-slot pattern as ValueList7, with the local reusing that name for a
            // NumPres7.
            NumPres7 valueList7 = (NumPres7) listable;
            if(valueList7.value1!=null){
                label1ValueTextView.setText(valueList7.value1);
                label1ValueTextView.setVisibility(View.VISIBLE);
            }
            if(valueList7.value2!=null){
                label2ValueTextView.setText(valueList7.value2);
                label2ValueTextView.setVisibility(View.VISIBLE);
            }

            if(valueList7.value3!=null){
                label3ValueTextView.setText(valueList7.value3);
                label3ValueTextView.setVisibility(View.VISIBLE);
            }
            if(valueList7.value4!=null){
                label4ValueTextView.setText(valueList7.value4);
                label4ValueTextView.setVisibility(View.VISIBLE);
            }
            if(valueList7.value5!=null){
                label5ValueTextView.setText(valueList7.value5);
                label5ValueTextView.setVisibility(View.VISIBLE);
            }
            if(valueList7.value6!=null){
                label6ValueTextView.setText(valueList7.value6);
                label6ValueTextView.setVisibility(View.VISIBLE);
            }
            if(valueList7.value7!=null){
                label7ValueTextView.setText(valueList7.value7);
                label7ValueTextView.setVisibility(View.VISIBLE);
            }



        }else if(listable instanceof NumPreEmp7){
            // Seven slots again; the local is a NumPreEmp7 despite its name.
            NumPreEmp7 valueList7 = (NumPreEmp7) listable;
            if(valueList7.value1!=null){
                label1ValueTextView.setText(valueList7.value1);
                label1ValueTextView.setVisibility(View.VISIBLE);
            }
            if(valueList7.value2!=null){
                label2ValueTextView.setText(valueList7.value2);
                label2ValueTextView.setVisibility(View.VISIBLE);
            }

            if(valueList7.value3!=null){
                label3ValueTextView.setText(valueList7.value3);
                label3ValueTextView.setVisibility(View.VISIBLE);
            }
            if(valueList7.value4!=null){
                label4ValueTextView.setText(valueList7.value4);
                label4ValueTextView.setVisibility(View.VISIBLE);
            }
            if(valueList7.value5!=null){
                label5ValueTextView.setText(valueList7.value5);
                label5ValueTextView.setVisibility(View.VISIBLE);
            }
            if(valueList7.value6!=null){
                label6ValueTextView.setText(valueList7.value6);
                label6ValueTextView.setVisibility(View.VISIBLE);
            }
            if(valueList7.value7!=null){
                label7ValueTextView.setText(valueList7.value7);
                label7ValueTextView.setVisibility(View.VISIBLE);
            }



        }else if(listable instanceof CustomerFeedbackList6){
            // CustomerFeedbackList6 has six values, filling label1 to label6. label7 and up are
            // left cleared for this type.
            CustomerFeedbackList6 customerFeedbackList6 = (CustomerFeedbackList6) listable;
            if(customerFeedbackList6.value1!=null){
                label1ValueTextView.setText(customerFeedbackList6.value1);
                label1ValueTextView.setVisibility(View.VISIBLE);
            }
            if(customerFeedbackList6.value2!=null){
                label2ValueTextView.setText(customerFeedbackList6.value2);
                label2ValueTextView.setVisibility(View.VISIBLE);
            }

            if(customerFeedbackList6.value3!=null){
                label3ValueTextView.setText(customerFeedbackList6.value3);
                label3ValueTextView.setVisibility(View.VISIBLE);
            }
            if(customerFeedbackList6.value4!=null){
                label4ValueTextView.setText(customerFeedbackList6.value4);
                label4ValueTextView.setVisibility(View.VISIBLE);
            }
            if(customerFeedbackList6.value5!=null){
                label5ValueTextView.setText(customerFeedbackList6.value5);
                label5ValueTextView.setVisibility(View.VISIBLE);
            }

            // With value6 null, label6 keeps empty text but its layout visibility, so a view shown
            // by default appears as an empty cell.
            if(customerFeedbackList6.value6!=null){
                label6ValueTextView.setText(customerFeedbackList6.value6);
                label6ValueTextView.setVisibility(View.VISIBLE);
            }



        }else if(listable instanceof MessageValueListEmployee){
            // Tested before MessageValueList, so an item that passes both instanceof tests is
            // bound here; both branches fill label1 to label7 from value1 to value7.
            MessageValueListEmployee infoList = (MessageValueListEmployee) listable;
            if(infoList.value1!=null){
                label1ValueTextView.setText(infoList.value1);
                label1ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value2!=null){
                label2ValueTextView.setText(infoList.value2);
                label2ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value3!=null){
                label3ValueTextView.setText(infoList.value3);
                label3ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value4!=null){
                label4ValueTextView.setText(infoList.value4);
                label4ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value5!=null){
                label5ValueTextView.setText(infoList.value5);
                label5ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value6!=null){
                label6ValueTextView.setText(infoList.value6);
                label6ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value7!=null){
                label7ValueTextView.setText(infoList.value7);
                label7ValueTextView.setVisibility(View.VISIBLE);
            }

        }else if(listable instanceof MessageValueList){
            // Reached only by items that failed every earlier test, including
            // MessageValueListEmployee; seven slots, with labels 8 to 13 untouched.
            MessageValueList infoList = (MessageValueList) listable;
            if(infoList.value1!=null){
                label1ValueTextView.setText(infoList.value1);
                label1ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value2!=null){
                label2ValueTextView.setText(infoList.value2);
                label2ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value3!=null){
                label3ValueTextView.setText(infoList.value3);
                label3ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value4!=null){
                label4ValueTextView.setText(infoList.value4);
                label4ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value5!=null){
                label5ValueTextView.setText(infoList.value5);
                label5ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value6!=null){
                label6ValueTextView.setText(infoList.value6);
                label6ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value7!=null){
                label7ValueTextView.setText(infoList.value7);
                label7ValueTextView.setVisibility(View.VISIBLE);
            }

        }else if(listable instanceof PreTimeEmployeeList){
            // PreTimeEmployeeList has five values, so this branch writes only label1 to label5.
            // label6 and up are left cleared for this type.
            PreTimeEmployeeList infoList = (PreTimeEmployeeList) listable;
            if(infoList.value1!=null){
                label1ValueTextView.setText(infoList.value1);
                label1ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value2!=null){
                label2ValueTextView.setText(infoList.value2);
                label2ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value3!=null){
                label3ValueTextView.setText(infoList.value3);
                label3ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value4!=null){
                label4ValueTextView.setText(infoList.value4);
                label4ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value5!=null){
                label5ValueTextView.setText(infoList.value5);
                label5ValueTextView.setVisibility(View.VISIBLE);
            }

        }else{
            // Fallback: any item that failed all eleven tests above is cast to CallValueListS. An
            // item of another type throws ClassCastException here, after the reset loop has
            // already blanked the views. A null listable, if it gets this far, passes the cast and
            // then throws NullPointerException on the value1 read.
            CallValueListS infoList = (CallValueListS) listable;
            // Seven fields into label1 to label7, the same rule as the other seven-value branches.
            if(infoList.value1!=null){
                label1ValueTextView.setText(infoList.value1);
                label1ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value2!=null){
                label2ValueTextView.setText(infoList.value2);
                label2ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value3!=null){
                label3ValueTextView.setText(infoList.value3);
                label3ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value4!=null){
                label4ValueTextView.setText(infoList.value4);
                label4ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value5!=null){
                label5ValueTextView.setText(infoList.value5);
                label5ValueTextView.setVisibility(View.VISIBLE);
            }
            if(infoList.value6!=null){
                label6ValueTextView.setText(infoList.value6);
                label6ValueTextView.setVisibility(View.VISIBLE);
            }
            // Last slot written for this type; labels 8 to 13 end with the empty text and default
            // visibility set at the top of draw.
            if(infoList.value7!=null){
                label7ValueTextView.setText(infoList.value7);
                label7ValueTextView.setVisibility(View.VISIBLE);
            }
        }

    }
}
