// Stand-in for a ShareSDK platform: a sign-in or share calls the listener back at once, with an
// error saying the client is not installed, or completed when a test plays the client
// (ShareSDK.client).
package cn.sharesdk.framework;

import java.util.HashMap;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class Platform {

    public static final int ACTION_USER_INFOR = 1;
    public static final int SHARE_WEBPAGE = 1;
    private static final int ACTION_SHARE = 2;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** No authorisation is kept between sign-ins. */
    public boolean isValid() {
        return false;
    }

    public void removeAccount() {
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        answer(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        answer(ACTION_SHARE);
    }

    private void answer(int action) {
        if (listener == null) {
            return;
        }
        db = ShareSDK.client;
        if (db != null) {
            listener.onComplete(this, action, new HashMap<String, Object>());
        } else if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) {
            listener.onError(this, action, new WechatClientNotExistException());
        } else {
            listener.onError(this, action, new Throwable(name + " client is not installed"));
        }
    }

    /** Nothing is sent anywhere, so the values are not kept. */
    public static class ShareParams {

        public void setShareType(int shareType) {
        }

        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setUrl(String url) {
        }
    }
}
