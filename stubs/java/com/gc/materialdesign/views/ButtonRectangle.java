package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the material design library's ButtonRectangle, which is not served here: a plain
 * button that shows its text and takes clicks.
 */
public class ButtonRectangle extends Button {
    /**
     * Only Button's own attributes take effect; the library's material attributes, such as its
     * background, are not read.
     */
    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
