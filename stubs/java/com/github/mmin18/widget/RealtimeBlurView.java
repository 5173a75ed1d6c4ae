// Stand-in for RealtimeBlurView (a renderer, not served): draws its overlay colour (the
// realtimeOverlayColor attribute, else the library's default) over what is behind it, without
// the blur.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {

    private int overlayColor = 0xAAFFFFFF;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blur radius and downsample attributes are ignored.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("realtimeOverlayColor".equals(attrs.getAttributeName(i))) {
                int res = attrs.getAttributeResourceValue(i, 0);
                overlayColor = res != 0 ? context.getColor(res) : attrs.getAttributeIntValue(i, overlayColor);
            }
        }
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(overlayColor);
    }
}
