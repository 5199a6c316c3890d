/*
 * Drives a status area made of three views handed in by the caller: a container, a spinner and a
 * text line. Its calls switch the area between the spinner, a message and nothing.
 */
package com.obdara.lagulirikbintangpantura.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Switches the status area between the spinner, a message and nothing.
 */
public class LoadingStatusView {
    private final RelativeLayout layout;
    private final AVLoadingIndicatorView loadingBar;
    private final TextView textInfo;

    public LoadingStatusView(Context context, RelativeLayout layout, AVLoadingIndicatorView loadingBar, TextView textInfo) {
        this.layout = layout;
        this.loadingBar = loadingBar;
        this.textInfo = textInfo;
    }

    public void showLoading() {
        layout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        // Hides any earlier message so it doesn't show beside the spinner.
        textInfo.setVisibility(View.GONE);
    }

    public void hide() {
        // Only the container is hidden, so the next show call must set the children again.
        layout.setVisibility(View.GONE);
    }

    public void showMessage(String message) {
        layout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        textInfo.setText(message);
        textInfo.setVisibility(View.VISIBLE);
    }
}
