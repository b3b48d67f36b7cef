package g.i.c;

/** Stand-in for kotlin's Lambda. */
public abstract class g_2 {
    public g_2(int arity) {
    }
}
