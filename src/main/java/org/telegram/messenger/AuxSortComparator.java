/*
 * Stateless singleton comparator that orders ThemeOrderUtils.SortEntry values by handing every
 * comparison to ThemeOrderUtils.compareAux.
 */
package org.telegram.messenger;

public final class AuxSortComparator implements java.util.Comparator<ThemeOrderUtils.SortEntry> {
    public static final AuxSortComparator INSTANCE = new AuxSortComparator();
    
    private AuxSortComparator() {}
    
    @Override
    public final int compare(ThemeOrderUtils.SortEntry a, ThemeOrderUtils.SortEntry b) {
        return ThemeOrderUtils.compareAux(a, b);
    }
}
