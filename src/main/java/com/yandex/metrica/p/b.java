package com.yandex.metrica.p;

import android.app.Activity;

/**
 * Starts and stops the tracking of an activity's fragments.
 */
public interface b {

    void b(final Activity activity);

    void a(final Activity activity);
}
