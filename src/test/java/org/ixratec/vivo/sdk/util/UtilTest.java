/*
 * Checks ProbabilityManager's tip, AllUtils's permission request, shuffle and splash report,
 * DPUtil's conversions and VivoAdHelper's tip icon, on Robolectric activities at xhdpi where one
 * dp is two pixels. Each test hands the application to ApplicationUtils and builds a fresh
 * activity first. Layout results are read back from FrameLayout.LayoutParams and compared with the
 * dp arguments doubled. Views that VivoAdHelper posts to a group only appear after idle runs the
 * queued work.
 */
package org.ixratec.vivo.sdk.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.umeng.analytics.MobclickAgent;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import org.ixratec.vivo.sdk.R;
import org.ixratec.vivo.sdk.SdkTestCase;
import org.ixratec.vivo.sdk.privacy.DPUtil;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** Probability tip, permissions and utilities; density 2 so dp and px differ. */
@Config(qualifiers = "xhdpi")
public class UtilTest extends SdkTestCase {
    private Application app;
    private Activity activity;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        ApplicationUtils.getInstance().onCreate(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void probabilityTipAtGravityAndMarginsThenRemoved() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The dp values 10, 20, 0 and 5 come back doubled as left, top, right and bottom margins
        // 20, 40, 0 and 10, and 12 dp text becomes 24 px.
        ProbabilityManager.getInstance(activity).showProbability(Gravity.TOP | Gravity.END, 10, 20, 0, 5, 12);
        TextView tip = content.findViewById(R.id.probability_text);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tip.getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.END, lp.gravity);
        assertEquals(List.of(20, 40, 0, 10), List.of(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin));
        assertEquals(24f, tip.getTextSize(), 0.01); // 12 dp
        // The one-argument call updates the same TextView rather than adding a new one; its
        // gravity becomes 19 and its left margin 0.
        ProbabilityManager.getInstance(activity).showProbability(0);
        lp = (FrameLayout.LayoutParams) tip.getLayoutParams();
        assertEquals(19, lp.gravity);
        assertEquals(0, lp.leftMargin);
        // The tip is still attached to the content view and has not been moved elsewhere.
        assertSame(content, tip.getParent());
        ProbabilityManager.getInstance(activity).remove();
        assertNull(tip.getParent());
        // After remove, the view is detached and lookup by id finds nothing.
        assertNull(content.findViewById(R.id.probability_text));
        // another activity gets its own tip
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        ProbabilityManager.getInstance(other).showProbability();
        assertNotNull(((ViewGroup) other.findViewById(android.R.id.content)).findViewById(R.id.probability_text));
    }

    @Test
    public void onlyMissingPermissionsAskedOnce() {
        // Camera is granted beforehand, so only RECORD_AUDIO is missing.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        List<String> asked = List.of(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AllUtils.doPermissions(activity, asked, 7);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request code passes through unchanged.
        assertEquals(7, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // the flag is kept: a second call, even from another activity, asks nothing
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        AllUtils.doPermissions(other, asked, 8);
        // Null means the second activity made no request at all.
        assertNull(shadowOf(other).getLastRequestedPermission());
    }

    @Test
    public void shuffleSplashEventAndDp() {
        String[] ids = {"a", "b", "c", "d", "e", "f"};
        AllUtils.shuffleArray(ids);
        // Shuffling keeps the same six elements; their order is not checked.
        assertEquals(Set.of("a", "b", "c", "d", "e", "f"), Set.of(ids));

        AllUtils.showSplashView();
        MobclickAgent.Event event = MobclickAgent.events().get(0);
        assertEquals("", event.id); // hidden id; both params under the one key "": the time wins
        assertEquals(Set.of(""), event.params.keySet());
        // The surviving value is the report time, stored as a Long.
        assertTrue(event.params.get("") instanceof Long);

        // 10 dp times 2 gives 20 px.
        assertEquals(20, DPUtil.dp2px(activity, 10));
        // 0.8 dp gives 1.6 px, which comes out as 2, so the result is not truncated.
        assertEquals(2, DPUtil.dp2px(activity, 0.8f));
        // the window service's name is hidden: getSystemService("") is null
        assertThrows(NullPointerException.class, () -> DPUtil.getScresHeight(activity));
        assertThrows(NullPointerException.class, () -> DPUtil.getScressWidth(activity));
    }

    @Test
    public void tipIconBesideViewAndChildTextToggle() {
        FrameLayout group = new FrameLayout(activity);
        View anchor = new View(activity);
        group.addView(anchor);
        // Places the anchor at x 40 to 100 and y 0 to 60, giving a 60 by 60 px box to measure the
        // icon against.
        anchor.layout(40, 0, 100, 60);
        VivoAdHelper.showTipIcon(true, anchor, group, 1, true);
        // Only the anchor so far; the icon is added after idle.
        assertEquals(1, group.getChildCount()); // posted, not yet run
        idle();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) group.getChildAt(1).getLayoutParams();
        assertTrue(group.getChildAt(1) instanceof ImageView);
        // With the last argument true, the icon is 32 px square, placed at the bottom with left
        // margin 56 and bottom margin 50.
        assertEquals(List.of(32, 32, Gravity.BOTTOM, 56, 50),
                List.of(lp.width, lp.height, lp.gravity, lp.leftMargin, lp.bottomMargin));
        // The anchor is hidden but keeps its space, since INVISIBLE is not GONE.
        assertEquals(View.INVISIBLE, anchor.getVisibility());

        VivoAdHelper.showTipIcon(true, anchor, group, 8, false);
        idle();
        // Index 2: the first icon stays and a second is added.
        lp = (FrameLayout.LayoutParams) group.getChildAt(2).getLayoutParams();
        // With false, the icon goes top-end and is placed by right margin 60 and top margin 75
        // instead.
        assertEquals(List.of(Gravity.TOP | Gravity.END, 60, 75), List.of(lp.gravity, lp.rightMargin, lp.topMargin));

        // the class-name and text compares are hidden (""): no child matches, nothing changes
        TextView text = new TextView(activity);
        text.setText("probability");
        group.addView(text);
        VivoAdHelper.setChildTextVisible(group, false);
        idle();
        assertEquals(View.VISIBLE, text.getVisibility());
    }
}
