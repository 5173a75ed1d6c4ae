// Small working replacement for BounceScrollView (not served): a NestedScrollView whose content
// follows the finger (damped) past the top or bottom edge and springs back on release, and which
// reports its scroll position to an OnScrollListener.
package com.xw.repo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

public class BounceScrollView extends NestedScrollView {

    public interface OnScrollListener {
        void onScrolling(int scrollX, int scrollY);
    }

    private static final float DAMPING = 0.5f;
    private static final int BOUNCE_DURATION = 300;

    private OnScrollListener onScrollListener;
    private float lastY;
    private float offset;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrolling(l, t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // A pull down at the top goes to a nested-scrolling parent that takes it (pull to
                // refresh) instead of bouncing.
                boolean pullingPastEdge = dy > 0 && !canScrollVertically(-1) && !hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
                        || dy < 0 && !canScrollVertically(1);
                if (offset != 0 || pullingPastEdge) {
                    float next = offset + dy * DAMPING;
                    // Coming back past the rest position hands the gesture back to scrolling.
                    offset = offset > 0 && next < 0 || offset < 0 && next > 0 ? 0 : next;
                    content.setTranslationY(offset);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset != 0) {
                    offset = 0;
                    content.animate().translationY(0).setDuration(BOUNCE_DURATION).start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
