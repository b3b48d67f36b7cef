package unnamed;

import g.f_2;
import g.i.b.b_2;
import g.i.c.g_2;

public final class UnitLambda extends g_2 implements b_2<Integer, f_2> {
    public static final UnitLambda ZERO = new UnitLambda(0);
    public static final UnitLambda ONE = new UnitLambda(1);
    public final int kind;

    public UnitLambda(int kind) {
        super(1);
        this.kind = kind;
    }

    // Both variants read the argument and return the unit value.
    @Override
    public final f_2 c(Integer value) {
        f_2 unit = f_2.a;
        // A null argument throws NullPointerException in either case, because intValue is called
        // on it.
        switch (kind) {
            case 0:
                ((Number) value).intValue();
                return unit;
            case 1:
                ((Number) value).intValue();
                return unit;
            default:
                // Any kind other than 0 or 1 ends here, and throwing null raises a
                // NullPointerException.
                throw null;
        }
    }
}
