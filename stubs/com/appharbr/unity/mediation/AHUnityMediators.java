// Stand-in for the AppHarbr Unity package's AHUnityMediators (not the real package): whether the
// publisher runs a debug build (logging on), and the listener AppHarbr reports its analysis to.
package com.appharbr.unity.mediation;

public class AHUnityMediators {
    public static boolean isPublisherRunOnDebug;
    public static Object ahAnalyze;
}
