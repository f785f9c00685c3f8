/*
 * Keeps a launch counter and a first-launch timestamp in the private "apprater" preferences and,
 * once trackLaunch finds both thresholds met, shows a three-button rating dialog built in code.
 * The rate and decline buttons write the "dontshowagain" flag through the same editor that
 * trackLaunch passes in, and that flag stops all later counting. Remind-later only closes the
 * dialog, so the prompt returns on the next launch that qualifies. A separate exit confirmation
 * dialog ends the whole process when Yes is chosen.
 */
package com.belralio;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater {

    // Counts launches and offers the rating dialog after 5 launches and two days since the first one.
    public static void trackLaunch(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Once the flag is set, nothing is read, counted or written again.
        if (!sharedPreferences.getBoolean("dontshowagain", false)) {
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            // A missing count reads as 0, so the very first call stores 1.
            final long launchCount = sharedPreferences.getLong("launch_count", 0L) + 1L;
            edit.putLong("launch_count", launchCount);
            long firstLaunch;
            // A stored 0 means no first launch was recorded yet; this call saves the current time,
            // so the two-day test cannot pass on the same call.
            if ((firstLaunch = sharedPreferences.getLong("date_firstlaunch", 0L)) == 0L) {
                firstLaunch = System.currentTimeMillis();
                edit.putLong("date_firstlaunch", firstLaunch);
            }
            // 172800000 ms is 48 × 3,600,000 ms, i.e. two days. With a count of 5 after one day
            // there is no dialog, and the count keeps rising until the first launch past the
            // two-day mark. From then on the dialog shows on every launch until a button sets the
            // flag.
            if (launchCount >= 5L && System.currentTimeMillis() >= firstLaunch + 172800000L) {
                showRateDialog(context, edit);
            }
            // show() does not wait for a button press, so this saves the count and timestamp at
            // once; a later button press commits the same editor again with the flag added.
            edit.commit();
        }
    }

    /**
     * With a null editor, the buttons still open the store page or close the dialog, but nothing
     * stops the prompt from coming back.
     */
    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        Dialog dialog = new Dialog(context);
        dialog.setTitle("Rate IPTV 2018");
        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        textView.setText("If you enjoy using IPTV 2018, please take Rateapp moment to rate it. Thanks for your support!");
        // setWidth takes pixels, so the text width does not scale with screen density.
        textView.setWidth(240);
        textView.setPadding(4, 0, 4, 10);
        linearLayout.addView(textView);
        final Button rateButton = new Button(context);
        rateButton.setText("Rate IPTV 2018");
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                // The flag is committed before leaving for the store page, so it is kept even if
                // the user never comes back.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.belralio")));
                dialog.dismiss();
            }
        });
        linearLayout.addView(rateButton);
        final Button remindLaterButton = new Button(context);
        remindLaterButton.setText("Remind me later");
        remindLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Leaves the flag untouched, so the next launch that meets both thresholds shows
                // the dialog again.
                dialog.dismiss();
            }
        });
        linearLayout.addView(remindLaterButton);
        final Button noThanksButton = new Button(context);
        noThanksButton.setText("No, thanks");
        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        linearLayout.addView(noThanksButton);
        dialog.setContentView(linearLayout);
        dialog.show();
    }

    public static void showExitDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Are you sure to Exit ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                // Ends the whole process, not just the calling activity.
                System.exit(0);
            }
        });
        // Back or a touch outside the dialog dismisses it the same way No does.
        builder.setCancelable(true);
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
            }
        });
        builder.show();
    }
}
