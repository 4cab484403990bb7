/*
 * Stand-in for SegmentedButtonGroup of the library com.addisonelliott.segmentedbutton (addisonelliott's
 * SegmentedButton for Android), which no registry here serves. It holds only the members the app
 * calls: a horizontal row of SegmentedButtons with a rounded, bordered background, one selected
 * button drawn on its own rounded background, a position and a listener told of every new
 * position. Ripple and the sliding selection animation are not drawn; the selection moves at once.
 */
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private final List<SegmentedButton> buttons = new ArrayList<>();
    private OnPositionChangedListener onPositionChangedListener;
    private int position = -1;
    private int selectionAnimationDuration;

    private int backgroundColor;
    private int radius;
    private int borderWidth;
    private int borderColor;
    private int borderDashWidth;
    private int borderDashGap;

    private int selectedBackgroundColor;
    private int selectedButtonRadius;
    private int selectedBorderWidth;
    private int selectedBorderColor;
    private int selectedBorderDashWidth;
    private int selectedBorderDashGap;

    public SegmentedButtonGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** SegmentedButtons join the row and select themselves when tapped. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof SegmentedButton) {
            final SegmentedButton button = (SegmentedButton) child;
            buttons.add(index < 0 || index > buttons.size() ? buttons.size() : index, button);
            button.setOnClickListener(v -> setPosition(buttons.indexOf(button), true));
            updateButtons();
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        onPositionChangedListener = listener;
    }

    /**
     * Selects the button at position and tells the listener. A position with no button is ignored.
     * animate is accepted for the library's signature; the stand-in never animates.
     */
    public void setPosition(int position, boolean animate) {
        if (position < 0 || position >= buttons.size()) {
            return;
        }
        this.position = position;
        updateButtons();
        if (onPositionChangedListener != null) {
            onPositionChangedListener.onPositionChanged(position);
        }
    }

    /** The stand-in draws no ripple, so there is nothing to turn on or off. */
    public void setRipple(boolean hasRipple) {
    }

    public void setRadius(int radius) {
        this.radius = radius;
        updateBackground();
    }

    public void setSelectedButtonRadius(int radius) {
        selectedButtonRadius = radius;
        updateButtons();
    }

    public int getSelectionAnimationDuration() {
        return selectionAnimationDuration;
    }

    public void setSelectionAnimationDuration(int duration) {
        selectionAnimationDuration = duration;
    }

    /** The group's background colour; 0 leaves it transparent. */
    public void setBackground(int color) {
        backgroundColor = color;
        updateBackground();
    }

    public void setBorder(int width, int color, int dashWidth, int dashGap) {
        borderWidth = width;
        borderColor = color;
        borderDashWidth = dashWidth;
        borderDashGap = dashGap;
        updateBackground();
    }

    public void setSelectedBorder(int width, int color, int dashWidth, int dashGap) {
        selectedBorderWidth = width;
        selectedBorderColor = color;
        selectedBorderDashWidth = dashWidth;
        selectedBorderDashGap = dashGap;
        updateButtons();
    }

    public void setSelectedBackgroundColor(int color) {
        selectedBackgroundColor = color;
        updateButtons();
    }

    private void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(radius);
        if (borderWidth > 0) {
            drawable.setStroke(borderWidth, borderColor, borderDashWidth, borderDashGap);
        }
        super.setBackground(drawable);
    }

    // Only the selected button gets a background; the others show the group's.
    private void updateButtons() {
        for (int i = 0; i < buttons.size(); i++) {
            SegmentedButton button = buttons.get(i);
            boolean selected = i == position;
            button.setSelectedState(selected);
            if (selected) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(selectedBackgroundColor);
                drawable.setCornerRadius(selectedButtonRadius);
                if (selectedBorderWidth > 0) {
                    drawable.setStroke(selectedBorderWidth, selectedBorderColor, selectedBorderDashWidth,
                            selectedBorderDashGap);
                }
                button.setBackground(drawable);
            } else {
                button.setBackground(null);
            }
        }
    }
}
