package com.ss.android.smallgame.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user push the top invite banner away: the banner follows an upward drag (never below
 * its rest place); on release it slides out and the dialog closes once it was dragged up by a
 * third of its height, otherwise it slides back. A touch that hardly moves counts as a click.
 */
public class DragTouchListener implements View.OnTouchListener {
    private final SlideDialog dialog;
    private float downRawY;
    private int startY;
    private boolean dragging;

    DragTouchListener(SlideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                startY = (int) view.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getRawY() - downRawY;
                if (Math.abs(dy) > 10f) {
                    dragging = true;
                }
                // Only upward moves are followed.
                view.setY(Math.min(startY, startY + dy));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int y = (int) view.getY();
                if (!dragging) {
                    view.setY(startY);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        view.performClick();
                    }
                } else if (startY - y > view.getHeight() / 3) {
                    dialog.animateSlideTo(y, -view.getHeight(), view);
                } else {
                    dialog.animateSlideTo(y, startY, view);
                }
                return true;
            }
            default:
                return false;
        }
    }
}
