package androidx.fragment.app;

/** Stand-in for androidx's Fragment: the framework's fragment machinery does the work. */
public class Fragment extends android.app.Fragment {
}
