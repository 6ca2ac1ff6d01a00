package com.seltevio.catalog.rong;

import android.app.Activity;
import android.os.Bundle;

/**
 * Like GroupActivity beside it: sets no layout of its own; onCreate only calls the superclass.
 */
public class MainActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
