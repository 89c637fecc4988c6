package com.seltatia.infrastructure.lDIID;

import Q1lo0.Q1lo0.Q0D0o;

import java.io.IOException;

public abstract class PagedLoader<T> {

    private int offset = 0;

    private final int pageSize;

    public PagedLoader(int pageSize) {
        this.pageSize = pageSize;
    }

    abstract protected T fetchPage(int pageSize, int offset) throws IOException;

    /**
     * Fetches the page at the current offset. reset() restarts from zero.
     */
    public Q0D0o<T> load() {
        return loadNextPage();
    }

    public void reset() {
        this.offset = 0;
    }

    private Q0D0o<T> loadNextPage() {
        // offset is read when the lambda runs, not when load() was called.
        return Q0D0o.QD1oD(() -> fetchPage(pageSize, offset))
                // the offset only moves forward once a page has been emitted
                .QD1oD(page -> offset += pageSize);
    }
}
