/*
 * Shows a scrolling list of suggested users, each rendered as a follow item, and appends another
 * batch whenever the list asks for more. onCreate binds the views, injects the dependencies,
 * creates the list manager and keeps one suggestions source from the repository, then starts the
 * first load. Every load, including load-more calls, asks that same source for the next list and
 * appends the built items; nothing ever clears the list. onDestroy releases the list manager.
 */
package com.seltatia.feed.suggestedfriends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.i_2;
import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.feed.FeedAnalytics;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.followers.FeedUsersSource;
import com.seltatia.feed.followers.FollowRepository;
import com.seltatia.feed.followers.FollowingRepository;
import com.seltatia.feed.followers.FollowingUserItem;
import com.seltatia.profile.ProfileManager;
import com.seltatia.profile.ui.ProfileUiHelper;
import com.seltatia.rx.ResultSubscriber;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarController;
import com.seltatia.widgets.recyclerview.EndlessScrollManager;
import com.seltatia.widgets.recyclerview.RecyclerItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SuggestedFriendsActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.suggested_friends_list)
  RecyclerView suggestedFriendsList;

  /**
   * Supplies the suggestions source; it is read once in onCreate.
   */
  @Inject
  SuggestedFriendsRepository friendsStore;

  @Inject
  i_2 glideRequests;

  @Inject
  ProfileUiHelper rxUtils;

  @Inject
  FollowRepository followersRepository;

  @Inject
  FollowingRepository followers;

  @Inject
  ProfileManager profileRepository;

  /**
   * Created in onCreate before the first load, because each load's onNext adds items to it.
   */
  private EndlessScrollManager listController;

  private FeedUsersSource<List<FeedUser>> suggestionsSource;

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, SuggestedFriendsActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.feed_suggested_friends_activity);
    ButterKnife.bind(this);
    // Injection must come before the first load, since that load reads friendsStore and buildItems
    // reads the injected helpers.
    SuggestedFriendsComponent.builder().appComponent(PrismaApplication.get(this)).build().inject(this);
    new ToolbarController(this, toolbar);
    listController = new EndlessScrollManager(this, suggestedFriendsList);
    listController.setOnLoadMoreListener(new h.c.a_2() {
      @Override
      public void a() {
        loadSuggestedFriends();
      }
    });
    // The source is kept in a field so that later load-more calls reuse the same object instead of
    // asking the repository again.
    suggestionsSource = friendsStore.getSuggestions();
    loadSuggestedFriends();
  }

  private void loadSuggestedFriends() {
    ProfileUiHelper.subscribe(suggestionsSource.load().b(h.g.a_2.c()).a(h.a.b.a_2.a()), new ResultSubscriber<List<FeedUser>>() {

      @Override
      public void onComplete() {
      }

      @Override
      public void onError(Throwable error) {
        // Failures are only logged: no retry action is set, so the list keeps whatever it already
        // shows.
        i.a.a_2.a(error, "error when getting suggested friends list");
      }

      @Override
      public void onNext(List<FeedUser> newFriends) {
        // Each result is appended after the existing items, never replacing them.
        listController.addItems(buildItems(newFriends));
      }
    });
  }

  /**
   * Builds one follow item per user, in the same order, and tags each with the SUGGEST analytics
   * source; an empty list gives an empty result.
   */
  private List<RecyclerItem> buildItems(List<FeedUser> newFriends) {
    List<RecyclerItem> friendsItems = new ArrayList<>(newFriends.size());
    for (FeedUser user : newFriends) {
      friendsItems.add(
          new FollowingUserItem(user, glideRequests, followersRepository, followers, profileRepository, this, rxUtils, FeedAnalytics.AnalyticsSource.SUGGEST));
    }
    return friendsItems;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    listController.release();
  }
}
