// Stand-in for the metrics SDK's fragment callback, which no registry serves: it tells the
// listener of com.yandex.metrica.p.a about each fragment that is attached.
package com.yandex.metrica.uiaccessor;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yandex.metrica.p.a;

public class FragmentLifecycleCallback extends FragmentManager.FragmentLifecycleCallbacks {

    private final a.a_2 listener;

    private final Activity activity;

    public FragmentLifecycleCallback(final a.a_2 listener, final Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onFragmentAttached(final FragmentManager fm, final Fragment f, final Context context) {
        listener.a(activity);
    }
}
