/*
 * Wires a LocalNotificationPublisher: injectMembers builds a HomeRouter from a FeedLockManager and
 * an AppSettings, both made from objects the parent AppComponent exposes, and stores it in the
 * publisher. The Builder must receive an AppComponent before build. Nothing is cached, so every
 * injection makes a fresh object graph.
 */
package com.seltatia.notifications.local;

import com.seltatia.AppComponent;
import com.seltatia.analytics.AppSettings;
import com.seltatia.feed.FeedLockManager;
import com.seltatia.main.home.HomeRouter;

import dagger.internal.Preconditions;

public final class DaggerLocalNotificationComponent implements LocalNotificationComponent {
    /**
     * Set once from the builder; every provider method reads it.
     */
    private AppComponent appComponent;

    private DaggerLocalNotificationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private FeedLockManager provideFeedRepository() {
        // Preconditions.checkNotNull turns a null from the parent component into a
        // NullPointerException carrying this message, so null is never passed on.
        return new FeedLockManager(Preconditions.checkNotNull(appComponent.appContext()
        , "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private AppSettings provideNotificationCache() {
        return new AppSettings(Preconditions.checkNotNull(appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private HomeRouter provideHomePresenter() {
        // Calls both providers anew, so two injections never share a HomeRouter, FeedLockManager
        // or AppSettings.
        return new HomeRouter(provideFeedRepository(), provideNotificationCache());
    }

    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public void injectMembers(LocalNotificationPublisher publisher) {
        injectPublisher(publisher);
    }

    private LocalNotificationPublisher injectPublisher(LocalNotificationPublisher publisher) {
        LocalNotificationPublisher_MembersInjector.injectHomeRouter(publisher, provideHomePresenter());
        return publisher;
    }

    public static final class Builder {
        private com.seltatia.AppComponent appComponent;

        private Builder() {
        }

        public LocalNotificationComponent build() {
            // Fails here at build time rather than with a NullPointerException later inside a
            // provider.
            if (appComponent == null) {
                throw new IllegalStateException(com.seltatia.AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLocalNotificationComponent(this);
        }

        public Builder appComponent(com.seltatia.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
