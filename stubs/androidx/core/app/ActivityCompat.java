/*
 * Holds only the callback interface, without the real class's permission helpers.
 */
package androidx.core.app;

/** Stand-in for ActivityCompat. */
public class ActivityCompat {
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
