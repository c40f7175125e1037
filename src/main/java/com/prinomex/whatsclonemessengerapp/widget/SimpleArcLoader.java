/*
 * A ProgressBar put into indeterminate mode when inflated, so it keeps animating and ignores
 * progress values.
 */
package com.prinomex.whatsclonemessengerapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loader's spinner: a plain indeterminate, spinning progress view.
 */
public class SimpleArcLoader extends ProgressBar {
    public SimpleArcLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
