/*
 * Static helpers that read this app's version name from the package manager, plus constant flags
 * telling whether the device's API level reaches each of five platform releases.
 */
package com.calvizo.e.appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppInfo {

    public static String getVersionName(Context pContext) throws AppInfoException{
        return AppInfo.getPackageInfo(pContext).versionName;
    }

    /**
     * Looks up the app's own package with flags 0; a NameNotFoundException is wrapped so callers
     * catch one checked type.
     */
    private static PackageInfo getPackageInfo(Context pContext) throws AppInfoException{
        PackageManager lPackageManager = pContext.getPackageManager();
        try{
            return lPackageManager.getPackageInfo(pContext.getPackageName(), 0);
        }catch(final PackageManager.NameNotFoundException e){
            throw new AppInfoException(e);
        }
    }


    /**
     * Each flag is computed once, when the class loads.
     */
    public static final boolean hasEclair = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
    public static final boolean hasFroyo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    public static final boolean hasGingerbread = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    public static final boolean hasHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    public static final boolean hasIceCreamSandwich = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;


}
