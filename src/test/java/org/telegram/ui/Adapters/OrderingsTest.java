/*
 * Robolectric tests that pin the order each of the app's comparators gives: each test sorts a few
 * objects through sorted and compares their keys with a fixed list. One test reads users put into
 * MessagesManager for account 51, another a LongSparseArray of values, and the last ones cover the
 * derived comparators built through Comparator$_CC.
 */
package org.telegram.ui.Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AuxOrderComparator;
import org.telegram.messenger.AuxSortComparator;
import org.telegram.messenger.ContactComparator;
import org.telegram.messenger.ContactOrderUtils;
import org.telegram.messenger.LongKeyComparator;
import org.telegram.messenger.MessageComparator;
import org.telegram.messenger.MessagesManager;
import org.telegram.messenger.ThemeOrderUtils;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserConfigComparator;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class OrderingsTest {

    // Sorts a copy of items and gives the key of each, in the sorted order.
    @SuppressWarnings("unchecked")
    private static <T> List<Object> sorted(Comparator comparator, Function<T, Object> key, T... items) {
        // Sorts a copy, so an array reused across calls, like contacts below, keeps its order.
        // List.sort is stable, so items the comparator ties stay in input order, and the expected
        // lists rely on that, as for the two "#" titles.
        List<T> list = new ArrayList<>(Arrays.asList(items));
        list.sort(comparator);
        List<Object> keys = new ArrayList<>();
        for (T item : list) {
            keys.add(key.apply(item));
        }
        return keys;
    }

    private static TLRPC.Message message(int id, int date) {
        TLRPC.Message message = new TLRPC.Message();
        message.id = id;
        message.date = date;
        return message;
    }

    private static TLRPC.TL_contact contact(int userId, boolean mutual) {
        TLRPC.TL_contact contact = new TLRPC.TL_contact();
        contact.user_id = userId;
        contact.mutual = mutual;
        return contact;
    }

    private static TLRPC.User user(int id, String firstName, String lastName) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        user.first_name = firstName;
        user.last_name = lastName;
        return user;
    }

    @Test
    public void messagesNewestFirstThenHigherId() {
        // Date 20 beats date 10, so message 1 is last; messages 2 and 5 share date 20, and the
        // higher id, 5, leads.
        assertEquals(Arrays.asList(5, 2, 1), sorted(MessageComparator.INSTANCE, (TLRPC.Message m) -> m.id,
                message(1, 10), message(2, 20), message(5, 20)));
    }

    @Test
    public void accountsByLoginTimeThenIndex() {
        // Entries at 100 come before the one at 200; of accounts 2 and 1, tied at 100, the lower
        // index 1 leads.
        assertEquals(Arrays.asList(1, 2, 0), sorted(UserConfigComparator.INSTANCE, (UserConfig.Entry e) -> e.account,
                new UserConfig.Entry(2, 100), new UserConfig.Entry(0, 200), new UserConfig.Entry(1, 100)));
    }

    @Test
    public void contactsMutualFirstThenUserId() {
        // Mutual contacts 9 and 3 come first, as 3 then 9 by id, then the others, 1 and 5.
        assertEquals(Arrays.asList(3, 9, 1, 5), sorted(ContactComparator.INSTANCE, (TLRPC.TL_contact c) -> c.user_id,
                contact(5, false), contact(9, true), contact(3, true), contact(1, false)));
    }

    @Test
    public void auxEntriesByAuxThenNameIgnoringCase() {
        // Aux 0 puts zed first. Alpha before beta holds with or without case, so this pins the aux
        // step and the name fallback, the same for both comparators.
        assertEquals(Arrays.asList("zed", "Alpha", "beta"), sorted(AuxOrderComparator.INSTANCE, (ContactOrderUtils.SortEntry e) -> e.name,
                new ContactOrderUtils.SortEntry("beta", 1), new ContactOrderUtils.SortEntry("Alpha", 1), new ContactOrderUtils.SortEntry("zed", 0)));
        assertEquals(Arrays.asList("zed", "Alpha", "beta"), sorted(AuxSortComparator.INSTANCE, (ThemeOrderUtils.SortEntry e) -> e.name,
                new ThemeOrderUtils.SortEntry("beta", 1), new ThemeOrderUtils.SortEntry("Alpha", 1), new ThemeOrderUtils.SortEntry("zed", 0)));
    }

    @Test
    public void dialogKeysByTheirValuesMissingLast() {
        LongSparseArray<Integer> values = new LongSparseArray<>();
        values.put(1, 30);
        values.put(2, 10);
        values.put(3, 20);
        // Keys 2, 3 and 1 follow their values 10, 20 and 30; 4 and 5 have no value and land last,
        // in the order given.
        assertEquals(Arrays.asList(2L, 3L, 1L, 4L, 5L), sorted(new LongKeyComparator(values), (Long key) -> key, 4L, 1L, 5L, 2L, 3L));
    }

    @Test
    public void contactsByNameInModeZeroOtherwiseMutualFirst() {
        UserConfig userConfig = UserConfig.getInstance(51);
        MessagesManager.getInstance(51).putUsers(new ArrayList<>(Arrays.asList(
                user(1, "bob", "Zane"), user(2, "Bob", "adams"), user(3, "alice", null))), false);
        TLRPC.TL_contact[] contacts = {contact(4, true), contact(1, false), contact(2, false), contact(3, true)};
        Function<TLRPC.TL_contact, Object> userId = c -> c.user_id;

        // Contact 4 has no user. Mode 0 orders by name (alice, Bob adams, bob Zane) with 4 last.
        // Mode 1 puts mutual 3 and 4 ahead of 1 and 2, each pair by ascending id, although 4
        // precedes 3 in the array. Both comparator classes agree in each mode.
        assertEquals(Arrays.asList(3, 2, 1, 4), sorted(new ContactSortComparator(userConfig, 0), userId, contacts));
        assertEquals(Arrays.asList(3, 4, 1, 2), sorted(new ContactSortComparator(userConfig, 1), userId, contacts));
        assertEquals(Arrays.asList(3, 2, 1, 4), sorted(new ContactRankComparator(userConfig, 0), userId, contacts));
        assertEquals(Arrays.asList(3, 4, 1, 2), sorted(new ContactRankComparator(userConfig, 1), userId, contacts));
    }

    @Test
    public void sectionTitlesNaturalWithHashLast() {
        // Plain String order would put "#" (code 35) first; here it goes last, while letters keep
        // code order, so uppercase A and C come before lowercase b.
        assertEquals(Arrays.asList("A", "C", "b", "#", "#"), sorted(StringNameComparator.instance, (String s) -> s, "#", "b", "A", "#", "C"));
    }

    @Test
    public void searchItemsNewestFirst() {
        assertEquals(Arrays.asList(9, 7, 5), sorted(DialogsSearchComparator.instance, (DialogsSearchAdapter.SearchItem i) -> i.date,
                new DialogsSearchAdapter.SearchItem(1, 5), new DialogsSearchAdapter.SearchItem(2, 9), new DialogsSearchAdapter.SearchItem(3, 7)));
    }

    @Test
    public void drawerItemsAscendingAndDescending() {
        assertEquals(Arrays.asList(1, 2, 3), sorted(DrawerItemIdComparator.instance, (Integer i) -> i, 3, 1, 2));
        assertEquals(Arrays.asList(3, 2, 1), sorted(DrawerItemOrderComparator.instance, (Integer i) -> i, 2, 3, 1));
    }

    @Test
    public void searchResultsByNameIgnoringCase() {
        // Natural order would put Carl (C is 67) before bob (b is 98); bob comes second only
        // because case is ignored.
        assertEquals(Arrays.asList("Alice", "bob", "Carl"), sorted(SearchHelperComparator.instance, (SearchAdapterHelper.SearchResult r) -> r.name,
                new SearchAdapterHelper.SearchResult(1, "bob"), new SearchAdapterHelper.SearchResult(2, "Carl"), new SearchAdapterHelper.SearchResult(3, "Alice")));
    }

    @Test
    public void derivedComparatorsReverseAndBreakTies() {
        // Items are (dialog id, date): byDate puts 1 (date 9) first and leaves 3 and 2 tied at
        // date 5.
        DialogsSearchAdapter.SearchItem[] items = {
                new DialogsSearchAdapter.SearchItem(3, 5), new DialogsSearchAdapter.SearchItem(1, 9), new DialogsSearchAdapter.SearchItem(2, 5)};
        Function<DialogsSearchAdapter.SearchItem, Object> id = i -> i.dialogId;
        DialogsSearchComparator byDate = DialogsSearchComparator.instance;
        // Ties on the date (3 and 2) go ascending by dialog id, or descending by its negation.
        j$.util.function.ToLongFunction<DialogsSearchAdapter.SearchItem> longId = i -> i.dialogId;
        // These lambdas take the j$ functional types because that is what
        // DialogsSearchComparator's derived methods accept.
        j$.util.function.ToIntFunction<DialogsSearchAdapter.SearchItem> intId = i -> (int) i.dialogId;
        j$.util.function.ToDoubleFunction<DialogsSearchAdapter.SearchItem> negated = i -> -i.dialogId;
        j$.util.function.Function<DialogsSearchAdapter.SearchItem, Long> boxedId = i -> i.dialogId;
        Comparator<Long> descending = Comparator.reverseOrder();

        // Reversed, the oldest come first; 3 and 2 still tie, so the stable sort keeps 3 before 2,
        // and 1 ends the list.
        assertEquals(Arrays.asList(3L, 2L, 1L), sorted(byDate.reversed(), id, items));
        assertEquals(Arrays.asList(1L, 2L, 3L), sorted(byDate.thenComparingLong(longId), id, items));
        assertEquals(Arrays.asList(1L, 2L, 3L), sorted(byDate.thenComparingInt(intId), id, items));
        // Negated ids make -3 smaller than -2, so 3 leads 2 in the tie.
        assertEquals(Arrays.asList(1L, 3L, 2L), sorted(byDate.thenComparingDouble(negated), id, items));
        assertEquals(Arrays.asList(1L, 2L, 3L), sorted(byDate.thenComparing(boxedId), id, items));
        assertEquals(Arrays.asList(1L, 3L, 2L), sorted(byDate.thenComparing(boxedId, descending), id, items));
        // The raw cast selects the thenComparing(java.util.Comparator) overload, so the lambda
        // casts its arguments itself.
        assertEquals(Arrays.asList(1L, 3L, 2L), sorted(byDate.thenComparing((Comparator) (a, b) -> descending.compare(
                ((DialogsSearchAdapter.SearchItem) a).dialogId, ((DialogsSearchAdapter.SearchItem) b).dialogId)), id, items));
    }

    @Test
    public void delegateWithNoOverridesGetsTheDefaults() {
        // An empty body compiles only because every Delegate method has a default. The asserts pin
        // those defaults: no results added, null caches, and isAvailable true for 5.
        SearchAdapterHelper.Delegate delegate = new SearchAdapterHelper.Delegate() {
        };
        ArrayList<Object> results = new ArrayList<>();
        delegate.fillResults(results, new HashMap<>());
        assertTrue(results.isEmpty());
        assertNull(delegate.getSparseCache());
        assertNull(delegate.getSparseState());
        assertTrue(delegate.isAvailable(5));
    }
}
