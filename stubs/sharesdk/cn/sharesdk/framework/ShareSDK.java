// Stand-in for ShareSDK: no sharing client is installed, so every share and sign-in answers that
// none is, unless a test plays the client by setting ShareSDK.client.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /** The account of the client a test plays; null means no client is installed. */
    public static PlatformDb client;

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
