/*
 * Marks the given float view as snapped, then calls its stepToEdge, in that order.
 */
package org.ixratec.vivo.sdk.privacy;

class PolicyShowRunnable implements Runnable {

    final DraggableFloatView floatView;

    PolicyShowRunnable(DraggableFloatView draggableFloatView) {
        this.floatView = draggableFloatView;
    }

    @Override
    public void run() {
        this.floatView.snapped = true;
        this.floatView.stepToEdge();
    }
}
