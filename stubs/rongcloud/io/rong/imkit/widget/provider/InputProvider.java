// Stand-in for the RongCloud IM SDK's chat input extensions: the stand-in chat has no input, so
// the providers only exist to be handed over.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public abstract class InputProvider {

    public abstract static class ExtendProvider {

        public ExtendProvider(RongContext context) {
        }
    }
}
