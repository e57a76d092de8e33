package com.elbeto.listable.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elbeto.listable.R;
import com.elbeto.listable.utils.FontUtils;

/**
 * Custom text view, extending default android textview.
 * This will load a custom font and make it the default, derived by the given font index in xml layout (check CustomFont enum).
 *
 * */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        init(null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Called from every constructor. fontLibrary picks a CustomFont by ordinal, and both a missing
     * attribute and a null set fall back to ordinal 0.
     */
    protected void init(AttributeSet attrs) {
        int index = 0;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            index = a.getInt(R.styleable.CustomTextView_fontLibrary, 0);
            a.recycle();
        }
        // A value past the last CustomFont constant throws ArrayIndexOutOfBoundsException while
        // the view is being built.
        setTypeface(FontUtils.getFont(getContext(), FontUtils.CustomFont.values()[index]));
    }

    /**
     * Replaces the font chosen in init for this view.
     */
    public void setFont(FontUtils.CustomFont customFont) {
        setTypeface(FontUtils.getFont(this.getContext(), customFont));
    }
}
