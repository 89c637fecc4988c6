/*
 * Screen listing the users one user follows, with suggested friends on top when it is the
 * signed-in user's own list. The first page is combined with the suggestions and installed with
 * setItems. Later pages come from the same FeedUsersSource through the scroll manager's load-more
 * callback and are appended with addItems. followingObservable is created once in onCreate and
 * shared by both paths, and every user row is a FollowingUserItem built by buildFollowingItems.
 */
package com.seltatia.feed.followers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events.FeedAnalytics;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.ui.FeedComponent;
import com.seltatia.feed.ui.FeedItemsHeader;
import com.seltatia.profile.ProfileManager;
import com.seltatia.profile.ui.ProfileUiHelper;
import com.seltatia.rx.ResultSubscriber;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.recyclerview.EndlessScrollManager;
import com.seltatia.widgets.recyclerview.RecyclerItem;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class FollowingActivity extends BaseActivity {

  /**
   * Source of following pages for userId. Both the first load and each load-more call its load
   * method.
   */
  FeedUsersSource<List<FeedUser>> followingObservable;

  FollowRepository followRepository;

  FollowingRepository followingRepository;

  com.seltatia.feed.suggestedfriends.SuggestedFriendsRepository suggestedFriendsRepository;

  RequestManager imageLoader;

  ProfileUiHelper profileUiHelper;

  ProfileManager profileManager;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.following_list)
  RecyclerView followingList;

  private String userId;

  private EndlessScrollManager adapter;

  public static void start(Activity activity, String userId) {
    Intent intent = new Intent(activity, FollowingActivity.class);
    intent.putExtra("USER_ID", userId);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // USER_ID from the intent, or null if start was not used. It is passed as is to the
    // repositories and to isOwnProfile.
    userId = getIntent().getStringExtra("USER_ID");
    setContentView(R.layout.feed_following_activity);
    ButterKnife.bind(this);

    // Injection comes after ButterKnife.bind but before any repository use below; followRepository
    // would be null at getFollowing otherwise.
    FeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

    new ToolbarController(this, toolbar);

    // Paging is driven by the scroll manager. Each load-more call goes through loadFollowing,
    // which appends the latest page result to the adapter's items.
    adapter = new EndlessScrollManager(this, followingList);
    adapter.setLoadMoreListener(new Action0() {
      @Override
      public void call() {
        loadFollowing();
      }
    });

    // Must be set before loadFollowingWithSuggestions, which reads it at once. The load-more
    // listener registered above also reads it, but only when triggered.
    followingObservable = followRepository.getFollowing(this.userId);

    loadFollowingWithSuggestions();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    adapter.release();
  }

  private void loadFollowing() {
    Observable<List<FeedUser>> feedUserList = followingObservable.load().b(Schedulers.c()).a(AndroidSchedulers.a());

    // Each emitted page is appended. On error nothing is added, so the rows already shown stay.
    subscriptions.subscribe(feedUserList, new ResultSubscriber<List<FeedUser>>() {
      @Override
      public void onComplete() {
      }

      @Override
      public void onError(Throwable e) {
        Timber.a(e, "error when getting following list");
      }

      @Override
      public void onNext(List<FeedUser> result) {
        adapter.addItems(buildFollowingItems(result));
      }
    });
  }

  private void loadFollowingWithSuggestions() {
    Observable<List<FeedUser>> suggestedFriends = loadSuggestedFriends();
    Observable<List<FeedUser>> followingItems = followingObservable.load();

    // The Func2 pairs one suggestions list with one following list, with suggestions as first and
    // following as second.
    Observable<Pair<List<FeedUser>, List<FeedUser>>> resultZip = Observable.a(suggestedFriends, followingItems, new Func2<List<FeedUser>, List<FeedUser>, Pair<List<FeedUser>, List<FeedUser>>>() {
      @Override
      public Pair<List<FeedUser>, List<FeedUser>> call(List<FeedUser> suggestions, List<FeedUser> following) {
        return Pair.create(suggestions, following);
      }
    });

    Observable<Pair<List<FeedUser>, List<FeedUser>>> resultRunOn = resultZip.b(Schedulers.c()).a(AndroidSchedulers.a());

    subscriptions.subscribe(resultRunOn, new ResultSubscriber<Pair<List<FeedUser>, List<FeedUser>>>() {
      @Override
      public void onComplete() {
      }

      @Override
      public void onError(Throwable e) {
        Timber.a(e, "error when getting following list");
      }

      @Override
      public void onNext(Pair<List<FeedUser>, List<FeedUser>> zipResult) {
        // Suggested friends, when there are any, come first as a single header row.
        List<RecyclerItem> resultWithSuggestions = new ArrayList<>(zipResult.second.size() + 1);
        // The +1 in the capacity leaves room for the header. For example, 3 suggestions and 10
        // followed users give 11 rows: a header, then ten users. No suggestions gives just the 10
        // user rows.
        if (!zipResult.first.isEmpty()) {
          resultWithSuggestions.add(new FeedItemsHeader(zipResult.first, FollowingActivity.this, imageLoader));
        }
        resultWithSuggestions.addAll(buildFollowingItems(zipResult.second));

        // setItems replaces whatever the adapter held, unlike addItems in loadFollowing, so this
        // result is the base that later pages extend.
        adapter.setItems(resultWithSuggestions);
      }
    });
  }

  /**
   * Builds one FollowingUserItem per user in input order. Each shares this activity's loader,
   * repositories and profile helpers and the FOLLOWING analytics source. An empty list gives an
   * empty result.
   */
  private List<RecyclerItem> buildFollowingItems(List<FeedUser> feedUsers) {
    List<RecyclerItem> result = new ArrayList<>(feedUsers.size());
    for (FeedUser feedUser : feedUsers) {
      result.add(new FollowingUserItem(feedUser, imageLoader, followRepository, followingRepository, profileManager, this, profileUiHelper, FeedAnalytics.AnalyticsSource.FOLLOWING));
    }
    return result;
  }


  // Suggestions are only shown on the user's own following list.
  private Observable<List<FeedUser>> loadSuggestedFriends() {
    if (profileManager.isOwnProfile(userId)) {
      return suggestedFriendsRepository.getSuggestions();
    }
    // For other users, the suggestions side comes from an empty list, which the isEmpty check in
    // onNext turns into no header row.
    return Observable.b(Collections.<FeedUser>emptyList());
  }
}
