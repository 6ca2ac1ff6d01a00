// Stand-in for the RongCloud chat screen: shows the title and target id it is opened with; no
// messages are sent or received.
package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ConversationStandInActivity extends Activity {

    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getIntent().getStringExtra(EXTRA_TITLE) + "\n" + getIntent().getStringExtra(EXTRA_TARGET_ID));
        setContentView(text);
    }
}
