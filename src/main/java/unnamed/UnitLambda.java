/*
 * A Kotlin one-argument function from Integer to Unit that discards its value; ZERO and ONE are
 * shared instances differing only in kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnitLambda extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final UnitLambda ZERO = new UnitLambda(0);
    public static final UnitLambda ONE = new UnitLambda(1);
    public final int kind;

    public UnitLambda(int kind) {
        // Passes arity 1 to the Kotlin lambda base, matching Function1.
        super(1);
        this.kind = kind;
    }

    // Both variants read the argument and return the unit value.
    @Override
    public final Unit invoke(Integer value) {
        switch (kind) {
            case 0:
                // Unboxing makes a null argument throw NullPointerException.
                value.intValue();
                return Unit.INSTANCE;
            case 1:
                value.intValue();
                return Unit.INSTANCE;
            default:
                // Any other kind, such as 2, throws NullPointerException here.
                throw null;
        }
    }
}
