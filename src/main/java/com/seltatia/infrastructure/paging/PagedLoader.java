/*
 * Offset-based pager: each load lazily fetches one page through the subclass's fetchPage and, once
 * that page is emitted, advances the offset; reset rewinds to zero.
 */
package com.seltatia.infrastructure.paging;

import io.reactivex.Observable;

import java.io.IOException;

public abstract class PagedLoader<T> {

    private int offset = 0;

    private final int pageSize;

    public PagedLoader(int pageSize) {
        this.pageSize = pageSize;
    }

    abstract protected T fetchPage(int pageSize, int offset) throws IOException;

    public Observable<T> load() {
        return loadNextPage();
    }

    public void reset() {
        this.offset = 0;
    }

    private Observable<T> loadNextPage() {
        // Example with pageSize 20: successive loads read offsets 0, 20, 40; a thrown IOException
        // ends the stream with an error and leaves the offset unchanged.
        return Observable.fromCallable(() -> fetchPage(pageSize, offset))
                // the offset only moves forward once a page has been emitted
                .doOnNext(page -> offset += pageSize);
    }
}
