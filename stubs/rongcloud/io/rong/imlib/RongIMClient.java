// Stand-in for the RongCloud IM client: a connect succeeds on the main thread for any non-empty
// token, without reaching an IM service; it keeps only the connection status and the user.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RongIMClient {

    private static final RongIMClient instance = new RongIMClient();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String userId;

    public static RongIMClient getInstance() {
        return instance;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** The user of the last connect, which is its token here; null once logged out. */
    public String getCurrentUserId() {
        return userId;
    }

    /** The token stands for the user id, as no server maps one to the other. */
    public static void connect(final String token, final ConnectCallback callback) {
        instance.status = ConnectionStatusListener.ConnectionStatus.CONNECTING;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    instance.status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
                    callback.onTokenIncorrect();
                } else {
                    instance.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
                    instance.userId = token;
                    callback.onSuccess(token);
                }
            }
        });
    }

    public void logout() {
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        userId = null;
    }

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED
        }
    }

    public abstract static class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** The stand-in never fails a connect, so it names no error. */
    public enum ErrorCode {
    }
}
