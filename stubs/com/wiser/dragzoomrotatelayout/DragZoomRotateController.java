package com.wiser.dragzoomrotatelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * STAND-IN for DragZoomRotateLayout's com.wiser.dragzoomrotatelayout.DragZoomRotateController
 * (served only by JitPack): a layout whose content (its first child) one finger drags and two
 * fingers zoom and turn; a tap that does not move reports to the click listener.
 */
public class DragZoomRotateController extends FrameLayout {

    /** Told when the content is tapped. */
    public interface MyOnClickListener {
        void onClick();
    }

    private final int touchSlop;
    private MyOnClickListener listener;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private float startSpan;
    private float startAngle;
    private float startScale;
    private float startRotation;
    private boolean moved;

    public DragZoomRotateController(Context context) {
        this(context, null);
    }

    public DragZoomRotateController(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMyOnClickListener(MyOnClickListener listener) {
        this.listener = listener;
    }

    /** Turns the content to the given angle in degrees. */
    public void setViewRotation(float rotation) {
        View content = getChildAt(0);
        if (content != null) {
            content.setRotation(rotation);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                startSpan = span(event);
                startAngle = angle(event);
                startScale = content.getScaleX();
                startRotation = content.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float scale = startSpan > 0 ? startScale * span(event) / startSpan : startScale;
                    content.setScaleX(scale);
                    content.setScaleY(scale);
                    content.setRotation(startRotation + angle(event) - startAngle);
                } else {
                    moved |= Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop;
                    content.setTranslationX(content.getTranslationX() + event.getRawX() - lastX);
                    content.setTranslationY(content.getTranslationY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && listener != null) {
                    listener.onClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
