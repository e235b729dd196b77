/*
 * Stateless singleton comparator that orders TLRPC.TL_contact values by handing every comparison
 * to ContactOrderUtils.compareContacts.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public final class ContactComparator implements java.util.Comparator<TLRPC.TL_contact> {
    public static final ContactComparator INSTANCE = new ContactComparator();
    
    private ContactComparator() {}
    
    @Override
    public final int compare(TLRPC.TL_contact a, TLRPC.TL_contact b) {
        return ContactOrderUtils.compareContacts(a, b);
    }
}
