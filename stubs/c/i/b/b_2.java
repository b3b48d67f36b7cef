package c.i.b;

/** Stand-in for ActivityCompat. */
public class b_2 {
    /** Stand-in for ActivityCompat.OnRequestPermissionsResultCallback. */
    public interface a {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
