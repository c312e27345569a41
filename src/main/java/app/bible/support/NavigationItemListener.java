/*
 * Routes taps in the book screen's navigation drawer. Each menu id either opens the store page,
 * shares an app link through one specific app, or starts another activity, and every path ends by
 * closing the drawer. Share attempts are wrapped so that a missing target app or any other failure
 * shows a toast instead of crashing.
 */
package app.bible.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import app.text.LogMessageBuilder;
import com.google.android.material.navigation.NavigationView;
import com.smart.cross7.PrivacyMainActivity;
import com.smart.cross7.R;
import com.smart.cross7.bible_rsv.RevisedStandardBookActivity;
import com.smart.cross7.notes.note.NoteMainActivity;

public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener
{
	public final RevisedStandardBookActivity activity;

	public NavigationItemListener(RevisedStandardBookActivity activity)
	{
		this.activity = activity;
	}

	@Override public final boolean onNavigationItemSelected(MenuItem item)
	{
		RevisedStandardBookActivity activity = this.activity;

		Intent intent;
		// Unknown ids fall to default and only reach the drawer close after the switch.
		switch (item.getItemId())
		{
			default: break;
			// The rate and more-apps items lead to the same store page.
			case R.id.nav_rate_us:
			case R.id.nav_more_apps:
			{
				activity.openStorePage();
				break;
			}
			case R.id.twitter:
			{
				Intent twitterIntent = new Intent();
				twitterIntent.setAction(Intent.ACTION_SEND);
				twitterIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.android.sagrada");
				twitterIntent.setType("text/plain");
				// Pinning the package makes startActivity throw ActivityNotFoundException when
				// that one app is absent, rather than falling back to a chooser. The other pinned
				// shares below follow the same pattern, each with its own toast texts.
				twitterIntent.setPackage("com.twitter.android");
				try {
					activity.startActivity(twitterIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(activity, "Twitter app not installed.", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(activity, "Unable to share on Twitter.", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case R.id.instagram:
			{
				String imageUrl = activity.getResources().getString(R.string.share_insta);
				Intent instagramIntent = new Intent(Intent.ACTION_SEND);
				instagramIntent.setType("image/*");
				instagramIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
				instagramIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.android.sagrada");
				instagramIntent.setPackage("com.instagram.android");
				try {
					activity.startActivity(instagramIntent);
				} catch (ActivityNotFoundException e) {
					// In this case the toast messages come from string resources rather than
					// literals.
					Toast.makeText(activity, activity.getResources().getString(R.string.insta_erro), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(activity, activity.getResources().getString(R.string.share_error_data), Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case R.id.faceBook:
			{
				Intent facebookIntent = new Intent();
				facebookIntent.setAction(Intent.ACTION_SEND);
				facebookIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.android.sagrada");
				facebookIntent.setType("text/plain");
				facebookIntent.setPackage("com.facebook.katana");
				try {
					activity.startActivity(facebookIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(activity, "Facebook app not installed.", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(activity, "Unable to share on Facebook.", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case R.id.whatsApp:
			{
				Intent whatsappIntent = new Intent();
				whatsappIntent.setAction(Intent.ACTION_SEND);
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.android.sagrada");
				whatsappIntent.setType("text/plain");
				whatsappIntent.setPackage("com.whatsapp");
				try {
					activity.startActivity(whatsappIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(activity, "WhatsApp not installed.", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(activity, "Unable to share on WhatsApp.", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case R.id.nav_share_app:
			{
				// Unlike the pinned shares, this link is built from the running app's own package
				// name, so it follows whatever package id the build uses.
				String stringBuilder = "Check out this amazing app: " + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
				Intent builder2 = new Intent(Intent.ACTION_SEND);
				builder2.setType("text/plain");
				builder2.putExtra(Intent.EXTRA_TEXT, stringBuilder);

				try {
					// The chooser lets the user pick any app that accepts text/plain.
					// ActivityNotFoundException covers the case where none can start.
					activity.startActivity(Intent.createChooser(builder2, "Share this app with"));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(activity, "No application found to share the app.", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(activity, LogMessageBuilder.start("An error occurred while sharing: ")
						.append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case R.id.policy:
				// The application context only builds the explicit intent; the launch still goes
				// through the activity.
				intent = new Intent(activity.getApplicationContext(), PrivacyMainActivity.class);
				activity.startActivity(intent);
				break;
			case R.id.nav_old_testament:
				// The old and new testament items build identical intents with no extras, so both
				// open the same book screen and nothing here tells them apart.
				intent = new Intent(activity.getApplicationContext(), RevisedStandardBookActivity.class);
				activity.startActivity(intent);
				break;

			case R.id.nav_new_testament:
				intent = new Intent(activity.getApplicationContext(), RevisedStandardBookActivity.class);
				activity.startActivity(intent);
				break;
			case R.id.nav_notes:
				intent = new Intent(activity.getApplicationContext(), NoteMainActivity.class);
				activity.startActivity(intent);
				break;
		}

		// Returning true marks the item as handled, so the drawer shows it as selected. This
		// happens for every id, including unknown ones.
		activity.drawerLayout.closeDrawers();
		return true;
	}
}
