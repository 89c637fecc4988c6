/*
 * Lists five entry points; no behavior is attached to them here.
 */
package com.seltatia.analytics2

enum class EntryPoint { HD, LIBRARY, AUTO, FEED, ONBOARDING }
