// Stand-in for the QR scanner (a device): no camera is read. Shown as the main screen's tab it is
// a plain screen, since finishing a tab would close the main screen; started on its own it
// finishes with RESULT_CANCELED, and a test plays the scanner through the activity result.
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParent() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("扫一扫");
        setContentView(text);
    }
}
