// Stand-in for the Meta Audience Network SDK's AdError (not the real SDK): an error value handed to
// onError.
package com.facebook.ads;

public class AdError {
}
