/*
 * Attaches the owner's content view to its window when manager, params and view all exist, then
 * starts the owner's tuck countdown.
 */
package org.ixratec.vivo.sdk.privacy;

class AddViewRunnable implements Runnable {
    final DraggableFloatView owner;

    AddViewRunnable(DraggableFloatView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.windowManager != null && this.owner.windowParams != null && this.owner.contentView != null) {
            this.owner.windowManager.addView(this.owner.contentView, this.owner.windowParams);
        }
        if (this.owner.hideTimer != null) {
            this.owner.hideTimer.start();
            return;
        }
        // With no timer yet, the timers are built first so the start call has one.
        this.owner.initTimers();
        this.owner.hideTimer.start();
    }
}
