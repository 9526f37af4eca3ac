package com.zenratra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view that item layouts use for a time; no font is named, so it keeps the default one.
 */
public class FontTextView extends TextView {

    /**
     * Only the layout-inflation constructor exists, so code cannot create one from a context
     * alone.
     */
    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
