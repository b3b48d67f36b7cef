package h.a.a;

/** Stand-in for the bottom bar's OnItemSelectedListener. */
public interface c_2 {
    void g(int position);
}
