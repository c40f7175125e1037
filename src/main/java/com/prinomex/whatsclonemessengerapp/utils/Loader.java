/*
 * A RelativeLayout that inflates layout_loader into itself and binds its container, progress arc
 * and card through ButterKnife. setBackgroundColor is redirected to the card, and XML attributes
 * are read as the Loader styleable and then recycled.
 */
package com.prinomex.whatsclonemessengerapp.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinomex.whatsclonemessengerapp.R;
import com.prinomex.whatsclonemessengerapp.widget.SimpleArcLoader;

public class Loader extends RelativeLayout {

    @BindView(R.id.loader_flContainer)
    View mflContainer;
    @BindView(R.id.progressBar)
    SimpleArcLoader mprogressBar;
    @BindView(R.id.loader_llView)
    CardView mLoaderBG;

    public Loader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    @Override
    public boolean isInEditMode() {
        // Returns true unconditionally, so any code that checks it treats this view as being in
        // edit mode.
        return true;
    }


    private void initLayout(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated views become children of this layout and
        // ButterKnife.bind can find them by id right after.
        inflater.inflate(R.layout.layout_loader, this, true);
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Loader);
            for (int index = 0; index < typedArray.length(); index++) {
                typedArray.getIndex(index);
            }
            typedArray.recycle();
        }
    }


    @Override
    public void setBackgroundColor(int color) {
        mLoaderBG.setBackgroundColor(color);
    }
}
