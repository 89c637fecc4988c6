/*
 * One static setter assigns the given RelationshipManager, even null, to the redirect service's
 * package-visible field.
 */
package com.seltatia.profile.jobs;

import com.seltatia.profile.user.RelationshipManager;

import dagger.MembersInjector;

public final class RedirectProfileIntentService_MembersInjector {
    public static void injectRedirector(RedirectProfileIntentService redirectProfileIntentService, RelationshipManager redirector) {
        redirectProfileIntentService.redirector = redirector;
    }
}
