package c.b.c;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import c.l.a.j;
import c.l.a.k;

/** Stand-in for AppCompatActivity: a plain Activity over the framework's fragment manager. */
public class h_2 extends Activity {
    public j n() {
        return new k(getFragmentManager());
    }

    public void p(Fragment fragment) {
    }

    @Override
    public void onAttachFragment(android.app.Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof Fragment) {
            p((Fragment) fragment);
        }
    }
}
