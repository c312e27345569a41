/*
 * Wraps one mutable raw ArrayList, created empty along with the holder.
 */
package app.quiz;

import java.util.ArrayList;

public final class ListHolder {
    public ArrayList items = new ArrayList<>();
}
