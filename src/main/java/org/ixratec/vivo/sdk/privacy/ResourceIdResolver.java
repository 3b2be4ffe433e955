/*
 * Looks up a resource id in the context's own package from a three-part string, returning 0 for
 * null or shorter input.
 */
package org.ixratec.vivo.sdk.privacy;

import android.content.Context;

import org.ixratec.vivo.sdk.StringFogHelper;

public class ResourceIdResolver {
    public static int getResourceId(Context context, String str) {
        String[] split;
        if (!(str == null || (split = str.split(StringFogHelper.decrypt(new byte[]{-119, -51}, new byte[]{-43, -29}), 3)).length != 3)) {
            // Part 2 is the name and part 1 the type.
            return context.getResources().getIdentifier(split[2], split[1], context.getPackageName());
        }
        return 0;
    }
}
