package p.haeg.ads;

import android.net.Uri;

/**
 * Told by AdWebViewClient about the URLs an ad's WebView touches and about a crashed render
 * process.
 */
public interface WebViewEventListener {

    void onUrl(String url);

    void onUri(Uri uri);

    /**
     * The render process is gone; running the task hands the event on to the publisher's client
     * and tears the WebView down.
     */
    void onRenderProcessGone(CallableTask task);

    void onWebViewReleased();
}
