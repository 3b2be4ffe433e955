/*
 * Adds a 16dp square ImageView to a parent group, placed relative to an anchor view by a numeric
 * position code, and can then make the anchor invisible. The anchor edges come from getLeft,
 * getBottom and getRight, in pixels relative to the anchor's own parent, so they are meaningful
 * only after layout. Each handled position sets the gravity and margins on a
 * FrameLayout.LayoutParams and loads a drawable by name through ResourceIdResolver. Any other
 * position adds the ImageView with no gravity, margins or image set.
 */
package org.ixratec.vivo.sdk.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.privacy.DPUtil;
import org.ixratec.vivo.sdk.privacy.ResourceIdResolver;

class TipIconRunnable implements Runnable {
    final boolean showIcon;
    final View anchorView;
    final ViewGroup parentGroup;
    /**
     * The code that selects one of the placement branches in run.
     */
    final int position;
    final boolean hideAnchor;
    TipIconRunnable(boolean show, View anchor, ViewGroup group, int position, boolean hide) {
        showIcon = show;
        anchorView = anchor;
        parentGroup = group;
        this.position = position;
        hideAnchor = hide;
    }

    @Override
    public void run(){
        if (showIcon){
            int anchorLeft = anchorView.getLeft();
            int anchorBottom = anchorView.getBottom();
            int anchorRight = anchorView.getRight();
            ImageView imageView = new ImageView(parentGroup.getContext());
            int width = DPUtil.dp2px(parentGroup.getContext(), 16);
            int height = DPUtil.dp2px(parentGroup.getContext(), 16);
            // The same lp object is passed to setLayoutParams and later to addView, so the gravity
            // and margins set below still take effect.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            imageView.setLayoutParams(lp);
            //左下角
            if (this.position == 1) {
                lp.gravity = Gravity.BOTTOM;
                // Gravity BOTTOM measures bottomMargin from the parent's bottom edge; with width
                // 32 px, anchorLeft 100 and anchorBottom 300, leftMargin is 116 and bottomMargin
                // is 290.
                lp.leftMargin = (anchorLeft + (width / 2));
                lp.bottomMargin = (anchorBottom - 10);
                imageView.setImageResource(ResourceIdResolver.getResourceId(parentGroup.getContext(),
                        StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
            } else if (this.position == 4) {
                lp.gravity = Gravity.TOP;
                lp.leftMargin = (anchorLeft + (width / 2));
                // With height 32 and anchorBottom 300, this gives (300 + 32) * 2 = 664 px from the
                // top.
                lp.topMargin = (anchorBottom + height) * 2;
                imageView.setImageResource(ResourceIdResolver.getResourceId(parentGroup.getContext(),
                        StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
            }else if (this.position == 2) {
                lp.gravity = Gravity.BOTTOM;
                lp.leftMargin = (anchorLeft + (width / 2));
                // With the same numbers, this gives (300 + 32 + 20) * 2 = 704 px above the bottom.
                lp.bottomMargin = (anchorBottom + height + 20) * 2;
                imageView.setImageResource(ResourceIdResolver.getResourceId(parentGroup.getContext(),
                        StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
            } else if (this.position == 6) {
                lp.gravity = Gravity.BOTTOM;
                lp.leftMargin = (anchorLeft + (width / 2));
                // height / 2 is integer division; with height 32 and anchorBottom 300, the margin
                // is (300 + 16 + 10) * 2 = 652.
                lp.bottomMargin = (anchorBottom + (height / 2) + 10) * 2;
                imageView.setImageResource(ResourceIdResolver.getResourceId(parentGroup.getContext(),
                        StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
            } else if (this.position == 7) {
                lp.gravity = Gravity.BOTTOM;
                lp.leftMargin = (anchorLeft + (width / 2));
                // The icon sits one icon height above the parent's bottom edge.
                lp.bottomMargin = height;
                imageView.setImageResource(ResourceIdResolver.getResourceId(parentGroup.getContext(),
                        StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
            } else if (this.position == 5) {
                lp.gravity = Gravity.TOP;
                lp.leftMargin = (anchorLeft + (width / 2));
                lp.topMargin = (anchorBottom + height);
                imageView.setImageResource(ResourceIdResolver.getResourceId(parentGroup.getContext(),
                        StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
            }else if (this.position == 8) {
                //居上右
                lp.gravity = Gravity.TOP | Gravity.END;
                // Only this offset is converted from dp; the other fixed offsets, such as 10, 15
                // and 20, are raw pixels.
                lp.rightMargin = DPUtil.dp2px(parentGroup.getContext(), 30);
                lp.topMargin = (anchorBottom + 15);
                imageView.setImageResource(ResourceIdResolver.getResourceId(parentGroup.getContext(),
                        StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
            }else if (this.position == 9) {
                //居上右
                lp.gravity = Gravity.TOP | Gravity.END;
                // Integer division: anchorRight 301 gives 150 - 20 = 130. parentGroup.getHeight
                // returns 0 before the parent has been laid out.
                lp.rightMargin = anchorRight/2 - 20;
                lp.topMargin = parentGroup.getHeight()/2 - height - 10;

                imageView.setImageResource(ResourceIdResolver.getResourceId(parentGroup.getContext(),
                        StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
            }else if (this.position == 10) {
                // Places the icon in the bottom-right corner, inset by one icon width and one icon
                // height.
                lp.gravity = Gravity.BOTTOM | Gravity.END;
                lp.rightMargin = width;
                lp.bottomMargin = height;
                imageView.setImageResource(ResourceIdResolver.getResourceId(parentGroup.getContext(),
                        StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
            }
            parentGroup.addView(imageView, lp);
        }
        if (hideAnchor){
            // INVISIBLE keeps the anchor's space in the layout, so its siblings do not shift and
            // the icon stays next to where the anchor was.
            anchorView.setVisibility(View.INVISIBLE);
        }
    }
}
