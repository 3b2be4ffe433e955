// Stand-in for the AppLovin SDK's AppLovinSdk (not the real SDK): only its VERSION (not a
// compile-time constant, so reading it loads the class) and an instance the MAX Unity plugin holds.
package com.applovin.sdk;

public class AppLovinSdk {
    public static final String VERSION = String.valueOf("stand-in");
}
