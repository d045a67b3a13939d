package com.yandex.metrica.p;

import android.app.Activity;

import com.yandex.metrica.uiaccessor.FragmentLifecycleCallback;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class a implements b {

    public FragmentManager.FragmentLifecycleCallbacks b;

    public final a_2 a;

    public a(final a_2 listener) {
        this.a = listener;
    }

    @Override
    public void b(final Activity activity) {
        if (activity instanceof FragmentActivity) {
            // Only one callback is ever created, and it is reused for every activity, so a()
            // passes the same instance to unregisterFragmentLifecycleCallbacks.
            if (null == b) {
                b = new FragmentLifecycleCallback(a, activity);
            }
            final FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            supportFragmentManager.unregisterFragmentLifecycleCallbacks(b);
            // register the callback with the manager's lifecycle dispatcher
            supportFragmentManager.registerFragmentLifecycleCallbacks(b, true);
        }
    }

    @Override
    public void a(final Activity activity) {
        // Does nothing for other activity types, or before b() has created the callback.
        if (activity instanceof FragmentActivity && null != b) {
            final FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            supportFragmentManager.unregisterFragmentLifecycleCallbacks(b);
        }
    }

    public interface a_2 {

        void a(final Activity activity);
    }
}
