/*
 * Static helpers that each assign one dependency to a non-private field of BenchmarkService,
 * called by DaggerBenchmarkComponent during injection. Field names differ from the types:
 * DeviceInfo goes to deviceInformationProvider, ModelInstaller to offlineImageProcessor,
 * AppSettings to injectedDependency and BenchmarkStorage to benchmarkStorage.
 */
package com.seltatia.benchmark;

import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.analytics.AppSettings;
import com.seltatia.styles.imageloader.ModelInstaller;

import dagger.MembersInjector;

public final class BenchmarkServiceMembersInjector {

    public static void injectInfrastructureDependency(BenchmarkService benchmarkService, DeviceInfo deviceInfo){
        benchmarkService.deviceInformationProvider = deviceInfo;
    }

    public static void injectModelInstaller(BenchmarkService benchmarkService, ModelInstaller modelInstaller){
        benchmarkService.offlineImageProcessor = modelInstaller;
    }

    public static void injectAppSettings(BenchmarkService benchmarkService, AppSettings benchmarkSource){
        benchmarkService.injectedDependency = benchmarkSource;
    }

    public static void injectBenchmarkDependency(BenchmarkService benchmarkService,
                                                 BenchmarkStorage benchmarkStorage){
        benchmarkService.benchmarkStorage = benchmarkStorage;

    }
}
