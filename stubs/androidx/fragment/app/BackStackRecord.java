package androidx.fragment.app;

/** Stand-in for BackStackRecord: a transaction begun on the given fragment manager. */
public class BackStackRecord extends FragmentTransaction {
    public BackStackRecord(FragmentManager manager) {
        super(manager.manager.beginTransaction());
    }
}
