/*
 * Asks the user API for the latest like counts and publishes whether any new likes exist through a
 * BehaviorRelay, which keeps its latest value. fetchNewLikeCounts runs the request synchronously
 * on the calling thread and returns the per-post map.
 */
package com.seltatia.profile.user;

import static com.seltatia.util.FirstNonNull.firstNonNull;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.api.blocking.PostLikeCounts;
import com.seltatia.api.blocking.UserApi;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

public class FollowCounter {
    private final UserApi api;
    private final BehaviorRelay<Boolean> refreshSubject = BehaviorRelay.create();

    @Inject
    public FollowCounter(UserApi api) {
        this.api = api;
    }

    private void emitRefresh(boolean hasNewUpdates) {
        refreshSubject.accept(hasNewUpdates);
    }

    public Map<String, Integer> fetchNewLikeCounts() throws IOException {
        final PostLikeCounts likeCounts = requestCounts(true);
        emitRefresh(hasPositiveCount(likeCounts));
        return likeCounts.posts;
    }

    private boolean hasPositiveCount(PostLikeCounts lastLikes) {
        // A null total counts as 0, so only a total of at least 1 signals new updates.
        return firstNonNull(lastLikes.total, 0) > 0;
    }

    private PostLikeCounts requestCounts(Boolean isLast) throws IOException {
        return api.getLastLikes(isLast).execute().body();
    }
}
