/*
 * Wraps a loading layout inside a RelativeLayout and spins its center image on request, using a
 * rotation animation resource.
 */
package com.elbeto.listable.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elbeto.listable.R;

public class Loading extends RelativeLayout {

	private ImageView centerImageView;

	public Loading(Context context) {
		super(context);
		init();
	}

	public Loading(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public Loading(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	
	private void init() {
		// Inflating with this as root attaches the layout as children, so the findViewById below
		// searches inside it.
		inflate(getContext(), R.layout.custom_loading, this);
		centerImageView = (ImageView) this.findViewById(R.id.img_center);
	}


	public void startAnimation() {
		// Clearing first makes a repeated start restart the rotation rather than leave an older
		// one running.
		centerImageView.clearAnimation();
		centerImageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotation));
	}

	public void stopAnimation() {
		centerImageView.clearAnimation();
	}
	

}
