package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

/**
 * Stand-in for the toast library's ToastUtils (not served by the registries): init once with the
 * application, then show() puts the text up as a plain Android toast.
 */
public class ToastUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}
