package com.zenratra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenratra.R;

/**
 * A frame that shows the theme's touch ripple over its content when pressed.
 */
public class MaterialRippleLayout extends FrameLayout {

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This reads the theme's selectableItemBackground. recycle hands the array back, so it
        // must come after the drawable is read.
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        setForeground(a.getDrawable(0));
        a.recycle();
    }
}
