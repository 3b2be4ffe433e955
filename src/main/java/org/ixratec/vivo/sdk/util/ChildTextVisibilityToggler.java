/*
 * Runnable that scans a view's direct children for the first one whose class name and text match
 * fixed strings, and shows or hides it.
 */
package org.ixratec.vivo.sdk.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.ixratec.vivo.sdk.StringFogHelper;

class ChildTextVisibilityToggler implements Runnable {
    final View view;
    final boolean visible;

    ChildTextVisibilityToggler(View view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void run() {
        // The view must be a ViewGroup or the cast throws ClassCastException. Only direct children
        // are checked, not nested ones.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View childView = ((ViewGroup) view).getChildAt(i);
            if (StringFogHelper.decrypt(new byte[]{}, new byte[]{}).equals(childView.getClass().getName())) {
                TextView textView = (TextView) childView;
                if (textView.getText().toString().contains(StringFogHelper.decrypt(new byte[]{}, new byte[]{}))) {
                    if (visible) {
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the text's layout space, so siblings do not shift.
                        textView.setVisibility(View.INVISIBLE);
                    }
                    // Only the first matching child is changed; later matches are left alone.
                    break;
                }
            }
        }
    }
}
