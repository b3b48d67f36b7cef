package c.l.a;

import androidx.fragment.app.Fragment;

/** Stand-in for FragmentManager. */
public abstract class j {
    /** findFragmentByTag */
    public abstract Fragment a(String tag);
}
