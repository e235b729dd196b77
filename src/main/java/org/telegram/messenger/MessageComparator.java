/*
 * Orders TLRPC.Message objects by delegating to MessageUtils.compareMessages, and exposes this as
 * one shared comparator usable with both the java.util and j$ comparator interfaces. The remaining
 * methods forward the default composition operations, reversed and the thenComparing variants, to
 * the helper implementations in Comparator$_CC. Each passes this comparator as the base, so the
 * combined comparators consult compareMessages first.
 */
package org.telegram.messenger;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

import org.telegram.tgnet.TLRPC;

public final class MessageComparator
    implements Comparator,
    j$.util.Comparator
{

    /**
     * Sole instance; the private constructor keeps callers on this shared object, which holds no
     * state.
     */
    public static final MessageComparator INSTANCE = new MessageComparator();

    private MessageComparator()
    {
    }

    @Override
    public final int compare(Object first, Object second)
    {
        // Both arguments are cast to TLRPC.Message, so passing any other type throws
        // ClassCastException. The sign and size of the result are whatever compareMessages
        // returns.
        return MessageUtils.compareMessages((TLRPC.Message)first, (TLRPC.Message)second);
    }

    @Override
    public Comparator reversed()
    {
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Function function)
    {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator)
    {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator)
    {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function)
    {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function)
    {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function)
    {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }

}
