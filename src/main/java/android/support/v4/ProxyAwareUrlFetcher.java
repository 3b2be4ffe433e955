/*
 * Performs a plain HTTP GET and returns the body as UTF-8 text, turning every failure into an
 * empty string so callers test only for emptiness.
 */
package android.support.v4;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ProxyAwareUrlFetcher {

    /**
     * GET 请求（连接走系统代理设置），返回响应内容，失败时返回空字符串
     */
    public static String fetchUrlContent(Context context, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read timeouts are 10 * 1000 = 10000 ms each, so a stalled server fails
            // in about 10 s per phase rather than blocking the calling thread.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } catch (Exception e) {
            // Covers malformed URLs, I/O errors and timeouts; the finally block still disconnects.
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
