package com.yandex.metrica.p;

import android.app.Activity;

import com.yandex.metrica.uiaccessor.FragmentLifecycleCallback;

import fragment.viewmodel.e_2;
import fragment.viewmodel.p;
import fragment.viewmodel.q;

public class a implements b {

    public q.e_2 b;

    public final a_2 a;

    public a(final a_2 listener) {
        this.a = listener;
    }

    @Override
    public void b(final Activity aActivity) {
        if (aActivity instanceof e_2) {
            // Only one callback is ever created, and it is reused for every activity, so a()
            // passes the same instance to j0.
            if (null == b) {
                b = new FragmentLifecycleCallback(a, aActivity);
            }
            final q supportFragmentManager = ((e_2) aActivity).l();
            supportFragmentManager.j0(b);
            // register the callback with the manager's lifecycle dispatcher
            final q.e_2 callback = b;
            supportFragmentManager.l_2.a.add(new p.a(callback, true));
        }
    }

    @Override
    public void a(final Activity aActivity) {
        // Does nothing for other activity types, or before b() has created the callback.
        if (aActivity instanceof e_2 && null != b) {
            final q supportFragmentManager = ((e_2) aActivity).l();
            supportFragmentManager.j0(b);
        }
    }

    public interface a_2 {

        void a(final Activity aActivity);
    }
}
