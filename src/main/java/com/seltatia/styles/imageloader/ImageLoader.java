/*
 * Coordinates producing a styled result for a library style at the current resolution, handing
 * callers an Observable that emits once the model's output file is ready. loadNormal and
 * loadHighRes start a per-resolution preprocessing upload whose progress is published on a
 * BehaviorRelay in resultSubjects. load then either waits on that relay and calls
 * photoProcessor.download, or runs networkStatus.installModel with that path as fallback.
 * Concurrent load calls for one model and resolution share a BehaviorSubject kept in pendingLoads.
 * One of the load methods must run before load, processImage or downloadImage, since they read the
 * relay without creating it.
 */
package com.seltatia.styles.imageloader;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.analytics.AppSettings;
import com.seltatia.analytics2.EditorEvents;
import com.seltatia.android.image.ImageProcessor.Resolution;
import com.seltatia.api.media.SignedImage;
import com.seltatia.editsession.EditPhotoFiles;
import com.seltatia.infrastructure.network.ApiException;
import com.seltatia.library.actions.LibraryStyle;
import com.seltatia.rx.ExecutorFactory;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.statistics.EventCounter;
import com.seltatia.timing.Stopwatch;
import com.seltatia.util.SingletonHolder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ImageLoader {

	/**
	 * Static, so every ImageLoader shares these pools; processing chains and the upload in
	 * startLoad run on the pool created with size 4.
	 */
	private static final ExecutorService parallelExecutor = ExecutorFactory.createThreadPool(4);
	/**
	 * Created with size 1, so installModel chains from downloadImage queue behind one another
	 * instead of running side by side.
	 */
	private static final ExecutorService serialExecutor = ExecutorFactory.createThreadPool(1);

	private final ImageSigner imageDownloader;
	private final StyleDownloader photoProcessor;
	private final ModelInstaller networkStatus;
	private final EventCounter analytics;
	private final AppSettings preferences;
	private EditPhotoFiles settings;
	/**
	 * Holds the latest LoadResult per resolution; being a BehaviorRelay, a late subscriber in
	 * processImage still receives a SUCCESS or FAILED that was published earlier.
	 */
	private Map<Resolution, BehaviorRelay<LoadResult>> resultSubjects = new HashMap<>();
	/**
	 * Keyed by model id, then resolution; each subject is the shared result handed to every caller
	 * of load for that pair.
	 */
	private Map<String, Map<Resolution, io.reactivex.subjects.BehaviorSubject<SingletonHolder>>> pendingLoads = new HashMap<>();

	@Inject
	public ImageLoader(EditPhotoFiles settings, ImageSigner imageDownloader, StyleDownloader photoProcessor, ModelInstaller networkStatus, EventCounter analytics, AppSettings preferences) {
		this.settings = settings;
		this.imageDownloader = imageDownloader;
		this.photoProcessor = photoProcessor;
		this.networkStatus = networkStatus;
		this.analytics = analytics;
		this.preferences = preferences;
	}

	public void loadNormal() {
		ensureSubjects();
		startLoad(Resolution.NORMAL);
	}

	public void loadHighRes() {
		ensureSubjects();
		startLoad(Resolution.HIGH_RES);
	}

	public void clearCache() {
		// Delegates entirely to photoProcessor; no relay or pending entry is reset here.
		photoProcessor.markAllDownloaded();
	}

	/**
	 * Creates each relay only once, so a repeated load call republishes on the same relay and
	 * existing subscribers keep listening.
	 */
	private void ensureSubjects() {
		if (!resultSubjects.containsKey(Resolution.NORMAL)) {
			resultSubjects.put(Resolution.NORMAL, BehaviorRelay.create());
		}
		if (!resultSubjects.containsKey(Resolution.HIGH_RES)) {
			resultSubjects.put(Resolution.HIGH_RES, BehaviorRelay.create());
		}
	}

	private void startLoad(Resolution resolution) {
		final File file = settings.getPreprocessFile(resolution);
		// INPROGRESS goes out before the upload starts; processImage filters it out, so waiting
		// chains stay idle until a final state arrives.
		resultSubjects.get(resolution).accept(new LoadResult(null, LoadState.INPROGRESS, null));
		imageDownloader.process(file).subscribeOn(io.reactivex.schedulers.Schedulers.from(parallelExecutor)).subscribe(new NoOpObserver<SignedImage>() {
			@Override
			public void onNext(SignedImage result) {
				super.onNext(result);
				// The path published here is what processImage passes to photoProcessor.download.
				resultSubjects.get(resolution).accept(new LoadResult(result.path, LoadState.SUCCESS, null));
			}

			@Override
			public void onError(Throwable e) {
				// Overrides without calling super, so the failure reaches subscribers only as a
				// FAILED LoadResult carrying the exception.
				resultSubjects.get(resolution).accept(new LoadResult(null, LoadState.FAILED, e));
			}
		});
	}

	public boolean isCached(LibraryStyle style){
		// Readiness is judged solely by the existence of the file from getDownloadFile.
		File downloadFile = getDownloadFile(style.getModel());
		return downloadFile.exists();
	}

	public io.reactivex.Observable<SingletonHolder> load(LibraryStyle style) {
		String modelId = style.getModel();
		final File preprocessFile = getDownloadFile(modelId);
		final File previewFile = getProcessedFile(modelId);
		if (isCached(style)) {
			return io.reactivex.Observable.just(SingletonHolder.getInstance());
		}
		// Restarts a failed preprocessing for the current resolution before queuing work, so a
		// caller after a failure does not wait forever on a FAILED relay; this assumes the relay
		// exists.
		if (resultSubjects.get(settings.getResolution()).getValue() != null && resultSubjects.get(settings.getResolution()).getValue().state == LoadState.FAILED) {
			if(settings.getResolution().equals(Resolution.HIGH_RES)){
				loadHighRes();
			} else {
				loadNormal();
			}
		}

		Map<Resolution, io.reactivex.subjects.BehaviorSubject<SingletonHolder>> resolutionearchespendingLoad = pendingLoads.get(modelId);
		if (resolutionearchespendingLoad == null) {
			resolutionearchespendingLoad = new HashMap<>();
			pendingLoads.put(modelId, resolutionearchespendingLoad);
		}
		io.reactivex.subjects.BehaviorSubject<SingletonHolder> resolutionsearchespendingLoad = resolutionearchespendingLoad.get(settings.getResolution());
		// An entry for this model and resolution is reused unless it has failed.
		// Otherwise a fresh one is stored and the new chain is subscribed to it, so concurrent
		// callers share one load.
		if (resolutionsearchespendingLoad != null && !resolutionsearchespendingLoad.hasThrowable()) {
			return resolutionsearchespendingLoad;
		} else {
			pendingLoads.get(modelId).put(settings.getResolution(), io.reactivex.subjects.BehaviorSubject.create());
			io.reactivex.Observable<SingletonHolder> loadObservable;
			// For example, NORMAL with canRun true takes downloadImage on the serial pool; NORMAL
			// with canRun false uses processImage without a preview file; HIGH_RES always uses
			// processImage with the preview file.
			if ((!networkStatus.canRun(style)) || settings.getResolution().equals(Resolution.HIGH_RES)) {
				loadObservable = settings.getResolution().equals(Resolution.HIGH_RES) ? processImage(style, preprocessFile, previewFile).subscribeOn(io.reactivex.schedulers.Schedulers.from(parallelExecutor)) :
						processImage(style, preprocessFile, null).subscribeOn(io.reactivex.schedulers.Schedulers.from(parallelExecutor));
			} else {
				loadObservable = downloadImage(style, preprocessFile, previewFile).subscribeOn(io.reactivex.schedulers.Schedulers.from(serialExecutor));
			}
			// The subject subscribes to the chain, so the chain starts once here, and each caller
			// receives the same subject.
			loadObservable.subscribe(pendingLoads.get(modelId).get(settings.getResolution()));
			return pendingLoads.get(modelId).get(settings.getResolution());
		}
	}

	private io.reactivex.Observable<SingletonHolder> processImage(final LibraryStyle style, final File preprocessFile, final File previewFile) {
		final Stopwatch stopwatch = new Stopwatch();
		stopwatch.start();

		// Captured when the chain is built; doOnError below reads the resolution again when the
		// error happens.
		final boolean isHighRes = settings.getResolution().equals(Resolution.HIGH_RES);
		final String modelId = style.getModel();

		return resultSubjects.get(settings.getResolution())
				.filter(new io.reactivex.functions.Predicate<LoadResult>() {
					@Override
					public boolean test(LoadResult result) throws Exception {
						// Drops INPROGRESS so the flatMap reacts only to a finished upload.
						return result.state == LoadState.SUCCESS || result.state == LoadState.FAILED;
					}
				})
				.flatMap(new io.reactivex.functions.Function<LoadResult, io.reactivex.Observable<Long>>() {
					@Override
					public io.reactivex.Observable<Long> apply(LoadResult result) {
						if (result.state == LoadState.SUCCESS) {
							return photoProcessor.download(preprocessFile, previewFile, result.path, modelId);
						} else {
							// Turns a failed upload into an error on this chain, carrying the
							// exception stored in the LoadResult.
							return io.reactivex.Observable.error(result.error);
						}
					}
				})
				.doOnNext(new io.reactivex.functions.Consumer<Long>() {
					@Override
					public void accept(Long result) {
						analytics.increment("number_of_photos_processed");
						stopwatch.stop();
						// Duration is reported in seconds: for example, 2500 ms elapsed gives 2.5.
						EditorEvents.INSTANCE.trackPhotoProcess(
								style.getArtwork(),
								isHighRes ? EditorEvents.QualityLevel.HI : EditorEvents.QualityLevel.LOW,
								EditorEvents.ConnectionState.ONLINE,
								EditorEvents.ResultStatus.SUCCESS,
								stopwatch.elapsedMillis() / 1000F);
					}
				})
				.doOnError(new io.reactivex.functions.Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						final boolean isApiException = throwable instanceof ApiException;
						// An ApiException with code 1 is only republished as FAILED and produces
						// no tracking event, unlike every other error.
						if (isApiException && ((ApiException) throwable).getCode() == 1) {
							// Marks the preprocessing as failed so the next load() restarts it
							resultSubjects.get(settings.getResolution()).accept(new LoadResult(null, LoadState.FAILED, throwable));
						} else {
							// IOException maps to NETWORK_ERROR, any other ApiException to
							// SERVER_ERROR, and anything else to UNKNOWN_ERROR; errors report a
							// duration of 0.
							final EditorEvents.ResultStatus resultStatus = throwable instanceof IOException ?
									EditorEvents.ResultStatus.NETWORK_ERROR
									: isApiException ?
									EditorEvents.ResultStatus.SERVER_ERROR : EditorEvents.ResultStatus.UNKNOWN_ERROR;
							EditorEvents.INSTANCE.trackPhotoProcess(
									style.getArtwork(),
									isHighRes ? EditorEvents.QualityLevel.HI : EditorEvents.QualityLevel.LOW,
									EditorEvents.ConnectionState.ONLINE,
									resultStatus,
									0F);
						}
					}
				})
				.map(new io.reactivex.functions.Function<Long, SingletonHolder>() {
					@Override
					public SingletonHolder apply(Long elapsedTime) {
						// The Long from the download is discarded; callers learn only that the
						// work finished.
						return SingletonHolder.getInstance();
					}
				});
	}

	private io.reactivex.Observable<SingletonHolder> downloadImage(final LibraryStyle style, final File downloadFile, final File previewFile) {
		final Stopwatch stopwatch = new Stopwatch();
		stopwatch.start();
		// load reaches this path only for NORMAL resolution, with the model's processed file as
		// the target.
		return networkStatus.installModel(settings.getCurrentPreprocessFile(), downloadFile, style.getModelOffline())
				.timeout(20, TimeUnit.SECONDS)
				.doOnNext(new io.reactivex.functions.Consumer<SingletonHolder>() {
					@Override
					public void accept(SingletonHolder result) {
						analytics.increment("number_of_photos_processed");
						stopwatch.stop();
						EditorEvents.INSTANCE.trackPhotoProcess(
								style.getArtwork(),
								EditorEvents.QualityLevel.LOW,
								EditorEvents.ConnectionState.OFFLINE,
								EditorEvents.ResultStatus.SUCCESS,
								stopwatch.elapsedMillis() / 1000F);
					}
				})
				.onErrorResumeNext(new io.reactivex.functions.Function<Throwable, io.reactivex.Observable<SingletonHolder>>() {
					@Override
					public io.reactivex.Observable<SingletonHolder> apply(Throwable throwable) {
						EditorEvents.INSTANCE.trackPhotoProcess(
								style.getArtwork(),
								EditorEvents.QualityLevel.LOW,
								EditorEvents.ConnectionState.OFFLINE,
								EditorEvents.ResultStatus.UNKNOWN_ERROR,
								0F);
						// Resolution is read when the error occurs, so the fallback passes the
						// preview file only if the setting is HIGH_RES at that moment.
						return !settings.getResolution().equals(Resolution.HIGH_RES) ?
								processImage(style, downloadFile, null).subscribeOn(io.reactivex.schedulers.Schedulers.from(parallelExecutor)) :
								processImage(style, downloadFile, previewFile).subscribeOn(io.reactivex.schedulers.Schedulers.from(parallelExecutor));
					}
				});
	}


	public File getDownloadFile(String modelId) {
		// Despite the method name, this returns settings.getProcessedFile; isCached and load treat
		// its existence as finished output.
		return settings.getProcessedFile(modelId);
	}

	public File getProcessedFile(String modelId) {
		return settings.getPreviewFile(modelId);
	}

	public boolean isWifiRequired() {
		// True exactly when the online processing preference is off.
		return !preferences.getOnlineProcessing();
	}

	public boolean isNetworkAvailable() {
		return networkStatus.isBenchmarkPassed();
	}

	public boolean isAvailableOffline(LibraryStyle style) {
		return networkStatus.needsDownload(style);
	}

	/**
	 * Checks run in order: preferOnline with online processing enabled wins, then an existing
	 * file, then HIGH_RES without online processing refuses. For example, preferOnline false, not
	 * cached and NORMAL resolution leaves the answer to canRun(style).
	 */
	public boolean shouldLoadImage(LibraryStyle style, boolean preferOnline) {
		if (preferOnline && preferences.getOnlineProcessing()) {
			return true;
		}
		if (isCached(style)) {
			return true;
		}
		if (settings.getResolution() == Resolution.HIGH_RES && !preferences.getOnlineProcessing()) {
			return false;
		}
		return networkStatus.canRun(style);
	}

	private enum LoadState {INPROGRESS, SUCCESS, FAILED}

	/**
	 * path is set only with SUCCESS and error only with FAILED; both are null for INPROGRESS.
	 */
	private static class LoadResult {

		public final String path;
		public final LoadState state;
		public final Throwable error;

		public LoadResult(String path, LoadState state, Throwable error) {
			this.path = path;
			this.state = state;
			this.error = error;
		}
	}

}
