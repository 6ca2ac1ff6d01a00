// Stand-in for the RongCloud IM SDK's conversation model: only the conversation types.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        APP_PUBLIC_SERVICE, CUSTOMER_SERVICE
    }
}
