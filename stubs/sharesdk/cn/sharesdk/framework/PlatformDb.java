// Stand-in for ShareSDK's signed-in account: the values a test gives when it plays the client.
package cn.sharesdk.framework;

public class PlatformDb {

    private final String userId;
    private final String userName;
    private final String userIcon;
    private final String token;

    public PlatformDb(String userId, String userName, String userIcon, String token) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getToken() {
        return token;
    }

    /** Not known to the stand-in. */
    public String getUserGender() {
        return null;
    }
}
