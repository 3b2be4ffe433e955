// Stand-in for the AppHarbr SDK's AppHarbr entry point (not the real SDK): addInterstitial wraps the
// publisher's listener in an object of the same interfaces that hands each call on to it; this
// stand-in analyses no ad, so there is nothing for the remove calls to stop.
package com.appharbr.sdk.engine;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

public class AppHarbr {

    /**
     * The wrapper to give the ad SDK in place of publisherListener, or null when there is no
     * listener to wrap.
     */
    public static Object addInterstitial(AdSdk adSdk, Object ad, Object publisherListener, Object analyzeListener) {
        if (publisherListener == null) {
            return null;
        }
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = publisherListener.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                interfaces.add(i);
            }
        }
        return Proxy.newProxyInstance(publisherListener.getClass().getClassLoader(),
                interfaces.toArray(new Class<?>[0]), (proxy, method, args) -> {
                    try {
                        return method.invoke(publisherListener, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    public static void removeInterstitial(Object ad) {
    }

    public static void removeRewardedAd(Object ad) {
    }
}
