package base;

import androidx.appcompat.app.AppCompatActivity;

/** The app's base screen: an AppCompatActivity that the app's screens extend. */
public class HostActivity extends AppCompatActivity {
}
