package c.l.a;

import android.app.FragmentManager;

import androidx.fragment.app.Fragment;

/** Stand-in for FragmentManagerImpl: wraps the framework's fragment manager. */
public class k extends j {
    final FragmentManager manager;

    public k(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public Fragment a(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }
}
