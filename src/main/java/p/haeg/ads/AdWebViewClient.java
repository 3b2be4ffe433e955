/*
 * Lets SDK code watch a WebView whose client it replaces, while the base class and the publisher's
 * delegate still get every callback. URLs and URIs go out through the listener. Most callbacks
 * re-read the two shared fields at each use, so a release() that runs mid-callback can let an
 * early step see the listener while a later step finds the delegate gone. A callback that returns
 * a boolean or a response returns the delegate's answer when a delegate is present, and otherwise
 * the base answer. A render-process crash is the only path that destroys the view, and only
 * through a task handed to the listener.
 */
package p.haeg.ads;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sits in front of a publisher WebViewClient: every callback runs the base behaviour, then the
 * delegate, and URL-bearing ones first report the URL to the listener. Client certificate, HTTP
 * auth and SSL error requests go to the delegate alone when one is set, as the base cancels them.
 * After release() only the base behaviour runs.
 */
public class AdWebViewClient extends WebViewClient {
    /**
     * The publisher's client, set only by the constructor; it receives each forwarded callback
     * after the base, and while it is null the forwarded callbacks run only the base behaviour.
     */
    public WebViewClient delegate;
    /**
     * The constructor never sets this, so no URL is reported until a caller assigns it.
     */
    public WebViewEventListener listener;

    public AdWebViewClient(WebViewClient delegate) {
        this.delegate = delegate;
    }

    /**
     * The WebView may still hold this client and keep calling it; from then on each call gets only
     * the base behaviour.
     */
    public void release() {
        delegate = null;
        listener = null;
    }

    public WebViewClient getDelegate() {
        return delegate;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
        if (delegate != null) {
            delegate.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // The URL is reported before the base and the delegate run, so the listener sees it even
        // if the delegate throws.
        if (listener != null) {
            listener.onUrl(url);
        }
        super.onLoadResource(view, url);
        if (delegate != null) {
            delegate.onLoadResource(view, url);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (listener != null) {
            listener.onUrl(url);
        }
        super.onPageCommitVisible(view, url);
        if (delegate != null) {
            delegate.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (listener != null) {
            listener.onUrl(url);
        }
        super.onPageFinished(view, url);
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (listener != null) {
            listener.onUrl(url);
        }
        super.onPageStarted(view, url, favicon);
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // Only the host is available here, so it is reported as a string through onUrl rather than
        // as a Uri.
        if (request != null && listener != null) {
            listener.onUrl(request.getHost());
        }
        if (delegate != null) {
            delegate.onReceivedClientCertRequest(view, request);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request != null && listener != null) {
            // Only this overload reports a URL; the int-code overload further down forwards
            // without reporting failingUrl.
            listener.onUri(request.getUrl());
        }
        super.onReceivedError(view, request, error);
        if (delegate != null) {
            delegate.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // No host is reported here, although one is passed in.
        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (request != null && listener != null) {
            listener.onUri(request.getUrl());
        }
        super.onReceivedHttpError(view, request, errorResponse);
        if (delegate != null) {
            delegate.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
        if (delegate != null) {
            delegate.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (delegate != null) {
            delegate.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The base result is ignored and true is returned in every case, which tells the WebView
        // the app has handled the crash; with no listener the delegate is never told and the view
        // is not destroyed here.
        super.onRenderProcessGone(view, detail);
        // The listener runs the task, which forwards the event and tears the WebView down.
        if (listener != null) {
            listener.onRenderProcessGone(new CallableTask(() -> {
                // The delegate and listener are read when the task runs, not when it is built, so
                // a release() in between skips the forwarding and the onWebViewReleased notice but
                // the view is still destroyed.
                if (delegate != null) {
                    delegate.onRenderProcessGone(view, detail);
                }
                if (listener != null) {
                    listener.onWebViewReleased();
                }
                if (view != null) {
                    // The clients are cleared before destroy() so the destroyed view keeps no
                    // reference to this wrapper or to its chrome client.
                    view.setWebViewClient(null);
                    view.setWebChromeClient(null);
                    view.destroy();
                }
                return true;
            }));
        }
        return true;
    }

    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        super.onSafeBrowsingHit(view, request, threatType, callback);
        if (delegate != null) {
            delegate.onSafeBrowsingHit(view, request, threatType, callback);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        if (delegate != null) {
            delegate.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
        if (delegate != null) {
            delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Called on a background thread: each field is read once, so a release() meanwhile is safe.
        WebViewEventListener listener = this.listener;
        WebViewClient delegate = this.delegate;
        if (request != null && listener != null) {
            listener.onUri(request.getUrl());
        }
        // The base response is always computed and then replaced whenever a delegate exists: a
        // delegate returning null gives null even if the base had a response.
        WebResourceResponse response = super.shouldInterceptRequest(view, request);
        if (delegate != null) {
            response = delegate.shouldInterceptRequest(view, request);
        }
        return response;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // Returns the delegate's answer whenever one exists: for example, a base false and a
        // delegate true give true, and a delegate false also overrides a base true.
        boolean override = super.shouldOverrideKeyEvent(view, event);
        if (delegate != null) {
            override = delegate.shouldOverrideKeyEvent(view, event);
        }
        return override;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (listener != null) {
            listener.onUrl(url);
        }
        // The URL is reported before either decision is made, so it is reported even when loading
        // is overridden.
        boolean override = super.shouldOverrideUrlLoading(view, url);
        if (delegate != null) {
            override = delegate.shouldOverrideUrlLoading(view, url);
        }
        return override;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request != null && listener != null) {
            listener.onUri(request.getUrl());
        }
        // The same rule as above: a present delegate's answer replaces the base one.
        boolean override = super.shouldOverrideUrlLoading(view, request);
        if (delegate != null) {
            override = delegate.shouldOverrideUrlLoading(view, request);
        }
        return override;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (delegate != null) {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Both fields are snapshotted here the same way as in the request overload.
        WebViewEventListener listener = this.listener;
        WebViewClient delegate = this.delegate;
        if (listener != null) {
            listener.onUrl(url);
        }
        WebResourceResponse response = super.shouldInterceptRequest(view, url);
        if (delegate != null) {
            response = delegate.shouldInterceptRequest(view, url);
        }
        return response;
    }
}
