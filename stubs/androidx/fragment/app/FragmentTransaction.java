/*
 * Passes each call straight to a framework transaction, where androidx's class records the
 * operations itself.
 */
package androidx.fragment.app;

/** Stand-in for FragmentTransaction: a transaction of the framework's fragment manager. */
public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add */
    public FragmentTransaction b(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    /** remove */
    public FragmentTransaction l(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** commit */
    public int d() {
        return transaction.commit();
    }
}
