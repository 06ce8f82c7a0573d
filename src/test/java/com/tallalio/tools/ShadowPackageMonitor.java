/*
 * Both register and unregister have empty bodies, so a monitor is never attached and never reports
 * a package change; unregister needs no earlier register call because no state is kept.
 */
package com.tallalio.tools;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in: Robolectric's package manager can't register package monitors, which the
 * platform's ShareActionProvider asks for. No package changes here, so there is nothing to watch.
 */
@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {

    @Implementation
    protected void register(Context context, UserHandle user, Handler handler) {
    }

    @Implementation
    protected void unregister() {
    }
}
