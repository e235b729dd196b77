/*
 * Sorts theme entries by handing them to the contact entry rule, so theme lists and contact entry
 * lists order the same way.
 */
package org.telegram.messenger;

public class ThemeOrderUtils {

    /**
     * A theme's name and aux value, ordered as ContactOrderUtils orders its entries.
     */
    public static class SortEntry extends ContactOrderUtils.SortEntry {

        public SortEntry(String name, int aux) {
            super(name, aux);
        }
    }

    /**
     * aux ascending, then name ignoring case.
     */
    public static int compareAux(SortEntry a, SortEntry b) {
        return ContactOrderUtils.compareAux(a, b);
    }
}
