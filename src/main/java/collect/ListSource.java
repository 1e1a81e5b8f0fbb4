/*
 * Exposes an ArrayList of items; Adder.add2 appends one item to whatever list getItems returns.
 */
package collect;

import java.util.ArrayList;

public interface ListSource<T> {
    ArrayList<T> getItems();

    final public static class Adder {
        public static <T> void add2(ListSource<T> source, T item) {
            source.getItems().add(item);
        }
    }
}
