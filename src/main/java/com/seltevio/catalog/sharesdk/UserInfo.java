package com.seltevio.catalog.sharesdk;

/**
 * The user data of a third-party sign-up (OnLoginListener.onSignUp).
 */
public class UserInfo {
}
