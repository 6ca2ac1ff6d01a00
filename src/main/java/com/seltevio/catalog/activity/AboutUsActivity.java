/*
 * Shows the about page by overriding BaseActivity hooks for the title, the layout and view setup.
 * Setup fills the version label from the package's versionName. onResume and onPause report the
 * page to MobclickAgent.
 */
package com.seltevio.catalog.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
	TextView tv_about_us_version;

	@Override
	protected String getPageTitle() {
		return "关于我们";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_about_us;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		tv_about_us_version = (TextView) findViewById(R.id.tv_about_us_version);
		try {
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			// A versionName of 1.2.0 shows as "版本号：V1.2.0".
			tv_about_us_version.setText("版本号：V" + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
