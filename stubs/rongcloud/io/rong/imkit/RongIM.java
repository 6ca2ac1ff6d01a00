// Stand-in for the RongCloud IM SDK: connects at once without reaching any IM service and opens a
// plain screen showing the chat's target id in place of a chat.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;

public class RongIM {

    private static final RongIM instance = new RongIM();
    private static String lastTargetId;

    public static RongIM getInstance() {
        return instance;
    }

    /** There is no IM service to set up. */
    public static void init(Context context) {
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    /** There is no chat input to extend, so the providers are not kept. */
    public static void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
    }

    public void startCustomerServiceChat(Context context, String customerServiceId, String title, CSCustomServiceInfo info) {
        open(context, customerServiceId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        open(context, targetId, title);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    /** The target id of the last chat opened, for tests. */
    public static String getLastTargetId() {
        return lastTargetId;
    }

    private static void open(Context context, String targetId, String title) {
        lastTargetId = targetId;
        Intent intent = new Intent(context, ConversationStandInActivity.class);
        intent.putExtra(ConversationStandInActivity.EXTRA_TARGET_ID, targetId);
        intent.putExtra(ConversationStandInActivity.EXTRA_TITLE, title);
        context.startActivity(intent);
    }
}
