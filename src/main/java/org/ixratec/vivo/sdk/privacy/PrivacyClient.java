/*
 * Builds the dialogs of the privacy flow: consent, about, contact, tip, and viewers for the policy
 * and the user terms. Consent is a boolean in PreferenceHelper under a decrypted key.
 * showPrivacy's confirm button and signPrivacyAgreed write it, and isPrivacyAgreed reads it.
 * Policy text comes from PolicyTextLoader, or is loaded into a WebView when policyUrl contains a
 * decrypted marker. Every dialog uses the same style, has no title and is not cancelable, so back
 * presses and outside touches never close it; only its own buttons do.
 */
package org.ixratec.vivo.sdk.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import org.ixratec.vivo.sdk.R;
import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.util.ApplicationUtils;

public class PrivacyClient {


    public static boolean isPrivacyAgreed(Context context) {
        // A missing key reads as false, so consent counts as not given until a writer stores true.
        return PreferenceHelper.getInstance(context).getBoolean(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
    }


    public static void showAbout(Activity activity, String policyUrl) {
        // Shows the about dialog with the email view left as the layout sets it.
        showAbout(activity, policyUrl, false);
    }

    public static void showContactUs(Activity activity, UserDestroyListener listener) {
        Dialog dialog = new Dialog(activity, R.style.privacy_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_contact);

        // Without a listener, the destroy entry keeps its layout visibility. With one, it is made
        // visible, and a click dismisses the dialog before calling the listener.
        if (listener != null) {
            TextView destroy = dialog.findViewById(R.id.user_destroy);
            destroy.setVisibility(View.VISIBLE);
            destroy.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onClick();
            });
        }

        dialog.setCancelable(false);

        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }

    public static void showPrivacy(Activity activity, String policyUrl, PrivacyListener listener) {
        Dialog dialog = new Dialog(activity, R.style.privacy_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_privacy);
        dialog.setCancelable(false);
        View confirm = dialog.findViewById(R.id.confirm);
        confirm.setOnClickListener(v -> {
            // Consent is saved before the listener runs, so isPrivacyAgreed already returns true
            // inside onAgreed.
            PreferenceHelper.getInstance(activity).setBoolean(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), true);
            if (listener != null) listener.onAgreed();

            dialog.dismiss();
        });

        View noAgreed = dialog.findViewById(R.id.no);
        noAgreed.setOnClickListener(v -> {
            // The dialog stays open after a refusal, and the listener decides what happens next.
            if (listener != null) listener.onDisAgreed();
        });

        // policyUrl is passed through as the appName that PolicyTextLoader puts into the terms
        // text.
        dialog.findViewById(R.id.user_terms).setOnClickListener(v -> showUserTerms(activity, policyUrl));

        // contains is called on policyUrl, so it must not be null. If it holds the marker, the
        // policy opens in the WebView viewer; otherwise it opens as plain text.
        if (policyUrl.contains(StringFogHelper.decrypt(new byte[]{}, new byte[]{}))) {
            dialog.findViewById(R.id.privacy_police).setOnClickListener(v -> showPrivacyPoliceHtml(activity, policyUrl));
        } else {
            dialog.findViewById(R.id.privacy_police).setOnClickListener(v -> showPrivacyPolice(activity, policyUrl));
        }
        dialog.show();
    }

    public static void showPrivacyPolice(Context context, String policyUrl) {
        Dialog dialog = new Dialog(context, R.style.privacy_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_policy);
        dialog.setCancelable(false);
        TextView title = dialog.findViewById(R.id.title);
        title.setText(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        TextView content = dialog.findViewById(R.id.content);
        // policyUrl becomes the replacement for the placeholder in the loaded text. A null or
        // empty result dismisses the unshown dialog and returns, so nothing appears.
        String text = PolicyTextLoader.loadPrivacyPolicy(context, policyUrl);
        if (TextUtils.isEmpty(text)) {
            dialog.dismiss();
            return;
        } else {
            content.setText(text);
        }
        dialog.show();
        dialog.findViewById(R.id.ok).setOnClickListener(v -> dialog.dismiss());
    }

    public static void showPrivacyPoliceHtml(Context context, String policyUrl) {
        Dialog dialog = new Dialog(context, R.style.privacy_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_policy_h);
        dialog.setCancelable(false);

        WebView content = dialog.findViewById(R.id.content_webview);

        WebSettings settings = content.getSettings();
        settings.setJavaScriptEnabled(true);
        // The default text encoding name is decrypted. The settings below enable JavaScript, file,
        // content and DOM storage access for the loaded page.
        settings.setDefaultTextEncodingName(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);

        // The loaded URL is policyUrl placed between a decrypted prefix and suffix.
        content.loadUrl(StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + policyUrl + StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        dialog.show();

        dialog.findViewById(R.id.ok).setOnClickListener(v -> dialog.dismiss());


    }


    public static void showTip(Activity activity, String tip) {
        // A null or empty tip shows no dialog.
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.privacy_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_tip);
        dialog.setCancelable(false);
        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(v -> dialog.dismiss());
        TextView tipText = dialog.findViewById(R.id.tip);
        tipText.setText(tip);
        dialog.show();

    }

    public static void showUserTerms(Context context, String policyUrl) {
        Dialog dialog = new Dialog(context, R.style.privacy_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_policy);
        dialog.setCancelable(false);
        TextView title = dialog.findViewById(R.id.title);
        title.setText(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        TextView content = dialog.findViewById(R.id.content);
        // As in the policy viewer, policyUrl fills the placeholder, and an empty or missing text
        // shows nothing.
        String text = PolicyTextLoader.loadUserTerms(context, policyUrl);
        if (TextUtils.isEmpty(text)) {
            dialog.dismiss();
            return;
        } else {
            content.setText(text);
        }
        dialog.show();
        dialog.findViewById(R.id.ok).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Stores the same consent flag as the confirm button, without any UI. It uses the context
     * returned by ApplicationUtils instead of a caller's context.
     */
    public static void signPrivacyAgreed() {
        PreferenceHelper
                .getInstance(ApplicationUtils.getInstance().getContext())
                .setBoolean(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static void showAbout(Activity activity, String policyUrl, boolean showBar) {
        Dialog dialog = new Dialog(activity, R.style.privacy_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_about);
        dialog.setCancelable(false);
        // showBar set to true hides the email view with GONE, so it also takes no layout space.
        if (showBar) {
            dialog.findViewById(R.id.email).setVisibility(View.GONE);
        }
        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(v -> dialog.dismiss());


        dialog.findViewById(R.id.user_terms).setOnClickListener(v -> showUserTerms(activity, policyUrl));

        if (policyUrl.contains(StringFogHelper.decrypt(new byte[]{}, new byte[]{}))) {
            dialog.findViewById(R.id.privacy_police).setOnClickListener(v -> showPrivacyPoliceHtml(activity, policyUrl));
        } else {
            dialog.findViewById(R.id.privacy_police).setOnClickListener(v -> showPrivacyPolice(activity, policyUrl));
        }
        dialog.show();

    }

    /**
     * Uses the same contact layout as the listener overload, but leaves the destroy entry
     * untouched.
     */
    public static void showContactUs(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.privacy_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_contact);
        dialog.setCancelable(false);
        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }
}
