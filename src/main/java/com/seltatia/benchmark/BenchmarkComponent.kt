package com.seltatia.benchmark

import dagger.Component

@Component
interface BenchmarkComponent {

    /**
     * Fills BenchmarkService's lateinit fields; called from its onCreate.
     */
    fun inject(service: BenchmarkService)
}
