/*
 * Activity whose onCreate only calls super and sets no content view.
 */
package com.seltevio.catalog.rong;

import android.app.Activity;
import android.os.Bundle;

public class GroupActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
