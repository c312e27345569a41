/*
 * Handles selections in BookActivity's navigation drawer. The share items build ACTION_SEND
 * intents carrying a store link. One sends through a chooser; the others are aimed at one app
 * package with setPackage and show a toast when that app cannot be started. The page items start
 * NoteMainActivity, BookActivity or PrivacyMainActivity, and rate-us and more-apps call
 * openStorePage. Every path ends by closing the drawers and returning true, so the selection
 * counts as handled even when nothing started.
 */
package app.bible.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;
import com.smart.cross7.PrivacyMainActivity;
import com.smart.cross7.R;
import com.smart.cross7.bible_njb.BookActivity;
import com.smart.cross7.notes.note.NoteMainActivity;

public final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final BookActivity activity;

    public NavigationListener(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        BookActivity bookActivity = this.activity;
        int itemId = menuItem.getItemId();
        // The branches are nested negations. The faceBook item lands in the final else, and the
        // instagram item in the else paired with the instagram check.
        if (itemId != R.id.faceBook) {
            if (itemId == R.id.nav_share_app) {
                // Only this share item builds its link from this app's own package name; the
                // others use a fixed package id.
                String shareText = "Check out this amazing app: https://play.google.com/store/apps/details?id=" + bookActivity.getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                // This text is shown when no app can receive the share. Any other exception
                // replaces it with the exception's message.
                String message = "No application found to share the app.";
                try {
                    bookActivity.startActivity(Intent.createChooser(intent, "Share this app with"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(bookActivity, message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    message = "An error occurred while sharing: " + e.getMessage();
                    Toast.makeText(bookActivity, message, Toast.LENGTH_SHORT).show();
                }
            } else if (itemId == R.id.whatsApp) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.android.goodnews");
                intent.setType("text/plain");
                // Limiting the intent to one package means that a missing app raises
                // ActivityNotFoundException, which selects the not-installed message.
                intent.setPackage("com.whatsapp");
                // The default text, shown for exceptions other than ActivityNotFoundException.
                String message = "Unable to share on WhatsApp.";
                try {
                    bookActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    message = "WhatsApp not installed.";
                    Toast.makeText(bookActivity, message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(bookActivity, message, Toast.LENGTH_SHORT).show();
                }
            } else if (itemId != R.id.instagram) {
                if (itemId == R.id.twitter) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.android.goodnews");
                    intent.setType("text/plain");
                    intent.setPackage("com.twitter.android");
                    String message = "Unable to share on Twitter.";
                    try {
                        bookActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        message = "Twitter app not installed.";
                        Toast.makeText(bookActivity, message, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(bookActivity, message, Toast.LENGTH_SHORT).show();
                    }
                } else if (itemId != R.id.nav_rate_us && itemId != R.id.nav_more_apps) {
                    // An id matching none of the page items leaves target null, and nothing is
                    // started.
                    Intent target = null;
                    if (itemId == R.id.nav_notes) {
                        target = new Intent(bookActivity.getApplicationContext(), NoteMainActivity.class);
                    } else if (itemId == R.id.nav_old_testament) {
                        target = new Intent(bookActivity.getApplicationContext(), BookActivity.class);
                    } else if (itemId == R.id.nav_new_testament) {
                        target = new Intent(bookActivity.getApplicationContext(), BookActivity.class);
                    } else if (itemId == R.id.policy) {
                        target = new Intent(bookActivity.getApplicationContext(), PrivacyMainActivity.class);
                    }
                    if (target != null) {
                        bookActivity.startActivity(target);
                    }
                } else {
                    bookActivity.openStorePage();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("Share App In Instagram"));
                intent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.android.goodnews");
                intent.setPackage("com.instagram.android");
                String message = "Unable to share on Instagram.";
                try {
                    bookActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    message = "Instagram app not installed.";
                    Toast.makeText(bookActivity, message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(bookActivity, message, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.android.goodnews");
            intent.setType("text/plain");
            intent.setPackage("com.facebook.katana");
            String message = "Unable to share on Facebook.";
            try {
                bookActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                message = "Facebook app not installed.";
                Toast.makeText(bookActivity, message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(bookActivity, message, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after every branch, including the ones that only showed a toast.
        bookActivity.drawerLayout.closeDrawers();
        return true;
    }
}
