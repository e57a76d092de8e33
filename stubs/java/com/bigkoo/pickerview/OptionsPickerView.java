// Small stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from its callers only.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

/**
 * Dialog listing the options in order; picking one reports its index as options1.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private CharSequence[] options = new CharSequence[0];

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> optionsItems) {
        options = new CharSequence[optionsItems.size()];
        for (int i = 0; i < options.length; i++) {
            options[i] = String.valueOf(optionsItems.get(i));
        }
    }

    public void show() {
        new AlertDialog.Builder(builder.context)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This stub reports on a tap, with the dialog's list view as v; the
                        // library's picker reports the wheel choice when its confirm button is
                        // pressed.
                        builder.listener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                    }
                })
                .show();
    }
}
