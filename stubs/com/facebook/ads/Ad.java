// Stand-in for the Meta Audience Network SDK's Ad (not the real SDK): the type its listeners are
// told about.
package com.facebook.ads;

public interface Ad {
}
