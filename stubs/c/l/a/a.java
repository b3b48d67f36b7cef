package c.l.a;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

/** Stand-in for BackStackRecord: a transaction of the framework's fragment manager. */
public class a extends r {
    private final FragmentTransaction transaction;

    public a(k manager) {
        transaction = manager.manager.beginTransaction();
    }

    @Override
    public r b(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    @Override
    public r l(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    @Override
    public int d() {
        return transaction.commit();
    }
}
