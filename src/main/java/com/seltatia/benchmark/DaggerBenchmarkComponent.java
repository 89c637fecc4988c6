/*
 * Dependency graph that fills a BenchmarkService's fields, building every object on demand from
 * the AppComponent and three modules it holds after construction. Nothing is cached: each private
 * provide method constructs a new instance on every call, and composite providers call their
 * inputs afresh, so one injection creates several ImageFileManager and BenchmarkStorage instances.
 * Construction goes through builder(), appComponent(...) and build(), after which inject can run.
 */
package com.seltatia.benchmark;

import com.renrevo.crypto.PayloadCipher;
import com.renrevo.models.FileDownloader;
import com.renrevo.models.TempFileCache;
import com.seltatia.AppComponent;
import com.seltatia.border.BorderDecorationFactory;
import com.seltatia.border.BorderModule;
import com.seltatia.editsession.EditPhotoFiles;
import com.seltatia.editsession.EditPhotoFiles_Factory;
import com.seltatia.editsession.EditSessionStore_Factory;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.infrastructure.device.VersionModule;
import com.seltatia.infrastructure.device.VersionModuleFactory;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.analytics.AppSettings;
import com.seltatia.styles.ModelProvidesFactory;
import com.seltatia.styles.StyleProvidesFactory;
import com.seltatia.styles.StylesModule;
import com.seltatia.styles.imageloader.ModelInstaller;
import com.seltatia.styles.imageloader.PictureProcessor;

import dagger.internal.Preconditions;

public final class DaggerBenchmarkComponent implements BenchmarkComponent {
    /**
     * Source of the app context, resources, scopes and sub-components; each checkNotNull call
     * below throws NullPointerException with the shown message if one of its methods returns null.
     */
    private AppComponent appComponent;

    private VersionModule infrastructureModule;

    private StylesModule stylesModule;

    private BorderModule networkModule;

    private DaggerBenchmarkComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Combines the app context with the version provider produced from infrastructureModule.
     */
    private DeviceInfo provideInfrastructure() {
        return new DeviceInfo(
                Preconditions.checkNotNull(
                        appComponent.appContext(),
                        "Cannot return null from a non-@Nullable component method"),
                VersionModuleFactory.provideVersionProvider(infrastructureModule));
    }

    private ImageFileManager provideFileStorage() {
        return new ImageFileManager(
                Preconditions.checkNotNull(
                        appComponent.appContext(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Typed as Object; built from the app context and AppComponent's networkComponent, and
     * consumed only by provideCredentialsProvider.
     */
    private Object provideCredentials() {
        return EditSessionStore_Factory.newInstance(
                Preconditions.checkNotNull(
                        appComponent.appContext(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.networkComponent(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each call builds a new ImageFileManager and a new store from provideCredentials.
     */
    private EditPhotoFiles provideCredentialsProvider() {
        return EditPhotoFiles_Factory.newInstance(provideFileStorage(), provideCredentials());
    }

    private PictureProcessor provideStyleProvider() {
        return new PictureProcessor(provideCredentialsProvider());
    }

    /**
     * Returns a PayloadCipher made by BorderDecorationFactory from networkModule and the app
     * resources; it is used only inside the TempFileCache.
     */
    private PayloadCipher provideModelLoader() {
        return BorderDecorationFactory.provideBorder(
                networkModule,
                Preconditions.checkNotNull(
                        appComponent.resources(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Built from stylesModule and AppComponent's applicationScope.
     */
    private FileDownloader provideModelConfig() {
        return ModelProvidesFactory.provideModel(
                stylesModule,
                Preconditions.checkNotNull(
                        appComponent.applicationScope(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Gets its own ImageFileManager, separate from the one inside provideCredentialsProvider's
     * result.
     */
    private TempFileCache provideModelService() {
        return new TempFileCache(provideFileStorage(), provideModelLoader(), provideModelConfig());
    }

    /**
     * A new BenchmarkStorage over the app context on each call.
     */
    private BenchmarkStorage provideHttpClient() {
        return new BenchmarkStorage(
                Preconditions.checkNotNull(
                        appComponent.appContext(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Assembles ModelInstaller from StyleProvidesFactory's result for stylesModule, a
     * PictureProcessor, the ml sub-component, a TempFileCache and a BenchmarkStorage, so one call
     * builds two ImageFileManagers.
     */
    private ModelInstaller provideStyleService() {
        return new ModelInstaller(
                StyleProvidesFactory.provideStyle(stylesModule),
                provideStyleProvider(),
                Preconditions.checkNotNull(
                        appComponent.mlComponent(),
                        "Cannot return null from a non-@Nullable component method"),
                provideModelService(),
                provideHttpClient());
    }

    private AppSettings provideBenchmarkSource() {
        return new AppSettings(
                Preconditions.checkNotNull(
                        appComponent.androidComponent(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Only copies references; no dependency is created until inject runs.
     */
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.infrastructureModule = builder.infrastructureModule;
        this.stylesModule = builder.stylesModule;
        this.networkModule = builder.networkModule;
    }

    @Override
    public void inject(BenchmarkService benchmarkService) {
        injectBenchmarkService(benchmarkService);
    }

    /**
     * Runs four providers in sequence; the BenchmarkStorage written to benchmarkStorage comes from
     * a second provideHttpClient call, so it is a different instance from the one held by the
     * ModelInstaller injected just before.
     */
    private BenchmarkService injectBenchmarkService(BenchmarkService instance) {
        BenchmarkServiceMembersInjector.injectInfrastructureDependency(instance, provideInfrastructure());
        BenchmarkServiceMembersInjector.injectModelInstaller(instance, provideStyleService());
        BenchmarkServiceMembersInjector.injectAppSettings(instance, provideBenchmarkSource());
        BenchmarkServiceMembersInjector.injectBenchmarkDependency(instance, provideHttpClient());
        return instance;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private VersionModule infrastructureModule;

        private StylesModule stylesModule;

        private BorderModule networkModule;

        private Builder() {
        }

        /**
         * Missing modules get default instances, but appComponent has no default: build throws
         * IllegalStateException naming AppComponent when it was never set.
         */
        public BenchmarkComponent build() {
            if (infrastructureModule == null) {
                this.infrastructureModule = new VersionModule();
            }
            if (stylesModule == null) {
                this.stylesModule = new StylesModule();
            }
            if (networkModule == null) {
                this.networkModule = new BorderModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBenchmarkComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // Rejects null at once with NullPointerException, so build's missing-component check
            // only catches the case where this was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
