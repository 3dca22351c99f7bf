// Stand-in for Room's hidden e_2 (InvalidationTracker and its ObservedTableTracker, whose fields are private): tracker flags.
package androidx.room;

public class e_2 {
    public boolean f;
    public b_2 h;

    public static class b_2 {
        public boolean[] b;
        public boolean d;
    }
}
