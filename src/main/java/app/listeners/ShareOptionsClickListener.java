/*
 * Handles taps on settings rows and chapter cells, choosing behaviour first by mode and then, in
 * settings mode, by row position. Mode 0 treats the holder as a SettingsAdapter and, from its
 * context, shares the app link, composes a feedback message with device details, opens the store
 * page, opens the privacy screen or opens one of three external social links. Every other mode
 * treats the holder as a ChapterAdapter and forwards the stored position to its chapter listener.
 * Position is fixed at construction, so each row or cell needs its own listener instance.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.bible.view.ChapterAdapter;
import app.bible.view.ChapterUtils;
import listeners.ChapterSelectListener;

import com.smart.cross7.PrivacyMainActivity;
import com.smart.cross7.R;

public final class ShareOptionsClickListener implements View.OnClickListener{

    /**
     * 0 selects the settings branch; any other value selects the chapter branch.
     */
    public final int mode;
    /**
     * A SettingsAdapter in mode 0 and a ChapterAdapter otherwise; the cast happens only on click,
     * so a wrong type fails then.
     */
    public final Object holder;
    /**
     * In mode 0 it must be 0 to 6, otherwise onClick throws IllegalArgumentException; in chapter
     * mode it is passed on unchanged as the chapter index.
     */
    public final int position;

    /**
     * Argument order is position, mode, holder, which differs from the field order.
     */
    public ShareOptionsClickListener(int position, int mode, Object holder) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: // Settings
                switch (position) {
                    case 0: // Share App
                        String packageName = ((SettingsAdapter) holder).context.getPackageName();
                        String applicationName = ((SettingsAdapter) holder).context.getString(R.string.app_name); // Use resource for app name

                        // Share text joins the share string, a blank line, the store web address
                        // for this package on its own line, and the share_addition string.
                        String shareBody = ((SettingsAdapter) holder).context.getString(R.string.share) +
                                "\n\nhttps://play.google.com/store/apps/details?id=" + packageName + "\n" +
                                ((SettingsAdapter) holder).context.getResources().getString(R.string.share_addition);

                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, applicationName);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        sharingIntent.setType("text/plain");
                        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            // A null from resolveActivity means no installed app accepts a plain
                            // text send, which is reported with a toast instead of opening an
                            // empty chooser.
                            if (sharingIntent.resolveActivity(((SettingsAdapter) holder).context.getPackageManager()) != null) {
                                ((SettingsAdapter) holder).context.startActivity(Intent.createChooser(sharingIntent, "Share App"));
                            } else {
                                Toast.makeText(((SettingsAdapter) holder).context, "No application found to share text.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace(); // Log the exception for debugging
                            Toast.makeText(((SettingsAdapter) holder).context, "Error: No email client installed.", Toast.LENGTH_SHORT).show();
                        } catch (SecurityException e) {
                            e.printStackTrace(); // Log the security exception
                            Toast.makeText(((SettingsAdapter) holder).context, "Permission Denied!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1: // Send Feedback
                        Context context = ((SettingsAdapter) holder).context;
                        // Subject is "App Name: " followed by the app_name string.
                        String emailSubject = app.text.LogMessageBuilder.append("App Name: ").append(context.getString(R.string.app_name)).toString();

                        StringBuilder emailBody = new StringBuilder();

                        // Version code and name are literal values written into the message as
                        // they stand.
                        String appVersionCode = String.valueOf(74);
                        String appVersionName = "1.0.73";
                        // Screen size comes from system resources in pixels; e.g. a 1080 by 2400
                        // display gives "Screen Width: 1080" and "Screen Height: 2400".
                        String screenWidth = String.valueOf(Resources.getSystem().getDisplayMetrics().widthPixels);
                        String screenHeight = String.valueOf(Resources.getSystem().getDisplayMetrics().heightPixels);

                        emailBody.append(ChapterUtils.concatStrings("App Version Code: ", appVersionCode, "\n App Version Name: ", appVersionName, "\nScreen Width: ")).append(screenWidth).append("\nScreen Height: ").append(screenHeight).append("\n");

                        String manufacturer = Build.MANUFACTURER;
                        String model = Build.MODEL;

                        // If the model name already begins with the manufacturer, ignoring case,
                        // only the model is written; otherwise manufacturer, model and the extra
                        // string are written. E.g. manufacturer "abc" with model "ABC x1" takes
                        // the first path, while model "x1" takes the second.
                        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
                            emailBody.append(SettingsAdapter.capitalize(model)).append("\n");
                        } else {
                            emailBody.append(SettingsAdapter.capitalize(manufacturer)).append(" ").append(model).append(((SettingsAdapter) holder).context.getResources().getString(R.string.extra)).append("\n");
                        }

                        // The same prefix test shapes the second device line, which adds " Device
                        // Information: " between manufacturer and model and ends without a
                        // newline.
                        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
                            emailBody.append(SettingsAdapter.capitalize(model));
                        } else {
                            emailBody.append(SettingsAdapter.capitalize(manufacturer)).append(" Device Information: ").append(model).append(((SettingsAdapter) holder).context.getResources().getString(R.string.extra));
                        }

                        // A plain text send rather than a mail-specific intent, so the chooser
                        // lists any app that accepts text.
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody.toString());
                        emailIntent.setType("text/plain");
                        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(Intent.createChooser(emailIntent, "Send Email"));
                            } else {
                                Toast.makeText(context, "No application found to send email.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace(); // Log the exception for debugging
                            Toast.makeText(context, "Error: No email client installed.", Toast.LENGTH_SHORT).show();
                        } catch (SecurityException e) {
                            e.printStackTrace(); // Handle permission exceptions
                            Toast.makeText(context, "Permission Denied!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2: // Rate App
                        try {
                            // The market: scheme is tried first; if no installed app resolves it,
                            // a toast is shown and the same intent is relaunched with the store's
                            // https page, which a browser can open.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            Context applicationContext = ((SettingsAdapter) holder).context.getApplicationContext();
                            intent.setData(Uri.parse("market://details?id=" + applicationContext.getPackageName()));

                            if (intent.resolveActivity(((SettingsAdapter) holder).context.getPackageManager()) != null) {
                                ((SettingsAdapter) holder).context.startActivity(intent);
                            } else {
                                // Fallback to the Play Store web page
                                Toast.makeText(((SettingsAdapter) holder).context, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ((SettingsAdapter) holder).context.getApplicationContext().getPackageName())); // Use Play Store URL
                                ((SettingsAdapter) holder).context.startActivity(intent);
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                            Toast.makeText(((SettingsAdapter) holder).context, "Permission Denied!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // An explicit intent to the app's own privacy screen is started without a
                    // resolve check.
                    case 3: // Privacy
                        ((SettingsAdapter) holder).context.startActivity(new Intent(((SettingsAdapter) holder).context, PrivacyMainActivity.class));
                        break;
                    // The three social rows share one pattern: build a VIEW intent for a fixed web
                    // address, start it only if some app resolves it, otherwise show a toast, and
                    // catch SecurityException with a toast.
                    case 4: // Send WhatsApp
                        try {
                            String url = "https://wa.me/15550100000";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                            if (intent.resolveActivity(((SettingsAdapter) holder).context.getPackageManager()) != null) {
                                ((SettingsAdapter) holder).context.startActivity(intent);
                            } else {
                                Toast.makeText(((SettingsAdapter) holder).context, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                            Toast.makeText(((SettingsAdapter) holder).context, "Permission Denied!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 5: // Send Telegram
                        try {
                            String telegramUsername = "examplechannel";

                            String url = "https://t.me/" + telegramUsername;
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // This row's intent alone sets NEW_TASK; the other two social rows
                            // start without it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            if (intent.resolveActivity(((SettingsAdapter) holder).context.getPackageManager()) != null) {
                                ((SettingsAdapter) holder).context.startActivity(intent);
                            } else {
                                Toast.makeText(((SettingsAdapter) holder).context, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                            Toast.makeText(((SettingsAdapter) holder).context, "Permission Denied!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 6: // Send Facebook
                        try {
                            String url = "https://www.facebook.com/share/example/";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                            if (intent.resolveActivity(((SettingsAdapter) holder).context.getPackageManager()) != null) {
                                ((SettingsAdapter) holder).context.startActivity(intent);
                            } else {
                                Toast.makeText(((SettingsAdapter) holder).context, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                            Toast.makeText(((SettingsAdapter) holder).context, "Permission Denied!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Positions outside 0 to 6 reach here and throw, so a settings list with more
                    // rows needs a matching case.
                    default:
                        // Use IllegalArgumentException for invalid position
                        throw new IllegalArgumentException("Unexpected position: " + position);
                }
                break;
            // Any mode other than 0 lands here.
            default: // Chapters
                ChapterAdapter adapter = (ChapterAdapter) holder;
                int adapterPosition = position;

                // A null listener means no one is subscribed and the tap is dropped; otherwise the
                // position fixed at construction is passed on even if the adapter's items have
                // moved since.
                ChapterSelectListener listener = adapter.listener;
                if (listener != null) {
                    listener.onChapterSelected(adapterPosition);
                }
                break;
        }
    }
}
