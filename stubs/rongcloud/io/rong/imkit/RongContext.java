// Stand-in for the RongCloud IM SDK's context: only a handle that the input providers take.
package io.rong.imkit;

public class RongContext {

    private static final RongContext instance = new RongContext();

    public static RongContext getInstance() {
        return instance;
    }
}
