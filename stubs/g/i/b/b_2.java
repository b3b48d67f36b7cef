package g.i.b;

/** Stand-in for kotlin's Function1. */
public interface b_2<P, R> {
    R c(P p);
}
