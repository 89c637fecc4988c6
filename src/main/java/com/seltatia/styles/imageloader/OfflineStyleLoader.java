/*
 * Downloads every offline model that the user's styles and the segmentation settings refer to, and
 * reports progress as a stream of StyleLoadState values. load stops at once on unsupported
 * devices. Otherwise loadStyles collects model names with their candidate URLs, prunes the model
 * store and emits an initial state. It then downloads each missing model in turn and emits a state
 * after each one. Every state is recomputed from what the store holds, so the counts reflect
 * stored models rather than loop progress.
 */
package com.seltatia.styles.imageloader;

import static com.seltatia.styles.imageloader.StyleLoadState.LoadStatus.COMPLETE;
import static com.seltatia.styles.imageloader.StyleLoadState.LoadStatus.INCOMPLETE;
import static com.seltatia.styles.imageloader.StyleLoadState.LoadStatus.IN_PROGRESS;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.renrevo.models.TempFileCache;
import com.seltatia.android.preferences.JsonPreferences;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.library.actions.LibraryStyle;
import com.seltatia.library.data.LibraryState;
import com.seltatia.styles.imageloader.StyleLoadState.LoadStatus;
import com.seltatia.styles.repository.SegmentationSettings;
import com.seltatia.timing.Stopwatch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OfflineStyleLoader {

    private DeviceCompatibility device;
    private final TempFileCache  modelStore;
    private final String baseUrl;
    private final SegmentationSettings segmentationSettings;
    private final LibraryState styleLibrary;
    private final DeviceInfo versionProvider;
    private final JsonPreferences prefs;

    public OfflineStyleLoader(String baseUrl,
                              DeviceCompatibility device,
                              LibraryState styleLibrary,
                              TempFileCache modelStore,
                              SegmentationSettings segmentationSettings,
                              DeviceInfo versionProvider, JsonPreferences prefs) {
        this.baseUrl = baseUrl;
        this.device = device;
        this.modelStore = modelStore;
        this.segmentationSettings = segmentationSettings;
        this.styleLibrary = styleLibrary;
        this.versionProvider = versionProvider;
        this.prefs = prefs;
    }

    public Observable<StyleLoadState> load() {
        if (!device.isSupported()) {
            // Unsupported devices get a single INCOMPLETE state with zero counts, after which the
            // Observable completes.
            return Observable.just(new StyleLoadState(0, 0, null, INCOMPLETE));
        }
        return Observable.create(new ObservableOnSubscribe<StyleLoadState>() {
            @Override
            public void subscribe(final ObservableEmitter<StyleLoadState> observer) throws Exception {
                try {
                    // Exceptions that escape loadStyles are logged and forwarded as onError; a
                    // download failure caught inside the loop instead ends the stream normally.
                    loadStyles(observer);
                } catch (Exception e) {
                    timber.log.Timber.e(e, "offline style loader crashed");
                    observer.onError(e);
                }
            }
        });
    }

    private void loadStyles(ObservableEmitter<StyleLoadState> observer) throws Exception {
        Map<String, List<String>> allUrls = collectUrls();

        final String actualVersion = versionProvider.getVersionName();
        // A version change clears the whole store, so every model is downloaded again after an app
        // update; otherwise only models no longer referenced are dropped.
        String savedVersion = prefs.getString("last_version", "");
        if (!savedVersion.equals(actualVersion)) {
            prefs.putString("last_version", actualVersion);
            modelStore.clear();
        } else {
            modelStore.retainOnly(allUrls.keySet());
        }

        // With done=false the state is COMPLETE when every model is already stored and IN_PROGRESS
        // otherwise, so the early return happens only when nothing is missing.
        StyleLoadState state = buildState(allUrls.keySet(), null, false);
        observer.onNext(state);
        if(state.isDone()){
            observer.onComplete();
            return;
        }

        Map<String, List<String>> models = missingModels(allUrls);
        int count = 0;
        // Iteration follows HashMap order, which is unspecified, so models download in no fixed
        // order.
        for (String name : models.keySet()) {
            List<String> urls = models.get(name);

            Map<String, String> params = new HashMap<>();
            if(findStyle(name) != null) {
                params.put("style_id", findStyle(name).getId());
            }
            params.put("model_id", name);

            try {
                downloadModel(name, urls);
            } catch (Exception e) {
                timber.log.Timber.e(e, "failed to load style");
                observer.onNext(buildState(allUrls.keySet(), null, true));
                observer.onComplete();
                return;
            }
            // The last missing model ends the stream even when all its URLs failed without
            // throwing. E.g. with three missing models, the states after the first two are
            // IN_PROGRESS and the third is COMPLETE or INCOMPLETE.
            boolean lastSegment = count == models.size() - 1;
            observer.onNext(buildState(allUrls.keySet(), name, lastSegment));
            if(lastSegment)  observer.onComplete();
            count++;
        }
    }

    private Map<String, List<String>> missingModels(Map<String, List<String>> models) {
        Map<String, List<String>> missingModels = new HashMap<>();
        for (String name : models.keySet()) {
            if (!hasModel(name)) {
                missingModels.put(name, models.get(name));
            }
        }
        return missingModels;
    }

    private StyleLoadState buildState(Set<String> allModels,
                                      String currentModel,
                                      boolean done) throws Exception {
        int completed = 0;
        int total = allModels.size();
        for (String name : allModels) {
            if (hasModel(name)) {
                completed++;
            }
        }
        // If every model is stored the status is COMPLETE whatever done says; otherwise done picks
        // INCOMPLETE over IN_PROGRESS. E.g. 4 of 5 stored with done=true gives INCOMPLETE.
        LoadStatus status = completed == total ? COMPLETE
                : (done ? INCOMPLETE : IN_PROGRESS);
        return new StyleLoadState(completed, total, currentModel, status);
    }

    private void downloadModel(String name, List<String> urls) throws Exception {
        if (urls == null || urls.size() <= 0) {
            // With no URLs the model comes from the base URL; e.g. the name segm.pie gives baseUrl
            // + /model/segm.pie?mode=static.
            downloadWithRetry(name, baseUrl + "/model/" + name + "?mode=static", 2);
            return;
        }
        // URLs are tried in list order and the first success stops the loop; if all fail, the
        // method returns normally and the model stays missing.
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            boolean success = downloadWithRetry(name, url, 2);
            if (success) {
                break;
            }
        }
    }

    /**
     * With attempts=2 a URL is tried up to three times (2, 1, 0), pausing 200 ms before each
     * retry. false means every try threw, and an interrupt during the pause propagates as
     * InterruptedException.
     */
    private boolean downloadWithRetry(String name, String url, int attempts) throws Exception {
        try {
            Stopwatch stopwatch = new Stopwatch();
            stopwatch.start();
            modelStore.download(name, url);
            stopwatch.stop();
        } catch (Exception e) {
            if (attempts > 0) {
                Thread.sleep(200);
                return downloadWithRetry(name, url, attempts - 1);
            } else {
                return false;
            }
        }
        return true;
    }


    private boolean hasModel(String name) {
        return modelStore.exists2(name);
    }

    private LibraryStyle findStyle(String name){
        for (LibraryStyle style : styleLibrary.getMyStylesStorage().getStyles()) {
            // Compares case-insensitively against getModel and returns the first matching style,
            // or null if none matches.
            if (name.equalsIgnoreCase(style.getModel())) {
                return style;
            }
        }
        return null;
    }

    private Map<String, List<String>> collectUrls() throws Exception {
        List<LibraryStyle> styles = styleLibrary.getMyStylesStorage().getStyles();
        Map<String, List<String>> models = new HashMap<>();

        // Styles that share one offline model name collapse into one entry, which keeps the later
        // style's URL set.
        for (LibraryStyle style : styles) {
            if (style.hasModelOffline()) {
                models.put(style.getModelOffline(), style.getModelOfflineUrlSet());
            }
        }

        List<String> smodels = segmentationSettings.getSegmentationUrls();
        // Always added after the styles, so the map is never empty and total is at least one. It
        // replaces any style entry with the same name, and if these URLs are null or empty,
        // downloadModel falls back to the base URL.
        models.put(segmentationSettings.getSegmentationModelName(), smodels);
        return models;
    }
}
