/*
 * Forwards requests, toasts and pickers from a fragment to the BaseActivity that hosts it, so
 * fragments share the activity's request queue, error toast and dialogs. It also records, once at
 * creation, whether a network was connected. getBaseActivity casts the host, so every forwarding
 * method needs the fragment attached to a BaseActivity.
 */
package com.mivedex.android.controller.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;

import com.android.volley.Response;
import com.bigkoo.pickerview.OptionsPickerView;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.view.custom.CustomDateTimePicker;

import java.util.List;

import org.json.JSONObject;

/**
 * Base of the screens shown inside a BaseActivity. Requests, toasts and pickers go through the
 * host activity.
 */
public class BaseFragment extends Fragment {

    /**
     * Same value as BaseActivity's, so a fragment and an activity agree on the reload result code.
     */
    public static final int REFRESH_FLAG = BaseActivity.REFRESH_FLAG;

    /**
     * Arguments key of the id of the item a screen opens on.
     */
    public static final String EXTRA_ID = "EXTRA_ID";

    /**
     * Whether a network was connected when the fragment was created.
     */
    protected boolean isInternet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only here, so it reflects the connection at creation and is not updated later.
        isInternet = new ConnectionDetector(getActivity()).isConnectingToInternet();
    }

    private BaseActivity getBaseActivity() {
        // The cast fails for any host that is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public void sendRequest(String path, JSONObject body, Response.Listener<JSONObject> listener) {
        // Uses BaseActivity's default error handling, which logs the error and shows a generic
        // failure toast.
        getBaseActivity().sendRequest(path, body, listener);
    }

    public void sendRequest(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        getBaseActivity().sendRequest(path, body, listener, errorListener);
    }

    public void sendRequest1(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        getBaseActivity().sendRequest1(path, body, listener, errorListener);
    }

    public void showToast(int stringRes) {
        getBaseActivity().showToast(stringRes);
    }

    public void showToast(String text) {
        getBaseActivity().showToast(text);
    }

    public void showPicker(List<String> items, OptionsPickerView.OnOptionsSelectListener listener) {
        getBaseActivity().showPicker(items, listener);
    }

    public void showDatePicker(CustomDateTimePicker.ICustomDateTimeListener listener) {
        getBaseActivity().showDatePicker(listener);
    }

    /**
     * The dialog adds and removes items in selected directly, so the caller's list holds the
     * choice when onOk runs.
     */
    public void buildListAlertWithSelected(Context context, ArrayAdapter<String> adapter, List<String> selected, DialogInterface.OnClickListener onOk) {
        getBaseActivity().buildListAlertWithSelected(context, adapter, selected, onOk);
    }
}
