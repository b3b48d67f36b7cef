package androidx.recyclerview.widget;

/** Stand-in for LinearLayoutManager: carries the list's orientation. */
public class LinearLayoutManager {
    final int orientation;

    /**
     * reverseLayout is ignored here, unlike the real class, which lays items out in reverse when
     * it is true.
     */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
