// Stand-in for the photo picker (a device): finishes at once with no photo picked; a test plays
// the picker through the activity result.
package io.github.wangeason.multiphotopicker;

import android.app.Activity;
import android.os.Bundle;

public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
