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
        if (action == 2) {
            this.floatView.onDrag(event);
        }
        if (action == 1) {
            this.floatView.animateToEdge();
        }
        if (action == 0) {
            this.floatView.onTouchDown(event);
        }
        return true;
    }
}
