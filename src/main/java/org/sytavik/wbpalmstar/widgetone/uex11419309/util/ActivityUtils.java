/*
 * Adds a fragment to a container view in a single fragment transaction.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ActivityUtils {
    /**
     * 把 fragment 放进界面中 frameId 的容器
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId) {
        // commit() schedules the transaction rather than running it at once, and it throws if
        // called after the activity has saved its state.
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }
}
