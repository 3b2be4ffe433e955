/*
 * Exercises OAID lookup, device-info collection and the remote config fetch against Robolectric's
 * application, which is passed to ApplicationUtils.onCreate before each test. OAID answers arrive
 * through MessageCallback into the answers list and are compared with what PreferenceHelper holds.
 * The retry test counts tasks completed by ThreadPoolManager's primary executor to learn how many
 * fetch attempts ran, and the last test serves fixed bodies from a local JDK HttpServer to
 * ProxyAwareUrlFetcher.
 */
package org.ixratec.vivo.sdk.device;

import android.app.Application;
import android.provider.Settings;
import android.support.v4.ConfigFetcher;
import android.support.v4.DeviceInfoCollector;
import android.support.v4.MessageCallback;
import android.support.v4.OaidManager;
import android.support.v4.ProxyAwareUrlFetcher;
import android.support.v4.ThreadPoolManager;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;

import org.ixratec.vivo.sdk.SdkTestCase;
import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.ixratec.vivo.sdk.privacy.PreferenceHelper;
import org.ixratec.vivo.sdk.util.ApplicationUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.ixratec.vivo.sdk.base.ConfigManagerTest.settle;
import static org.junit.Assert.*;

public class OaidAndConfigFetchTest extends SdkTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> answers = new ArrayList<>();

    @Before
    public void startApp() {
        ApplicationUtils.getInstance().onCreate(app);
    }

    /**
     * The device values all go to the one hidden key "", so after collecting, a stored OAID
     * (the first-install time read last, 0 here) always answers at once; the device's OAID isn't asked.
     */
    @Test
    public void fetchOaidAnswersStoredValueAtOnce() {
        // The device OAID is set only to show that it is not the value answered.
        Settings.Secure.putString(app.getContentResolver(), "oaid", "device-oaid");
        OaidManager.getInstance().fetchOaid(null, new MessageCallback() {
            public void onResult(String result) { answers.add(result); }
            public void onError(String message) { answers.add("error " + message); }
        });
        // Asserted right after the call, so the answer must arrive before fetchOaid returns.
        assertEquals(List.of("0"), answers);
        DeviceInfoCollector collector = new DeviceInfoCollector();
        collector.collectInfo(null);
        assertEquals("0", collector.getOaid());
        assertEquals("0", PreferenceHelper.getInstance(app).getString(""));
    }

    /** The OAID library's answer (OaidResultHandler): MD5-encoded and kept; an error answers the kept one. */
    @Test
    public void deviceOaidIsEncodedAndKeptAndErrorStillAnswers() throws Exception {
        // Called with the application and no callback before the handler is built, so the handler
        // reports into that same singleton.
        OaidManager.getInstance().fetchOaid(app, null);
        // The handler's constructor, taking the manager and a callback, is not reachable from this
        // package, so reflection finds it and makes it accessible.
        Constructor<?> handler = Class.forName("android.support.v4.OaidResultHandler")
                .getDeclaredConstructor(OaidManager.class, MessageCallback.class);
        handler.setAccessible(true);
        // answers::add serves as the callback, so every answer the handler gives lands in the
        // list.
        IGetter getter = (IGetter) handler.newInstance(OaidManager.getInstance(), (MessageCallback) answers::add);
        Settings.Secure.putString(app.getContentResolver(), "oaid", "abc");
        DeviceID.getOAID(app, getter);
        Settings.Secure.putString(app.getContentResolver(), "oaid", "");
        // An empty OAID gives the library no value; the handler still answers, with the hash kept
        // from the first call.
        DeviceID.getOAID(app, getter);
        // The lowercase hex MD5 of abc.
        String md5 = "900150983cd24fb0d6963f7d28e17f72";
        assertEquals(List.of(md5, md5), answers);
        assertEquals(md5, PreferenceHelper.getInstance(app).getString(""));
    }

    /** The hidden address "" fails: one fetch, a retry 5 s after each failure, at most 4; no province. */
    @Test
    public void failedConfigFetchRetriesFourTimes() throws Exception {
        ThreadPoolExecutor pool = ThreadPoolManager.getInstance().primaryExecutor;
        // Settling first keeps tasks left over from setup out of the baseline.
        settle(pool);
        long base = pool.getCompletedTaskCount();
        ConfigFetcher.getInstance(app).requestConfig();
        long[] waits = {0, 4999, 1, 5000, 5000, 5000, 60000};
        // Traced: one fetch at once; still one at 4999 ms; the 1 ms more reaches 5 s and the first
        // retry runs; each further 5 s adds one, up to four retries and five fetches; a minute
        // more adds none.
        int[] fetches = {1, 1, 2, 3, 4, 5, 5};
        for (int i = 0; i < waits.length; i++) {
            idleFor(waits[i]);
            settle(pool);
            assertEquals("after step " + i, base + fetches[i], pool.getCompletedTaskCount());
        }
        // Every attempt failed, so the province flag is still false.
        assertFalse(GameConfig.getInstance().getProvince());
        assertTrue(MobclickAgent.events().isEmpty()); // reported with the event name "": dropped
    }

    /** The config fetch: an HTTP GET's body, "" for a non-200 answer (201: has a body) or a bad address. */
    @Test
    public void fetchUrlContentAnswersBodyOrEmpty() throws Exception {
        // A long body ending in a character that UTF-8 encodes in three bytes, so a wrong charset
        // or a cut-short read would change it.
        String body = "x".repeat(5000) + "\u7701";
        // Port 0 lets the system pick a free port, read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            boolean ok = "GET".equals(exchange.getRequestMethod()) && "/ok".equals(exchange.getRequestURI().getPath());
            // Only GET /ok gets 200; everything else gets 201 with the same body, so an empty
            // answer shows that the status is checked, not whether a body exists.
            exchange.sendResponseHeaders(ok ? 200 : 201, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals(body, ProxyAwareUrlFetcher.fetchUrlContent(app, url + "/ok"));
            assertEquals("", ProxyAwareUrlFetcher.fetchUrlContent(app, url + "/other"));
            // An empty address must give an empty answer rather than an exception.
            assertEquals("", ProxyAwareUrlFetcher.fetchUrlContent(app, ""));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
