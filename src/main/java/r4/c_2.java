/*
 * Given a source class and a wanted class, lists the fitting classes drawn from a list of pairs,
 * with lookups synchronized on the instance.
 */
package r4;

import java.util.ArrayList;

public final class c_2 {
    public final ArrayList a;

    public c_2(int variant) {
        // Both variants start out with an empty list of entries.
        switch (variant) {
            case 1:
                a = new ArrayList<>();
                return;
            default:
                a = new ArrayList<>();
                return;
        }
    }

    public synchronized ArrayList a(Class from, Class to) {
        ArrayList result = new ArrayList<>();
        // If from already fits to, the result is just [to] without scanning; e.g. ArrayList to
        // List gives [List].
        if (to.isAssignableFrom(from)) {
            result.add(to);
            return result;
        }
        ArrayList entries = this.a;
        int size = entries.size();
        int i = 0;
        while (i < size) {
            Object next = entries.get(i);
            i++;
            b_2 pair = (b_2) next;
            // Keeps each fitting b once, in list order.
            if (pair.a.isAssignableFrom(from) && to.isAssignableFrom(pair.b) && !result.contains(pair.b)) {
                result.add(pair.b);
            }
        }
        return result;
    }
}
