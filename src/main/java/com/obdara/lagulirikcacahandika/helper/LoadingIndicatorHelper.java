/*
 * Switches one status container between a spinner, a text message and nothing. All three views
 * come from the caller and are kept for the helper's life.
 */
package com.obdara.lagulirikcacahandika.helper;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Switches the status area between the spinner, a message and nothing.
 */
public class LoadingIndicatorHelper {
    private final RelativeLayout layout;
    private final AVLoadingIndicatorView loadingBar;
    private final TextView textInfo;

    public LoadingIndicatorHelper(Context context, RelativeLayout layout, AVLoadingIndicatorView loadingBar, TextView textInfo) {
        this.layout = layout;
        this.loadingBar = loadingBar;
        this.textInfo = textInfo;
    }

    public void show() {
        this.layout.setVisibility(View.VISIBLE);
        this.loadingBar.setVisibility(View.VISIBLE);
        // Hides any old message so only the spinner shows while loading.
        this.textInfo.setVisibility(View.GONE);
    }

    public void hide() {
        // Only the container is hidden, so show and showMessage must each set both children again.
        this.layout.setVisibility(View.GONE);
    }

    public void showMessage(String message) {
        this.layout.setVisibility(View.VISIBLE);
        // The spinner is hidden so the message stands alone, for example the not-found text.
        this.loadingBar.setVisibility(View.GONE);
        this.textInfo.setText(message);
        this.textInfo.setVisibility(View.VISIBLE);
    }
}
