/*
 * A vertical, centred LinearLayout that makes its four children in code rather than from a layout
 * file: image, title, subtitle, then a retry button that starts hidden. Callers fill it through
 * the setters and show the button with showRetryButton. A click is passed to whatever listener is
 * set at the moment of the click.
 */
package com.prinomex.whatsclonemessengerapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown in place of content that can't be loaded: an image, a title, a subtitle and an optional
 * retry button that calls the OnRetryListener.
 */
public class ErrorView extends LinearLayout {

    public interface OnRetryListener {
        void onRetry();
    }

    private final ImageView image;
    private final TextView title;
    private final TextView subtitle;
    private final Button retryButton;
    /**
     * May stay null or be replaced at any time; the button's click handler reads it on each click.
     */
    private OnRetryListener onRetryListener;

    /**
     * Only the inflation constructor is declared, so creating this view in code needs an
     * AttributeSet argument.
     */
    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        title = new TextView(context);
        subtitle = new TextView(context);
        retryButton = new Button(context);
        addView(image);
        addView(title);
        addView(subtitle);
        addView(retryButton);
        // Stays hidden until showRetryButton(true), so a view given only an image and title shows
        // no button.
        retryButton.setVisibility(GONE);
        retryButton.setOnClickListener(view -> {
            // A click with no listener set does nothing.
            if (onRetryListener != null) {
                onRetryListener.onRetry();
            }
        });
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    public void setRetryButtonText(String text) {
        retryButton.setText(text);
    }

    public void showRetryButton(boolean show) {
        retryButton.setVisibility(show ? VISIBLE : GONE);
    }
}
