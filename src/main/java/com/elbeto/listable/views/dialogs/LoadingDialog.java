/*
 * Shows a Loading view in a centered, half-dimmed, transparent window that touches outside do not
 * cancel. Each time it is shown, it waits the platform's medium animation time before starting the
 * spin. The spin is skipped if the dialog was dismissed in the meantime. The isDismissed flag,
 * shared by the dismiss listener, onShow and the delayed task, carries that state.
 */
package com.elbeto.listable.views.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.elbeto.listable.R;
import com.elbeto.listable.views.Loading;

//CUSTOM LOADING DIALOG TO SHOW ANY PROGRESS ACTION
public class LoadingDialog extends AlertDialog implements DialogInterface.OnShowListener {
	
	private Context mContext;
	private Loading mLoading;
	private boolean isDismissed = false;

	public LoadingDialog(Context context) {
		super(context, R.style.LoadingDialogTheme);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstance) {

		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null, false);
		this.mLoading = (Loading) view.findViewById(R.id.loading);

		// The view is set before super.onCreate, which builds the dialog's content.
		this.setView(view);
		this.setCanceledOnTouchOutside(false);
		this.setOnShowListener(this);

		super.onCreate(savedInstance);

		initWindow();

		this.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				isDismissed = true;
			}
		});

	}

	@Override
	public void onShow(DialogInterface dialog) {
		// Resetting lets a dialog that was dismissed and shown again animate.
		isDismissed = false;
		this.animateCenterImage();
	}


	private void animateCenterImage() {
		/*Start loading center image*/
		//Start after the medium animation time, unless dismissed meanwhile
		int delay = mContext.getResources().getInteger(android.R.integer.config_mediumAnimTime);

		// The Handler is bound to the looper of the thread running onShow, so the task runs there.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A dismissal during the delay leaves the image still.
				if(!isDismissed) {
					mLoading.startAnimation();
				}
			}
		}, delay);

	}


	private void initWindow() {
		this.getWindow().setGravity(Gravity.CENTER);
		this.getWindow().setDimAmount(0.5f);
		this.getWindow().getAttributes().windowAnimations = R.style.LoadingDialogAnimation;

		/*Transparent window background*/
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	}
}
