/*
 * Handler that switches the home activity to its ad view when a message with what 1 arrives.
 */
package com.tallalio.tools;

import android.os.Handler;
import android.os.Message;

import com.calvizo.e.logging.Logger;

class HomeHandler extends Handler {
    final HomeActivity activity;

    HomeHandler(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            Logger.logDebug("handleMessage");
            this.activity.showAdPage();
            break;
        default:
            // Any other message code is a programming error and throws.
            throw new AssertionError(msg.what);
        }
    }
}
