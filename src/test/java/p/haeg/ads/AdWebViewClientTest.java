/*
 * Robolectric tests of AdWebViewClient. A listener proxy and the delegate log into one shared
 * list, and the tests assert its exact order. The client reports page loads and URL overrides to
 * its WebViewEventListener before the optional delegate. On render-process loss it claims the
 * event and hands the listener a CallableTask, which later forwards to the delegate and destroys
 * the view. SSL, auth and client-certificate requests are answered by the delegate, or cancelled
 * without one. After release nothing is forwarded.
 */
package p.haeg.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.http.SslError;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Proxy;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewClientTest {
    /**
     * The listener proxy logs each call's first argument, or the method name when there are none;
     * delegates and handlers add their own strings.
     */
    final List<Object> heard = new ArrayList<>();
    final WebView view = new WebView(RuntimeEnvironment.getApplication());
    /**
     * This delegate logs page finishes and render-process loss, and claims every URL override.
     */
    final AdWebViewClient withDelegate = client(new WebViewClient() {
        @Override
        public void onPageFinished(WebView v, String url) {
            heard.add("delegate " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView v, String url) {
            return true;
        }

        @Override
        public boolean onRenderProcessGone(WebView v, RenderProcessGoneDetail d) {
            heard.add("delegate gone");
            // The client still answers true for render-process loss (see gone), so its answer does
            // not come from this return value.
            return false;
        }
    });

    AdWebViewClient client(WebViewClient delegate) {
        AdWebViewClient c = new AdWebViewClient(delegate);
        // add always returns true, so the ternary yields null either way, which is the result the
        // void listener methods need.
        c.listener = (WebViewEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebViewEventListener.class},
                (p, m, a) -> heard.add(a == null ? m.getName() : a[0]) ? null : null);
        // Installing the client on the view lets the tests check that the client is cleared once
        // the view is destroyed.
        view.setWebViewClient(c);
        return c;
    }

    /**
     * Returns the last logged entry, which is the CallableTask the listener received as its first
     * argument.
     */
    CallableTask gone(AdWebViewClient c) {
        assertTrue(c.onRenderProcessGone(view, null));
        return (CallableTask) heard.get(heard.size() - 1);
    }

    @Test
    public void urlReachesListenerThenDelegate_goneTaskForwardsAndDestroys() throws Exception {
        withDelegate.onPageFinished(view, "https://a/");
        assertTrue(withDelegate.shouldOverrideUrlLoading(view, "https://b/"));
        CallableTask task = gone(withDelegate);
        // Destruction waits until the task runs.
        assertFalse(shadowOf(view).wasDestroyCalled());
        task.run();
        // get gives true even though the delegate returned false for the same event.
        assertTrue(task.get());
        // For each callback the listener hears first and the delegate second; the task's run adds
        // "delegate gone" and then the no-argument onWebViewReleased.
        assertEquals(List.of("https://a/", "delegate https://a/", "https://b/", task, "delegate gone",
                "onWebViewReleased"), heard);
        assertTrue(shadowOf(view).wasDestroyCalled());
        assertNull(shadowOf(view).getWebViewClient());
    }

    @Test
    public void noDelegate_baseAnswersAndListenerStillHears() throws Exception {
        AdWebViewClient c = client(null);
        // With no delegate, the base WebViewClient's false is the answer.
        assertFalse(c.shouldOverrideUrlLoading(view, "https://c/"));
        gone(c).run();
        assertEquals("onWebViewReleased", heard.get(heard.size() - 1));
        assertTrue(shadowOf(view).wasDestroyCalled());
    }

    /** SSL error, HTTP auth and client certificate: a delegate alone answers them; without one the base cancels. */
    @Test
    public void certificateAuthAndSslRequests_delegateDecides() {
        AdWebViewClient c = client(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView v, SslErrorHandler handler, SslError error) {
                handler.proceed();
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView v, HttpAuthHandler handler, String host, String realm) {
                handler.proceed("user", "secret");
            }

            @Override
            public void onReceivedClientCertRequest(WebView v, ClientCertRequest request) {
                request.ignore();
            }
        });
        // The delegated client produces the first four expected entries and the delegate-free one
        // the last four; only the certificate host comes from the listener.
        for (AdWebViewClient each : List.of(c, client(null))) {
            each.onReceivedSslError(view, new SslErrorHandler() {
                public void proceed() { heard.add("ssl proceed"); }
                public void cancel() { heard.add("ssl cancel"); }
            }, null);
            each.onReceivedHttpAuthRequest(view, new HttpAuthHandler() {
                public void proceed(String user, String password) { heard.add("auth " + user); }
                public void cancel() { heard.add("auth cancel"); }
            }, "host", "realm");
            each.onReceivedClientCertRequest(view, new ClientCertRequest() {
                public String[] getKeyTypes() { return null; }
                public Principal[] getPrincipals() { return null; }
                public String getHost() { return "cert-host"; }
                public int getPort() { return 443; }
                public void proceed(PrivateKey key, X509Certificate[] chain) { heard.add("cert proceed"); }
                public void ignore() { heard.add("cert ignore"); }
                public void cancel() { heard.add("cert cancel"); }
            });
        }
        assertEquals(List.of("ssl proceed", "auth user", "cert-host", "cert ignore",
                "ssl cancel", "auth cancel", "cert-host", "cert cancel"), heard);
    }

    @Test
    public void release_stopsForwarding_pendingTaskOnlyDestroys() throws Exception {
        CallableTask task = gone(withDelegate);
        // The task was handed out before release.
        withDelegate.release();
        withDelegate.onPageFinished(view, "https://d/");
        task.run();
        // False here, although the delegate would claim the URL, shows the delegate is no longer
        // consulted.
        assertFalse(withDelegate.shouldOverrideUrlLoading(view, "https://e/"));
        // Neither the page finish nor the task's run reaches the listener or the delegate, yet the
        // view is still destroyed.
        assertEquals(List.of(task), heard);
        assertTrue(shadowOf(view).wasDestroyCalled());
    }
}
