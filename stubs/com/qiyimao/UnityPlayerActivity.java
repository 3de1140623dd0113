package com.qiyimao;

import android.app.Activity;
import android.os.Bundle;

import com.ym.sdk.YMSDK;

/**
 * Stand-in for the game's (Unity host's) activity: not the game; a plain activity that does what
 * the game does with this SDK: YMSDK.getInstance().init(this) when created.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YMSDK.getInstance().init(this);
    }
}
