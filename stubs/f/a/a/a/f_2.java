package f.a.a.a;

import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in for the font context wrapper: a plain ContextWrapper; the second argument is unused. */
public class f_2 extends ContextWrapper {
    public f_2(Context base, Object unused) {
        super(base);
    }
}
