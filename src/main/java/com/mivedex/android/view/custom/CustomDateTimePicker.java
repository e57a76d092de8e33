/*
 * Builds a new AlertDialog around a DatePicker and a TimePicker each time showDialog runs. Both
 * pickers start at the stored calendar, and the date is limited by the optional min and max. The
 * setters only change fields, so they must run before showDialog to affect the next dialog. On OK
 * the two pickers are merged into a new Calendar, and onSet receives it with derived names and
 * hours. Cancel, or cancelling the dialog, calls onCancel instead.
 */
package com.mivedex.android.view.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.mivedex.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog that picks a date and a time of day. The listener gets the pick with a zero-based month
 * and the hour in both 24-hour and 12-hour form; seconds are always 0.
 */
public class CustomDateTimePicker {

    /**
     * Callback of a picker: one of its two methods runs when the dialog is closed by a button or
     * cancelled.
     */
    public interface ICustomDateTimeListener {
        /**
         * monthNumber is zero-based, so March gives 2. hour12 runs from 1 to 12, sec is always 0,
         * and the name strings use the device's default locale.
         */
        void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year,
                   String monthFullName, String monthShortName, int monthNumber, int date,
                   String weekDayFullName, String weekDayShortName, int hour24, int hour12,
                   int min, int sec, String AM_PM);

        void onCancel();
    }

    private Activity activity;
    private ICustomDateTimeListener iCustomDateTimeListener;
    /**
     * Starts as the moment the picker was built, so a dialog shown without setDate opens at that
     * time.
     */
    private Calendar calendarDate = Calendar.getInstance();
    private boolean is24HourView = true;
    private Date minDate, maxDate;

    public CustomDateTimePicker(Activity activity, ICustomDateTimeListener customDateTimeListener) {
        this.activity = activity;
        this.iCustomDateTimeListener = customDateTimeListener;
    }

    public void set24HourFormat(boolean is24HourFormat) {
        is24HourView = is24HourFormat;
    }

    /**
     * The date and time the dialog opens at.
     */
    public void setDate(Calendar calendar) {
        // Cloned so that later changes to the caller's calendar do not move the opening date.
        calendarDate = (Calendar) calendar.clone();
    }

    public void setMinDate(Date date) {
        minDate = date;
    }

    public void setMaxDate(Date date) {
        maxDate = date;
    }

    /**
     * Opens a new dialog at the set date, within the set bounds. Can be called again on the same
     * picker.
     */
    public void showDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_date_time_picker, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.dateTimePickerDate);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.dateTimePickerTime);

        // Each bound is applied only when it has been set; a null leaves that side open.
        if (minDate != null) {
            datePicker.setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getTime());
        }
        datePicker.updateDate(calendarDate.get(Calendar.YEAR), calendarDate.get(Calendar.MONTH),
                calendarDate.get(Calendar.DAY_OF_MONTH));
        timePicker.setIs24HourView(is24HourView);
        // The hour is given in 24-hour form whatever the display mode; the TimePicker shows it in
        // the chosen mode.
        timePicker.setCurrentHour(calendarDate.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendarDate.get(Calendar.MINUTE));

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        iCustomDateTimeListener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        iCustomDateTimeListener.onCancel();
                    }
                })
                .create();
        // Added after create() because the click listener passes dialog to onSet, and a final
        // local cannot be read inside its own initializer.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Calendar selected = Calendar.getInstance();
                        // Cleared first so that milliseconds and every other field left over from
                        // now are zero, making the result exactly the picked minute.
                        selected.clear();
                        selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                        int hour24 = selected.get(Calendar.HOUR_OF_DAY);
                        // 0 gives 12, 9 gives 9, 12 gives 12 and 15 gives 3.
                        int hour12 = hour24 % 12 == 0 ? 12 : hour24 % 12;
                        Date dateSelected = selected.getTime();
                        // The names all come from one Date, so the month and weekday text match
                        // the numbers. AM covers hours 0 to 11, so noon reports PM.
                        iCustomDateTimeListener.onSet(dialog, selected, dateSelected,
                                selected.get(Calendar.YEAR),
                                new SimpleDateFormat("MMMM", Locale.getDefault()).format(dateSelected),
                                new SimpleDateFormat("MMM", Locale.getDefault()).format(dateSelected),
                                selected.get(Calendar.MONTH),
                                selected.get(Calendar.DAY_OF_MONTH),
                                new SimpleDateFormat("EEEE", Locale.getDefault()).format(dateSelected),
                                new SimpleDateFormat("EEE", Locale.getDefault()).format(dateSelected),
                                hour24, hour12,
                                selected.get(Calendar.MINUTE),
                                selected.get(Calendar.SECOND),
                                hour24 < 12 ? "AM" : "PM");
                    }
                });
        dialog.show();
    }
}
