// Stand-in for Play Billing's internal immutable list (Play Billing is not served here): the empty
// list that zzh gives.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public final class zzu<E> extends AbstractList<E> {
    public static <E> zzu<E> zzh() {
        return new zzu<>();
    }

    @Override
    public E get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
