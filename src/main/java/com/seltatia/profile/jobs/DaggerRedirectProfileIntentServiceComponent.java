/*
 * Supplies the redirect service's RelationshipManager, assembled from an AppComponent and a
 * default NetworkModule. The Builder requires the app component and creates the module itself.
 * Each injection builds a new manager with a fresh UserApi and a new FeedPageCache, so no state is
 * shared between services.
 */
package com.seltatia.profile.jobs;

import com.seltatia.AppComponent;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.ProvideNetworkFactory;
import com.seltatia.api.blocking.UserApi;
import com.seltatia.feed.cache.FeedPageCache;
import com.seltatia.profile.user.RelationshipManager;

import dagger.internal.Preconditions;

public final class DaggerRedirectProfileIntentServiceComponent implements RedirectProfileIntentServiceComponent {
    /**
     * Copied once from the Builder in initialize and never reassigned.
     */
    private AppComponent appComponent;
    private NetworkModule networkModule;

    private DaggerRedirectProfileIntentServiceComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every call goes back to the network factory with the application scope, network component
     * and resources.
     */
    private UserApi getUserApi() {
        return ProvideNetworkFactory.provideNetworkDirect(this.networkModule,
                Preconditions.checkNotNull(this.appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The feed component must be non-null, or NullPointerException is thrown before the manager is
     * built.
     */
    private RelationshipManager getRelationshipManager() {
        return new RelationshipManager(getUserApi(), new FeedPageCache(),
                Preconditions.checkNotNull(this.appComponent.feedComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(Builder builder) {
        this.networkModule = builder.networkModule;
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(RedirectProfileIntentService redirectProfileIntentService) {
        injectRedirectProfileIntentService(redirectProfileIntentService);
    }

    private RedirectProfileIntentService injectRedirectProfileIntentService(RedirectProfileIntentService redirectProfileIntentService) {
        // The service has only this one injected field, assigned here.
        RedirectProfileIntentService_MembersInjector.injectRedirector(redirectProfileIntentService, getRelationshipManager());
        return redirectProfileIntentService;
    }

    public static final class Builder {
        private AppComponent appComponent;
        private NetworkModule networkModule;

        private Builder() {
        }

        /**
         * build creates the default module first, then throws IllegalStateException naming
         * AppComponent if none was given.
         */
        public RedirectProfileIntentServiceComponent build() {
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRedirectProfileIntentServiceComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument fails here rather than at build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
