/*
 * Supplies the data binding mapper list: a() returns a fresh list holding one mapper from the base
 * adapters library, so binding lookups go to it.
 */
package com.norvoria;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import x0.a_2;

public class DataBinderMapperImpl extends a_2 {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List a() {
        List result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
