/*
 * Builds the object graph for a GetLinkDialog: the builder requires an AppComponent and creates a
 * default NetworkModule, and inject sets the dialog's link presenter to a LinkApi that wraps a
 * PostApi built from that module and AppComponent values.
 */
package com.seltatia.feed;

import dagger.internal.Preconditions;

public final class DaggerGetLinkDialogComponent implements GetLinkDialogComponent {
    private com.seltatia.api.NetworkModule presenterModule;

    private com.seltatia.AppComponent appComponent;

    private DaggerGetLinkDialogComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a PostApi from the module plus applicationScope, networkComponent and resources, each
     * null-checked; nothing is cached, so each call builds anew.
     */
    private com.seltatia.api.download.PostApi providePresenter() {
        return com.seltatia.api.ProvideLayoutFactory.provideLayoutDirect(presenterModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    private com.seltatia.feed.cache.LinkApi createAdapter() {
        // Each call wraps a freshly provided PostApi in a new LinkApi.
        return new com.seltatia.feed.cache.LinkApi(providePresenter());
    }

    private void initialize(final Builder builder) {

        this.presenterModule = builder.presenterModule;
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(GetLinkDialog dialog) {
        injectDialog(dialog);
    }

    private GetLinkDialog injectDialog(GetLinkDialog instance) {
        // The dialog's only injected member is set here.
        GetLinkDialog_MembersInjector.injectLinkPresenter(instance, createAdapter());
        return instance;
    }

    public static final class Builder {
        private com.seltatia.api.NetworkModule presenterModule;

        private com.seltatia.AppComponent appComponent;

        private Builder() {
        }

        /**
         * Defaults presenterModule to a new NetworkModule and throws IllegalStateException when
         * appComponent was not set.
         */
        public GetLinkDialogComponent build() {
            if (presenterModule == null) {
                this.presenterModule = new com.seltatia.api.NetworkModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(com.seltatia.AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerGetLinkDialogComponent(this);
        }

        public Builder appComponent(com.seltatia.AppComponent appComponent) {
            // Rejects null immediately via checkNotNull.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
