package com.renrinor.learnturkish;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Test-only shadow playing a device's part: getPackageGids throws NameNotFoundException for a
 * package that is not installed (Robolectric's own answers int[0] for every name).
 */
@Implements(ApplicationPackageManager.class)
public class ShadowMissingPackageManager extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected int[] getPackageGids(String packageName) throws NameNotFoundException {
        getPackageInfo(packageName, 0);
        return new int[0];
    }
}
