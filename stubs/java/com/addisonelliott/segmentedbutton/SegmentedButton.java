/*
 * Stand-in for SegmentedButton of the library com.addisonelliott.segmentedbutton (addisonelliott's
 * SegmentedButton for Android), which no registry here serves. It holds only the members the app
 * calls: a text segment that shows its own colour and typeface when selected. Text size is in
 * pixels, as in the library.
 */
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class SegmentedButton extends TextView {
    private boolean selectedState;
    private boolean hasTextColor;
    private int textColor;
    private boolean hasSelectedTextColor;
    private int selectedTextColor;
    private Typeface textTypeface;
    private Typeface selectedTextTypeface;

    public SegmentedButton(Context context) {
        this(context, null);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        hasTextColor = true;
        updateState();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        hasSelectedTextColor = true;
        updateState();
    }

    /** The size is in pixels. */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextTypeface(Typeface typeface) {
        textTypeface = typeface;
        updateState();
    }

    public void setSelectedTextTypeface(Typeface typeface) {
        selectedTextTypeface = typeface;
        updateState();
    }

    /** Called by SegmentedButtonGroup when the selection moves on to or off this button. */
    void setSelectedState(boolean selected) {
        selectedState = selected;
        setSelected(selected);
        updateState();
    }

    boolean isSelectedState() {
        return selectedState;
    }

    // A selected button falls back to the normal colour and typeface where no selected one is set.
    private void updateState() {
        if (selectedState && hasSelectedTextColor) {
            super.setTextColor(selectedTextColor);
        } else if (hasTextColor) {
            super.setTextColor(textColor);
        }
        Typeface typeface = selectedState && selectedTextTypeface != null ? selectedTextTypeface : textTypeface;
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
