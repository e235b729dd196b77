/*
 * Sorts TLRPC.TL_contact objects by passing each cast pair, together with the stored UserConfig
 * and sort mode, to ContactsAdapter.compareContacts, where the ordering rule lives. The class
 * implements both java.util.Comparator and j$.util.Comparator. Its reversed and thenComparing
 * methods hand this to the matching Comparator$_CC helper.
 */
package org.telegram.ui.Adapters;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

// Orders contacts through ContactsAdapter using the captured account and sort mode.
public final class ContactSortComparator implements Comparator, j$.util.Comparator {

    /**
     * Final fields set once in the constructor, so the account and mode cannot change partway
     * through a sort.
     */
    public final UserConfig account;
    public final int        sortMode;

    public ContactSortComparator(UserConfig account, int sortMode) {
        this.account  = account;
        this.sortMode = sortMode;
    }

    /**
     * A non-TL_contact argument throws ClassCastException here; a null passes the cast and reaches
     * compareContacts as is.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        return ContactsAdapter.compareContacts(
                account, sortMode,
                (TLRPC.TL_contact) o1,
                (TLRPC.TL_contact) o2);
    }

    /**
     * Derived comparators from this and the methods below all start from compare, so they keep the
     * compareContacts order as their base.
     */
    @Override
    public Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }
}
