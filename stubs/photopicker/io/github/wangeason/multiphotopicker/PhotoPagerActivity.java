// Stand-in for the picker's photo viewer (a device): finishes at once leaving the photos as they
// were; a test plays the viewer through the activity result.
package io.github.wangeason.multiphotopicker;

import android.app.Activity;
import android.os.Bundle;

public class PhotoPagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
