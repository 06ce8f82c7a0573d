/*
 * Activity whose only work is to show the ad dialog fragment on creation.
 */
package com.tallalio.tools;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tallalio.tools.dialog.AdDialog;

public class AdsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AdDialog().show(getSupportFragmentManager(), "ad");
    }
}
