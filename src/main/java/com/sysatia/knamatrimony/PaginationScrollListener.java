package com.sysatia.knamatrimony;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The home screen's name for PaginationScrollListener1: the same paging rule.
 */
public abstract class PaginationScrollListener extends PaginationScrollListener1 {

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }
}
