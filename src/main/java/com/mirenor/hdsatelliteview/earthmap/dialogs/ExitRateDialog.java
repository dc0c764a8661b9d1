/*
 * A full-screen dialog that shows either an exit confirmation or a row of five rating images,
 * chosen by layoutType in onCreate. Both layouts call configureWindow after setContentView, which
 * stretches the window and reports to the callback. On the exit layout, yes closes the activity
 * and its affinity after a 200 ms delay, and no only dismisses the dialog. On the rating layout,
 * the first three images show a thanks toast and the last two open this app's Play Store page.
 */
package com.mirenor.hdsatelliteview.earthmap.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mirenor.hdsatelliteview.earthmap.R;
import com.mirenor.hdsatelliteview.earthmap.utils.ActivityCallbacks;

public class ExitRateDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public Button yesButton, noButton;
    private ActivityCallbacks callback;
    /**
     * 0 picks the exit layout, and any other value picks the rating layout.
     */
    private int layoutType;

    public ExitRateDialog(Activity activityParam, int themeResId, int layoutType, ActivityCallbacks callback) {
        super(activityParam, themeResId);
        this.activity = activityParam;
        this.layoutType = layoutType;
        this.callback = callback;
    }

    /**
     * Both show methods call this right after setContentView. callback.onResult(null) fires each
     * time a layout is set, and a null callback is skipped.
     */
    private void configureWindow() {
        Window window = getWindow();
        try {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            if (callback != null) {
                callback.onResult(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which the show methods call
        // next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (layoutType == 0) {
            showExitLayout();
        } else {
            showRateLayout();
        }
    }

    private void showExitLayout() {
        setContentView(R.layout.dialog_exit);
        configureWindow();
        yesButton = findViewById(R.id.btn_yes);
        noButton = findViewById(R.id.btn_no);
        TextView tv = findViewById(R.id.ddd);
        // Html.fromHtml applies the bold and small tags, so the question and the second line are
        // styled differently.
        tv.setText(Html.fromHtml("<b>Are you sure?</b></n>"
                + "<br />"
                + "<small>It was pleasure having you.</small>"
                + "<br />"
        ));
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    private void showRateLayout() {
        setContentView(R.layout.layout_rate);
        configureWindow();
        // The tapped image and the ones before it get the drawables without the _d suffix, and the
        // ones after it get the _d drawables. Tapping the third, for example, shows r_one, r_two,
        // r_three, r_four_d and r_five_d.
        final ImageView first = findViewById(R.id.first);
        final ImageView second = findViewById(R.id.second);
        final ImageView third = findViewById(R.id.third);
        final ImageView fourth = findViewById(R.id.four);
        final ImageView fifth = findViewById(R.id.five);
        Window window = getWindow();
        try {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first three images only show a toast and update the images; nothing is sent
                // or stored.
                Toast.makeText(ExitRateDialog.this.activity, "Thanks for your feedback.", Toast.LENGTH_SHORT).show();
                first.setImageResource(R.drawable.r_one);
                second.setImageResource(R.drawable.r_two_d);
                third.setImageResource(R.drawable.r_three_d);
                fourth.setImageResource(R.drawable.r_four_d);
                fifth.setImageResource(R.drawable.r_five_d);
            }
        });
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ExitRateDialog.this.activity, "Thanks for your feedback.", Toast.LENGTH_SHORT).show();
                first.setImageResource(R.drawable.r_one);
                second.setImageResource(R.drawable.r_two);
                third.setImageResource(R.drawable.r_three_d);
                fourth.setImageResource(R.drawable.r_four_d);
                fifth.setImageResource(R.drawable.r_five_d);

            }
        });
        third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(ExitRateDialog.this.activity, "Thanks for your feedback.", Toast.LENGTH_SHORT).show();
                first.setImageResource(R.drawable.r_one);
                second.setImageResource(R.drawable.r_two);
                third.setImageResource(R.drawable.r_three);
                fourth.setImageResource(R.drawable.r_four_d);
                fifth.setImageResource(R.drawable.r_five_d);

            }
        });
        fourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = "https://play.google.com/store/apps/details?id=" + ExitRateDialog.this.activity.getPackageName();
                    ExitRateDialog.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    first.setImageResource(R.drawable.r_one);
                    second.setImageResource(R.drawable.r_two);
                    third.setImageResource(R.drawable.r_three);
                    fourth.setImageResource(R.drawable.r_four);
                    fifth.setImageResource(R.drawable.r_five_d);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fifth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same as the fourth image, but the fifth image also switches to r_five.
                    String url = "https://play.google.com/store/apps/details?id=" + ExitRateDialog.this.activity.getPackageName();
                    ExitRateDialog.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    first.setImageResource(R.drawable.r_one);
                    second.setImageResource(R.drawable.r_two);
                    third.setImageResource(R.drawable.r_three);
                    fourth.setImageResource(R.drawable.r_four);
                    fifth.setImageResource(R.drawable.r_five);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                // The button background changes first, and the action waits 200 ms so the change
                // can be drawn.
                yesButton.setBackgroundResource(R.drawable.rounded_button);
                // Handler() binds to the current thread's Looper, here the main thread where
                // clicks arrive, so the runnable runs there too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                        // finishAffinity also finishes the activities below this one in the task
                        // that share its affinity, and the dialog is then dismissed.
                        activity.finishAffinity();
                        dismiss();
                    }
                }, 200);

                break;
            case R.id.btn_no:
                noButton.setBackgroundResource(R.drawable.rounded_button);
                // No waits the same 200 ms and only dismisses the dialog, leaving the activity
                // open.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);

                break;
            default:
                break;
        }
    }
}
