/*
 * Walks PrivacyClient's dialogs (privacy consent, terms, policy page, about, contact-us and tip)
 * and PolicyManager's floating button on a Robolectric activity built after
 * ApplicationUtils.onCreate. Each step opens a dialog, reads the newest one from ShadowDialog
 * through last, clicks views by their R ids and checks either the listener calls recorded in calls
 * or the dialog and view state. Whether a call opened a dialog is judged by comparing the latest
 * dialog before and after it: the same instance means none was shown.
 */
package org.ixratec.vivo.sdk.privacy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.ixratec.vivo.sdk.R;
import org.ixratec.vivo.sdk.SdkTestCase;
import org.ixratec.vivo.sdk.example.ExampleApp;
import org.ixratec.vivo.sdk.util.ApplicationUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Privacy dialogs and the floating policy button. */
public class PrivacyClientTest extends SdkTestCase {
    private Activity activity;
    /**
     * Records listener callbacks in the order they fire.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void start() {
        ApplicationUtils.getInstance().onCreate((Application) RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Dialog last() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void privacyDialogAgreeDisagreeTermsAndPolicy() {
        // Nothing is agreed before the dialog is used.
        assertFalse(PrivacyClient.isPrivacyAgreed(activity));
        PrivacyClient.showPrivacy(activity, "https://game/policy.html", new PrivacyListener() {
            public void onAgreed() { calls.add("agreed"); }
            public void onDisAgreed() { calls.add("disagreed"); }
        });
        Dialog privacy = last();
        // Disagree reports once, and the same dialog stays in use for the clicks below.
        privacy.findViewById(R.id.no).performClick();
        assertEquals(List.of("disagreed"), calls);
        // terms: PolicyTextLoader finds no raw text under the hidden name -> null -> no empty dialog
        privacy.findViewById(R.id.user_terms).performClick();
        // The latest dialog is unchanged, so no terms dialog was created.
        assertSame(privacy, last());
        // policyUrl.contains("") is always true: the web page dialog, loading "" + url + ""
        privacy.findViewById(R.id.privacy_police).performClick();
        WebView web = last().findViewById(R.id.content_webview);
        // The web view loads exactly the URL passed to showPrivacy.
        assertEquals("https://game/policy.html", shadowOf(web).getLastLoadedUrl());
        // Confirm reports agreement, stores it and closes the dialog, as the next three checks
        // show.
        privacy.findViewById(R.id.confirm).performClick();
        assertEquals(List.of("disagreed", "agreed"), calls);
        assertTrue(PrivacyClient.isPrivacyAgreed(activity));
        assertFalse(privacy.isShowing());
        // showPrivacyPolice directly: no text found, no dialog
        Dialog page = last();
        PrivacyClient.showPrivacyPolice(activity, "x");
        assertSame(page, last());
    }

    @Test
    public void aboutContactAndTip() {
        PrivacyClient.showAbout(activity, "u", true);
        // Passing true hides the email row; the two-argument overload leaves it visible.
        assertEquals(View.GONE, last().findViewById(R.id.email).getVisibility());
        PrivacyClient.showAbout(activity, "u");
        assertEquals(View.VISIBLE, last().findViewById(R.id.email).getVisibility());

        PrivacyClient.showContactUs(activity, () -> calls.add("destroy"));
        Dialog contact = last();
        View destroy = contact.findViewById(R.id.user_destroy);
        assertEquals(View.VISIBLE, destroy.getVisibility());
        // Clicking destroy runs the callback and closes the contact dialog.
        destroy.performClick();
        assertEquals(List.of("destroy"), calls);
        assertFalse(contact.isShowing());
        PrivacyClient.showContactUs(activity, null);
        // With no callback, the destroy row is hidden.
        assertEquals(View.GONE, last().findViewById(R.id.user_destroy).getVisibility());

        Dialog before = last();
        PrivacyClient.showTip(activity, "");
        // An empty tip opens no dialog.
        assertSame(before, last());
        PrivacyClient.showTip(activity, "mind the time");
        // Any other tip text is shown as given in the tip view.
        assertEquals("mind the time", ((TextView) last().findViewById(R.id.tip)).getText().toString());
    }

    @Test
    @Config(application = ExampleApp.class)
    public void channelUnderTheOneHiddenKeyThenSignAgreed() {
        // ConfigManager.init stored the channel string under "": getBoolean("") meets a String
        assertThrows(ClassCastException.class, () -> PrivacyClient.isPrivacyAgreed(activity));
        // Signing needs no activity, and afterwards the read no longer throws.
        PrivacyClient.signPrivacyAgreed();
        assertTrue(PrivacyClient.isPrivacyAgreed(activity));
    }

    @Test
    public void policyButtonCannotShowButCallbackReachesListener() {
        PolicyManager manager = PolicyManager.getInstance(activity);
        // showMore must not throw here, unlike showPolicy below.
        manager.showMore();
        // layouts named only by hidden strings: ResourceIdResolver gives 0, inflate fails
        RuntimeException e = assertThrows(RuntimeException.class, manager::showPolicy);
        // The failure reaches the caller wrapped in a RuntimeException whose cause is
        // NotFoundException.
        assertTrue(e.getCause() instanceof Resources.NotFoundException);

        // The empty anonymous subclass binds the callback to manager, so its clicks go to whatever
        // listener manager holds at the time.
        PrivacyPolicyView.PolicyCallback callback = new PrivacyPolicyView.PolicyCallback(manager) {};
        Runnable clickAll = () -> {
            callback.onPrivacyClick();
            callback.onTermsClick();
            callback.onContactClick();
            callback.onMoreClick();
        };
        clickAll.run(); // no listener: nothing happens
        manager.setPolicyListener(new PolicyManager.PolicyListener() {
            public void onContactClick() { calls.add("contact"); }
            public void onMoreClick() { calls.add("more"); }
            public void onPolicyClose() { calls.add("close"); }
            public void onPolicyOpen() { calls.add("open"); }
            public void onPrivacyClick() { calls.add("privacy"); }
            public void onTermsClick() { calls.add("terms"); }
        });
        clickAll.run();
        // Each click reaches the listener method of the same name, in call order; onPolicyOpen and
        // onPolicyClose are never called by these four.
        assertEquals(List.of("privacy", "terms", "contact", "more"), calls);
    }
}
