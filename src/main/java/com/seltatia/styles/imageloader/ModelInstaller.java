/*
 * Runs style-transfer models kept in a TempFileCache and decides whether offline stylizing is
 * possible. Model bytes are read from the store and handed to a TiledProcessor that wraps the
 * injected StyleProcessor. installModel works file to file, while applyModel reads the model from
 * a stream and works on a Bitmap. canRun combines the benchmark result, DeviceCompatibility and
 * the contents of the store.
 */
package com.seltatia.styles.imageloader;

import io.reactivex.Observable;

import android.graphics.Bitmap;

import com.renrevo.models.TempFileCache;
import com.renrevo.styletransfer.StageTimer;
import com.renrevo.styletransfer.StyleProcessor;
import com.renrevo.styletransfer.TiledProcessor;
import com.seltatia.benchmark.BenchmarkStorage;
import com.seltatia.library.actions.LibraryStyle;
import com.seltatia.util.SingletonHolder;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class ModelInstaller {

    private final PictureProcessor cache;
    private final DeviceCompatibility device;
    private final TiledProcessor modelDecoder;
    private final TempFileCache modelStore;
    private final BenchmarkStorage benchmark;

    @Inject
    public ModelInstaller(DeviceCompatibility device,
                          PictureProcessor cache,
                          StyleProcessor processor,
                          TempFileCache modelStore,
                          BenchmarkStorage benchmark) {
        this.cache = cache;
        this.device = device;
        this.modelDecoder = new TiledProcessor(processor);
        this.modelStore = modelStore;
        this.benchmark = benchmark;
    }

    /**
     * Stylizes inputFile into outputFile with the model stored under the given name; the emitted
     * SingletonHolder instance only signals completion. No scheduler is set, so the work runs on
     * the subscribing thread.
     */
    public Observable<SingletonHolder> installModel(final File inputFile, final File outputFile, final String model) {
        return Observable.fromCallable(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                copyModel(inputFile, outputFile, model);
                return SingletonHolder.getInstance();
            }
        });
    }

    /**
     * The timer's file stage covers only reading the model from the stream into a byte array; the
     * same timer is then passed on to stylize.
     */
    public void applyModel(Bitmap bitmap, String id, Long size, InputStream inputStream, StageTimer stageTimer) throws Exception {
        stageTimer.startFile();
        byte[] model = modelStore.processStream(inputStream, id, size);
        stageTimer.stopFile();
        modelDecoder.stylize(bitmap, model, stageTimer);
    }

    private void copyModel(File bitmap, File output, String styleName) throws Exception {
        byte[] model = modelStore.load(styleName);
        modelDecoder.processFile(bitmap, output, model);
    }

    /**
     * Returns false at the first failing check, in this order: benchmark qualification, supported
     * device, the style having an offline model, and that model being present in the store.
     */
    public boolean canRun(LibraryStyle style) {
        if (!benchmark.isQualified()) return false;
        if (!isDeviceCompatible()) return false;
        if (!style.hasModelOffline()) return false;
        return modelStore.exists2(style.getModelOffline());
    }

    public boolean isBenchmarkPassed() {
        return benchmark.isQualified();
    }

    private boolean isDeviceCompatible() {
        return device.isSupported();
    }

    /**
     * Looks only at the store, so it can return true for a style that canRun rejects for device or
     * benchmark reasons.
     */
    public boolean needsDownload(LibraryStyle style) {
        return !modelStore.exists2(style.getModelOffline());
    }
}
