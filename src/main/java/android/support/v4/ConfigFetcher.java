/*
 * Fetches a remote config in the background and reports the outcome. requestConfig runs a
 * ConfigFetchTask on the shared primary pool; an empty response schedules message 257 on a
 * main-looper handler, which after 5 s submits another task, while a response that arrives is
 * parsed, may set the province on GameConfig, is reported, and then the handler is released so no
 * further retries occur. The singleton keeps the application context of the first caller only.
 */
package android.support.v4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.ixratec.vivo.sdk.event.AdReportUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetcher {
    private static volatile ConfigFetcher instance;
    final Context appContext;
    private Handler handler;
    /**
     * Counts retries started by the handler; read and written only inside handleMessage on the
     * main looper.
     */
    private int retryCount;

    static class ConfigFetchTask extends BaseTask {
        final ConfigFetcher fetcher;

        ConfigFetchTask(ConfigFetcher fetcher) {
            this.fetcher = fetcher;
        }

        @Override
        public void execute() {
            String content = ProxyAwareUrlFetcher.fetchUrlContent(this.fetcher.appContext, StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            // The fetcher returns an empty string for any failure, so this branch covers network
            // errors and non-200 statuses alike; the handler is kept so the retry can fire.
            if (TextUtils.isEmpty(content)) {
                ConfigFetcher.scheduleRetry(this.fetcher);
                ConfigFetcher.sendReport(this.fetcher, StringFogHelper.decrypt(new byte[]{}, new byte[]{}), StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            try {
                JSONObject json = new JSONObject(content);
                // The province is set only when the status field reads 0; optInt also gives 0 when
                // the field is missing, so a response without it is treated the same.
                if (json.optInt(StringFogHelper.decrypt(new byte[]{}, new byte[]{})) == 0) {
                    GameConfig.getInstance().setProvince(json.optJSONObject(StringFogHelper.decrypt(new byte[]{}, new byte[]{})).optString(StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
                }
                ConfigFetcher.sendReport(this.fetcher, StringFogHelper.decrypt(new byte[]{}, new byte[]{}), content);
            } catch (JSONException e) {
                e.printStackTrace();
                ConfigFetcher.sendReport(this.fetcher, StringFogHelper.decrypt(new byte[]{}, new byte[]{}), StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            }
            ConfigFetcher.releaseHandler(this.fetcher);
        }
    }

    private ConfigFetcher(Context context) {
        this.retryCount = 0;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Re-run the fetch a limited number of times after an empty response
                if (257 == message.what) {
                    // The check runs before the increment, so counts 0 through 3 each start a
                    // task: at most four retries after the first attempt, five fetches in all.
                    if (ConfigFetcher.this.retryCount <= 3) {
                        ThreadPoolManager.getInstance().primaryExecutor.execute(new ConfigFetchTask(ConfigFetcher.this));
                        ConfigFetcher.this.retryCount = ConfigFetcher.this.retryCount + 1;
                    }
                }
            }
        };
        this.appContext = context.getApplicationContext();
    }

    static void sendReport(ConfigFetcher fetcher, String result, String content) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), result);
        hashMap.put(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), content);
        AdReportUtils.reportExtra(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), hashMap);
    }

    static void releaseHandler(ConfigFetcher fetcher) {
        if (fetcher.handler != null) {
            // Dropping pending messages and nulling the field turns later scheduleRetry calls into
            // no-ops.
            fetcher.handler.removeCallbacksAndMessages(null);
            fetcher.handler = null;
        }
    }

    static void scheduleRetry(ConfigFetcher fetcher) {
        if (fetcher.handler != null) {
            fetcher.handler.sendEmptyMessageDelayed(257, 5000);
        }
    }

    public static ConfigFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (StringFogHelper.decrypt(new byte[]{}, new byte[]{})) {
                if (instance == null) {
                    instance = new ConfigFetcher(context);
                }
            }
        }
        return instance;
    }

    public void requestConfig() {
        ThreadPoolManager.getInstance().primaryExecutor.execute(new ConfigFetchTask(this));
    }
}
