package r4;

/**
 * One registered conversion of the list in c_2: resources of class a can be turned into class b.
 * (Glide keeps its own entry type private, so the copied registry needs this one.)
 */
public final class b_2 {
    public final Class a;
    public final Class b;

    public b_2(Class from, Class to) {
        this.a = from;
        this.b = to;
    }
}
