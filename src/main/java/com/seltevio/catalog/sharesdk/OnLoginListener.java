/*
 * Callback contract for the outcome of a third-party sign-in and the later sign-up step.
 */
package com.seltevio.catalog.sharesdk;

import java.util.HashMap;

public interface OnLoginListener {
	boolean onSignin(String platformname, HashMap<String, Object> res);
	/**
	 * 第三方登录后跳转到注用户册界面，如果使用返回true；否则为false
	 * <p>返回true则SDK不会再显示系统提供的用户注册界面了，改为回调通知
	 * 返回false则SDK自动显示系统的提供的用户注册界面
	 */
	boolean onSignUp(UserInfo userInfo);
}
