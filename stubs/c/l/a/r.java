package c.l.a;

import androidx.fragment.app.Fragment;

/** Stand-in for FragmentTransaction. */
public abstract class r {
    /** add */
    public abstract r b(int containerViewId, Fragment fragment, String tag);

    /** remove */
    public abstract r l(Fragment fragment);

    /** commit */
    public abstract int d();
}
