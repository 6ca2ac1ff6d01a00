// Stand-in for ShareSDK's share sheet: show() only tells with a toast that no client is
// installed, or that it shared when a test plays the client (ShareSDK.client).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    // Nothing is sent anywhere, so the share's values are not kept.

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setPlatform(String platform) {
    }

    public void show(Context context) {
        Toast.makeText(context, ShareSDK.client == null ? "分享失败，未安装客户端" : "分享成功", Toast.LENGTH_SHORT).show();
    }
}
