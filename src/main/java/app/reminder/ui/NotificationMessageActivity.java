/*
 * Screen that shows one text message passed in through the extras of the intent that launched it.
 */
package app.reminder.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.TextView;

import com.smart.cross7.R;

import base.HostActivity;

public final class NotificationMessageActivity extends HostActivity {
    public TextView messageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.notimessage);
        this.messageView = (TextView)this.findViewById(R.id.tv_message);
        BaseBundle extras = this.getIntent().getExtras();
        // A null bundle and a bundle lacking the message key both end with the same No message
        // text.
        if (extras != null) {
            this.messageView.setText(extras.getString("message", "No message"));
        } else {
            this.messageView.setText("No message");
        }

    }
}
