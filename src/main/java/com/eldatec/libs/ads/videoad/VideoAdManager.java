package com.eldatec.libs.ads.videoad;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows the reward result dialog on the current activity and keeps it until it is released.
 */
public class VideoAdManager {

    private Activity activity;
    private AlertDialog rewardsDialog;

    public void onActivityCreate(Activity activity) {
        this.activity = activity;
    }

    public void onActivityDestroy() {
        releaseRewardsDialog();
        this.activity = null;
    }

    /**
     * The dialog's message is the reward's key. Without a current activity nothing is shown.
     */
    public void showRewardResultsDialog(VideoAd provider, final String key) {
        final Activity current = activity;
        if (current == null) {
            return;
        }
        current.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                releaseRewardsDialog();
                rewardsDialog = new AlertDialog.Builder(current)
                        .setMessage(key)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }

    public void releaseRewardsDialog() {
        if (rewardsDialog != null) {
            rewardsDialog.dismiss();
            rewardsDialog = null;
        }
    }
}
