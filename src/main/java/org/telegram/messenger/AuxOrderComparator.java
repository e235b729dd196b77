/*
 * Stateless singleton comparator that orders ContactOrderUtils.SortEntry values by handing every
 * comparison to ContactOrderUtils.compareAux.
 */
package org.telegram.messenger;

public final class AuxOrderComparator implements java.util.Comparator<ContactOrderUtils.SortEntry> {
    public static final AuxOrderComparator INSTANCE = new AuxOrderComparator();
    
    private AuxOrderComparator() {}
    
    @Override
    public final int compare(ContactOrderUtils.SortEntry a, ContactOrderUtils.SortEntry b) {
        return ContactOrderUtils.compareAux(a, b);
    }
}
