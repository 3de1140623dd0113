package com.ym.privacy;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the user notice; opened from the key phrase of the privacy dialog.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
