/*
 * Shared Handler on the main looper for posting work to the UI thread.
 */
package org.ixratec.vivo.sdk.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerHelper {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
}
