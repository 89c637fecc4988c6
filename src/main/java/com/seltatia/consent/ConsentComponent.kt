/*
 * Dagger component whose only job is injecting fields into LegalActivity.
 */
package com.seltatia.consent

import dagger.Component

@Component
interface ConsentComponent {
    fun inject(activity: LegalActivity)
}
