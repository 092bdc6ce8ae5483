package com.solraro.ys.ran.custom.adapter;

import java.util.List;

/**
 * A list adapter's data: onRefresh replaces the rows, onLoad appends a further page.
 */
public interface MyAdapterData<T> {
    void onRefresh(List<T> dataList);

    /**
     * Adds a further page after the present rows and never replaces them.
     */
    void onLoad(List<T> dataList);
}
