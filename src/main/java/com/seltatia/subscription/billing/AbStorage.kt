/*
 * Keeps an injected ImageFileManager and declares no members of its own.
 */
package com.seltatia.subscription.billing

import com.seltatia.infrastructure.files.ImageFileManager
import javax.inject.Inject

class AbStorage @Inject constructor(private val prismaFiles: ImageFileManager) {

    companion object
}
