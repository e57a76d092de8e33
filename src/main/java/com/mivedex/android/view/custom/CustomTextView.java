package com.mivedex.android.view.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's text view with a custom font. The font is picked in the layout by the list library's
 * fontLibrary attribute, as in com.elbeto.listable.views.CustomTextView.
 */
public class CustomTextView extends com.elbeto.listable.views.CustomTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
