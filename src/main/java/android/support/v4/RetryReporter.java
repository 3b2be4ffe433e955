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

public class RetryReporter {
    private static volatile RetryReporter instance;
    final Context appContext;
    private Handler handler;
    private int retryCount;

    static class ConfigFetchTask extends BaseTask {
        final RetryReporter reporter;

        ConfigFetchTask(RetryReporter retryReporter) {
            this.reporter = retryReporter;
        }

        @Override
        public void execute() {
            String fetchUrlContent = ProxyAwareUrlFetcher.fetchUrlContent(this.reporter.appContext, StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(fetchUrlContent)) {
                RetryReporter.scheduleRetry(this.reporter);
                RetryReporter.sendReport(this.reporter, StringFogHelper.decrypt(new byte[]{}, new byte[]{}), StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject(fetchUrlContent);
                if (jSONObject.optInt(StringFogHelper.decrypt(new byte[]{}, new byte[]{})) == 0) {
                    GameConfig.getInstance().setProvince(jSONObject.optJSONObject(StringFogHelper.decrypt(new byte[]{}, new byte[]{})).optString(StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
                }
                RetryReporter.sendReport(this.reporter, StringFogHelper.decrypt(new byte[]{}, new byte[]{}), fetchUrlContent);
            } catch (JSONException e) {
                e.printStackTrace();
                RetryReporter.sendReport(this.reporter, StringFogHelper.decrypt(new byte[]{}, new byte[]{}), StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            }
            RetryReporter.releaseHandler(this.reporter);
        }
    }

    private RetryReporter(Context context) {
        this.retryCount = 0;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Re-run the fetch a limited number of times after an empty response
                if (257 == message.what) {
                    if (RetryReporter.this.retryCount <= 3) {
                        ThreadPoolManager.getInstance().primaryExecutor.execute(new ConfigFetchTask(RetryReporter.this));
                        RetryReporter.this.retryCount = RetryReporter.this.retryCount + 1;
                    }
                }
            }
        };
        this.appContext = context.getApplicationContext();
    }

    static void sendReport(RetryReporter retryReporter, String str, String str2) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), str);
        hashMap.put(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), str2);
        AdReportUtils.reportExtra(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), hashMap);
    }

    static void releaseHandler(RetryReporter retryReporter) {
        if (retryReporter.handler != null) {
            retryReporter.handler.removeCallbacksAndMessages(null);
            retryReporter.handler = null;
        }
    }

    static void scheduleRetry(RetryReporter retryReporter) {
        if (retryReporter.handler != null) {
            retryReporter.handler.sendEmptyMessageDelayed(257, 5000);
        }
    }

    public static RetryReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StringFogHelper.decrypt(new byte[]{}, new byte[]{})) {
                if (instance == null) {
                    instance = new RetryReporter(context);
                }
            }
        }
        return instance;
    }

    public void requestConfig() {
        ThreadPoolManager.getInstance().primaryExecutor.execute(new ConfigFetchTask(this));
    }
}
