/*
 * Injects a PrismaFirebaseMessagingService with the PushNotificationRelay that the parent
 * AppComponent returns from pushComponent(). The Builder must be given a non-null AppComponent
 * before build. Each injectMembers call asks the parent again rather than caching the relay, so
 * whether services share one relay depends on the parent.
 */
package com.seltatia.notifications.push;

import com.seltatia.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerPrismaMessagingComponent implements PrismaMessagingComponent {
    private AppComponent appComponent;

    private DaggerPrismaMessagingComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public void injectMembers(PrismaFirebaseMessagingService service) {
        injectService(service);
    }

    private PrismaFirebaseMessagingService injectService(PrismaFirebaseMessagingService service) {
        // A null relay from the parent throws NullPointerException with this message rather than
        // leaving the field null.
        PrismaFirebaseMessagingService_MembersInjector.injectRelay(service, Preconditions.checkNotNull(appComponent.pushComponent(), "Cannot return null from a non-@Nullable component method"));
        return service;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public PrismaMessagingComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPrismaMessagingComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
