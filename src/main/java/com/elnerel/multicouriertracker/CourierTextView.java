/*
 * Keeps the text view's measured height at exactly half its measured width, so it holds a 2:1
 * shape whatever height the layout offers.
 */
package com.elnerel.multicouriertracker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CourierTextView extends AppCompatTextView {

    public CourierTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height comes from the width the superclass has just measured. For example, a width
        // of 400 px gives a height of 200 px.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / 2);
    }
}
