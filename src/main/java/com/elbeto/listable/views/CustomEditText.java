package com.elbeto.listable.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.elbeto.listable.R;
import com.elbeto.listable.utils.FontUtils;

/**
 * Custom editText view, extending default android editText.
 * This will load a custom font and make it the default, derived by the given font index in xml layout (check CustomFont enum).
 *
 * */
public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        super(context);
        init(null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Called from every constructor. fontLibrary picks a CustomFont by ordinal; with no attribute
     * set at all the ordinal 1 is used, while a set without fontLibrary gives 0.
     */
    private void init(AttributeSet attrs) {
        int index = 1;

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            index = a.getInt(R.styleable.CustomTextView_fontLibrary, 0);
            a.recycle();
        }

        // A value past the last CustomFont constant throws ArrayIndexOutOfBoundsException while
        // the view is being built.
        setTypeface(FontUtils.getFont(getContext(), FontUtils.CustomFont.values()[index]));
    }

    public void setFont(FontUtils.CustomFont customFont) {
        setTypeface(FontUtils.getFont(this.getContext(), customFont));
    }

    //Clear focus when the back key is pressed before the IME handles it
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // super is still called, so the back event is not consumed here and goes on to the IME.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
