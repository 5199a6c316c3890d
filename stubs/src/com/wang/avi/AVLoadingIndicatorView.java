/*
 * Stand-in for the AVLoadingIndicatorView library, which no registry serves here: a ProgressBar,
 * so the platform's indeterminate spinner does the drawing.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    /**
     * Only the layout constructor exists here, unlike the library, which can also be built from a
     * Context alone.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
