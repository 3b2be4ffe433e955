/*
 * Loads the privacy policy or user terms as text from a raw resource found by name, reads it line
 * by line, and puts the given app name in place of a pattern. Both public loaders share
 * getResourceId and readStream and differ only in the decrypted resource name and pattern. A
 * resource id of 0 makes them return null instead of reading.
 */
package org.ixratec.vivo.sdk.privacy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import org.ixratec.vivo.sdk.StringFogHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Objects;

public class PolicyTextLoader {

    public static String loadPrivacyPolicy(Context context, String appName) {
        // getIdentifier returns 0 when no resource has this name, and that becomes a null result
        // for the caller.
        int resId = getResourceId(context, StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        if (resId == 0) {
            return null;
        }
        String destination = readStream(context.getResources().openRawResource(resId));
        // replaceAll treats the pattern as a regular expression and appName as a replacement
        // string. A backslash or dollar sign in appName is interpreted rather than copied.
        return Objects.requireNonNull(destination).replaceAll(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), appName);

    }

    /**
     * Resolves the name in the app's own package through the package manager's Resources. A failed
     * package lookup returns 0, the same value getIdentifier gives for a missing name, so callers
     * handle both alike.
     */
    private static int getResourceId(Context context, String name) {
        PackageManager pm = context.getPackageManager();
        Resources resources;
        try {
            resources = pm.getResourcesForApplication(context.getPackageName());
            return resources.getIdentifier(name, StringFogHelper.decrypt(new byte[]{}, new byte[]{}),
                    context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static String loadUserTerms(Context context, String appName) {
        int resId = getResourceId(context, StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        if (resId == 0) {
            return null;
        }
        String destination = readStream(context.getResources().openRawResource(resId));
        return Objects.requireNonNull(destination).replaceAll(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), appName);
    }

    private static String readStream(InputStream is) {
        InputStreamReader reader = null;
        BufferedReader br = null;
        try {
            // The charset name is decrypted. If the charset is unsupported, the constructor throws
            // UnsupportedEncodingException, which is caught below, so the method returns null.
            reader = new InputStreamReader(is, StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            br = new BufferedReader(reader);
            StringBuilder buffer = new StringBuilder();
            // 读取出错时打印异常并继续读取
            while (true) {
                try {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    buffer.append(line);
                    // readLine strips each line's terminator and a newline is appended after every
                    // line. So any non-empty stream yields text ending in a newline, and CRLF line
                    // ends become LF.
                    buffer.append("\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return buffer.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {//关闭资源
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {//关闭资源
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
