/*
 * Forwards touch events to the float view. A move drags it, a release calls animateToEdge, and a
 * press calls onTouchDown.
 */
package org.ixratec.vivo.sdk.privacy;

import android.view.MotionEvent;
import android.view.View;

class PolicyTouchListener implements View.OnTouchListener {
    final DraggableFloatView floatView;

    PolicyTouchListener(DraggableFloatView draggableFloatView) {
        this.floatView = draggableFloatView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            this.floatView.onDrag(event);
        }
        if (action == MotionEvent.ACTION_UP) {
            this.floatView.animateToEdge();
        }
        if (action == MotionEvent.ACTION_DOWN) {
            this.floatView.onTouchDown(event);
        }
        // Returning true consumes every event, so the view gets the rest of the gesture. Its own
        // onTouchEvent and click handling do not run.
        return true;
    }
}
