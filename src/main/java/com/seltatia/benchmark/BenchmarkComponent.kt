/*
 * Dagger component that fills BenchmarkService's injected fields from the version, styles and
 * border modules plus bindings that AppComponent exposes.
 */
package com.seltatia.benchmark

import com.seltatia.AppComponent
import com.seltatia.border.BorderModule
import com.seltatia.infrastructure.device.VersionModule
import com.seltatia.styles.StylesModule
import dagger.Component

@Component(
    modules = [VersionModule::class, StylesModule::class, BorderModule::class],
    dependencies = [AppComponent::class]
)
interface BenchmarkComponent {

    fun inject(service: BenchmarkService)
}
