package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import c.l.a.j;
import c.l.a.k;

/** Stand-in for AppCompatActivity: a plain Activity over the framework's fragment manager. */
public class AppCompatActivity extends Activity {
    public j getSupportFragmentManager() {
        return new k(getFragmentManager());
    }

    public void onAttachFragment(Fragment fragment) {
    }

    @Override
    public void onAttachFragment(android.app.Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof Fragment) {
            onAttachFragment((Fragment) fragment);
        }
    }
}
