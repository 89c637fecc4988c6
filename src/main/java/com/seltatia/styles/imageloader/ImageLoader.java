package com.seltatia.styles.imageloader;

import com.Q1lo0.oDlo1.D1I1I;
import com.seltatia.analytics.AppSettings;
import com.seltatia.analytics2.ProcessingAnalytics;
import com.seltatia.android.image.ImageProcessor.Resolution;
import com.seltatia.api.response.ImageResponse;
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

	private static final ExecutorService parallelExecutor = ExecutorFactory.createThreadPool(4);
	private static final ExecutorService serialExecutor = ExecutorFactory.createThreadPool(1);

	private final ImageSigner imageDownloader;
	private final StyleDownloader photoProcessor;
	private final ModelInstaller networkStatus;
	private final EventCounter analytics;
	private final AppSettings preferences;
	private EditPhotoFiles settings;
	private Map<Resolution, D1I1I<LoadResult>> resultSubjects = new HashMap<>();
	private Map<String, Map<Resolution, Q1lo0.Q1lo0.lIQ0D.IQOOo<SingletonHolder>>> pendingLoads = new HashMap<>();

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
		photoProcessor.markAllDownloaded();
	}

	/**
	 * Entries are only added when missing, so repeated load calls keep the same per-resolution
	 * entry.
	 */
	private void ensureSubjects() {
		if (!resultSubjects.containsKey(Resolution.NORMAL)) {
			resultSubjects.put(Resolution.NORMAL, D1I1I.ooOI1());
		}
		if (!resultSubjects.containsKey(Resolution.HIGH_RES)) {
			resultSubjects.put(Resolution.HIGH_RES, D1I1I.ooOI1());
		}
	}

	/**
	 * resultSubjects must already hold this resolution, so startLoad is reached only through
	 * loadNormal or loadHighRes after ensureSubjects. load() and processImage also call get on
	 * this map, so calling load() before either load method throws a NullPointerException.
	 */
	private void startLoad(Resolution resolution) {
		final File file = settings.getPreprocessFile(resolution);
		// INPROGRESS is recorded before the request starts. Success records result.path, and an
		// error records FAILED with the throwable.
		resultSubjects.get(resolution).ooOI1(new LoadResult(null, LoadState.INPROGRESS, null));
		imageDownloader.process(file).QD1oD(Q1lo0.Q1lo0.IQ1IQ.IQOOo.ooOI1(parallelExecutor)).QD1oD(new NoOpObserver<ImageResponse>() {
			@Override
			public void onNext(ImageResponse result) {
				super.onNext(result);
				resultSubjects.get(resolution).ooOI1(new LoadResult(result.path, LoadState.SUCCESS, null));
			}

			@Override
			public void onError(Throwable e) {
				resultSubjects.get(resolution).ooOI1(new LoadResult(null, LoadState.FAILED, e));
			}
		});
	}

	/**
	 * Only checks that the file from getDownloadFile exists, whatever the current resolution.
	 */
	public boolean isCached(LibraryStyle style){
		File downloadFile = getDownloadFile(style.getModel());
		return downloadFile.exists();
	}

	public Q1lo0.Q1lo0.Q0D0o<SingletonHolder> load(LibraryStyle style) {
		String modelId = style.getModel();
		final File preprocessFile = getDownloadFile(modelId);
		final File previewFile = getProcessedFile(modelId);
		// A cached model returns the singleton at once, without touching pendingLoads or
		// restarting a failed preprocess.
		if (isCached(style)) {
			return Q1lo0.Q1lo0.Q0D0o.QD1oD(SingletonHolder.getInstance());
		}
		// A FAILED last result for the current resolution restarts its preprocessing, so a later
		// load() after an ApiException with code 1 tries again instead of repeating the old
		// failure.
		if (resultSubjects.get(settings.getResolution()).QD1oD() != null && resultSubjects.get(settings.getResolution()).QD1oD().state == LoadState.FAILED) {
			if(settings.getResolution().equals(Resolution.HIGH_RES)){
				loadHighRes();
			} else {
				loadNormal();
			}
		}

		Map<Resolution, Q1lo0.Q1lo0.lIQ0D.IQOOo<SingletonHolder>> resolutionearchespendingLoad = pendingLoads.get(modelId);
		if (resolutionearchespendingLoad == null) {
			resolutionearchespendingLoad = new HashMap<>();
			pendingLoads.put(modelId, resolutionearchespendingLoad);
		}
		Q1lo0.Q1lo0.lIQ0D.IQOOo<SingletonHolder> resolutionsearchespendingLoad = resolutionearchespendingLoad.get(settings.getResolution());
		// An entry for this model and resolution is reused unless its QD1oD() check returns true.
		// Otherwise a fresh one is stored and the new chain is subscribed to it, so concurrent
		// callers share one load.
		if (resolutionsearchespendingLoad != null && !resolutionsearchespendingLoad.QD1oD()) {
			return resolutionsearchespendingLoad;
		} else {
			pendingLoads.get(modelId).put(settings.getResolution(), Q1lo0.Q1lo0.lIQ0D.IQOOo.ooOI1());
			Q1lo0.Q1lo0.Q0D0o<SingletonHolder> loadObservable;
			// HIGH_RES always goes through processImage with a preview file. NORMAL goes through
			// processImage without one only when canRun refuses the style; otherwise downloadImage
			// runs.
			if ((!networkStatus.canRun(style)) || settings.getResolution().equals(Resolution.HIGH_RES)) {
				loadObservable = settings.getResolution().equals(Resolution.HIGH_RES) ? processImage(style, preprocessFile, previewFile).QD1oD(Q1lo0.Q1lo0.IQ1IQ.IQOOo.ooOI1(parallelExecutor)) :
						processImage(style, preprocessFile, null).QD1oD(Q1lo0.Q1lo0.IQ1IQ.IQOOo.ooOI1(parallelExecutor));
			} else {
				// This chain gets serialExecutor, created with a size of 1, while every
				// processImage chain gets the size-4 parallelExecutor.
				loadObservable = downloadImage(style, preprocessFile, previewFile).QD1oD(Q1lo0.Q1lo0.IQ1IQ.IQOOo.ooOI1(serialExecutor));
			}
			loadObservable.QD1oD(pendingLoads.get(modelId).get(settings.getResolution()));
			return pendingLoads.get(modelId).get(settings.getResolution());
		}
	}

	private Q1lo0.Q1lo0.Q0D0o<SingletonHolder> processImage(final LibraryStyle style, final File preprocessFile, final File previewFile) {
		final Stopwatch stopwatch = new Stopwatch();
		stopwatch.start();

		final boolean isHighRes = settings.getResolution().equals(Resolution.HIGH_RES);
		final String modelId = style.getModel();

		// INPROGRESS results are filtered out, so the chain waits until preprocessing for this
		// resolution ends in SUCCESS or FAILED.
		return resultSubjects.get(settings.getResolution())
				.ooOI1(new Q1lo0.Q1lo0.OOOQI.QOOoo<LoadResult>() {
					@Override
					public boolean ooOI1(LoadResult result) throws Exception {
						return result.state == LoadState.SUCCESS || result.state == LoadState.FAILED;
					}
				})
				.ooOI1(new Q1lo0.Q1lo0.OOOQI.I1D1I<LoadResult, Q1lo0.Q1lo0.Q0D0o<Long>>() {
					@Override
					public Q1lo0.Q1lo0.Q0D0o<Long> ooOI1(LoadResult result) {
						if (result.state == LoadState.SUCCESS) {
							return photoProcessor.download(preprocessFile, previewFile, result.path, modelId);
						} else {
							return Q1lo0.Q1lo0.Q0D0o.ooOI1(result.error);
						}
					}
				})
				.QD1oD(new Q1lo0.Q1lo0.OOOQI.QO0IO<Long>() {
					@Override
					public void ooOI1(Long result) {
						analytics.increment("number_of_photos_processed");
						stopwatch.stop();
						// The elapsed time is divided by 1000F, so 2500 is reported as 2.5.
						ProcessingAnalytics.INSTANCE.trackPhotoProcess(
								style.getArtwork(),
								isHighRes ? ProcessingAnalytics.QualityLevel.HI : ProcessingAnalytics.QualityLevel.LOW,
								ProcessingAnalytics.ConnectionState.ONLINE,
								ProcessingAnalytics.ResultStatus.SUCCESS,
								stopwatch.getElapsedTime() / 1000F);
					}
				})
				.ooOI1(new Q1lo0.Q1lo0.OOOQI.QO0IO<Throwable>() {
					@Override
					public void ooOI1(Throwable throwable) {
						// Only an ApiException with code 1 skips analytics. IOException maps to
						// NETWORK_ERROR, any other ApiException to SERVER_ERROR, and anything else
						// to UNKNOWN_ERROR, always with a duration of 0.
						final boolean isApiException = throwable instanceof ApiException;
						if (isApiException && ((ApiException) throwable).getCode() == 1) {
							// Marks the preprocessing as failed so the next load() restarts it
							resultSubjects.get(settings.getResolution()).ooOI1(new LoadResult(null, LoadState.FAILED, throwable));
						} else {
							final ProcessingAnalytics.ResultStatus resultStatus = throwable instanceof IOException ?
									ProcessingAnalytics.ResultStatus.NETWORK_ERROR
									: isApiException ?
									ProcessingAnalytics.ResultStatus.SERVER_ERROR : ProcessingAnalytics.ResultStatus.UNKNOWN_ERROR;
							ProcessingAnalytics.INSTANCE.trackPhotoProcess(
									style.getArtwork(),
									isHighRes ? ProcessingAnalytics.QualityLevel.HI : ProcessingAnalytics.QualityLevel.LOW,
									ProcessingAnalytics.ConnectionState.ONLINE,
									resultStatus,
									0F);
						}
					}
				})
				.I0O1l(new Q1lo0.Q1lo0.OOOQI.I1D1I<Long, SingletonHolder>() {
					@Override
					public SingletonHolder ooOI1(Long elapsedTime) {
						return SingletonHolder.getInstance();
					}
				});
	}

	private Q1lo0.Q1lo0.Q0D0o<SingletonHolder> downloadImage(final LibraryStyle style, final File downloadFile, final File previewFile) {
		final Stopwatch stopwatch = new Stopwatch();
		stopwatch.start();
		return networkStatus.installModel(settings.getCurrentPreprocessFile(), downloadFile, style.getModelOffline())
				.QD1oD(20, TimeUnit.SECONDS)
				.QD1oD(new Q1lo0.Q1lo0.OOOQI.QO0IO<SingletonHolder>() {
					@Override
					public void ooOI1(SingletonHolder result) {
						analytics.increment("number_of_photos_processed");
						stopwatch.stop();
						ProcessingAnalytics.INSTANCE.trackPhotoProcess(
								style.getArtwork(),
								ProcessingAnalytics.QualityLevel.LOW,
								ProcessingAnalytics.ConnectionState.OFFLINE,
								ProcessingAnalytics.ResultStatus.SUCCESS,
								stopwatch.getElapsedTime() / 1000F);
					}
				})
				.DIQDI(new Q1lo0.Q1lo0.OOOQI.I1D1I<Throwable, Q1lo0.Q1lo0.Q0D0o<SingletonHolder>>() {
					@Override
					public Q1lo0.Q1lo0.Q0D0o<SingletonHolder> ooOI1(Throwable throwable) {
						ProcessingAnalytics.INSTANCE.trackPhotoProcess(
								style.getArtwork(),
								ProcessingAnalytics.QualityLevel.LOW,
								ProcessingAnalytics.ConnectionState.OFFLINE,
								ProcessingAnalytics.ResultStatus.UNKNOWN_ERROR,
								0F);
						return !settings.getResolution().equals(Resolution.HIGH_RES) ?
								processImage(style, downloadFile, null).QD1oD(Q1lo0.Q1lo0.IQ1IQ.IQOOo.ooOI1(parallelExecutor)) :
								processImage(style, downloadFile, previewFile).QD1oD(Q1lo0.Q1lo0.IQ1IQ.IQOOo.ooOI1(parallelExecutor));
					}
				});
	}


	public File getDownloadFile(String modelId) {
		return settings.getProcessedFile(modelId);
	}

	public File getProcessedFile(String modelId) {
		return settings.getPreviewFile(modelId);
	}

	public boolean isWifiRequired() {
		// True whenever online processing is off.
		return !preferences.isOnlineProcessing();
	}

	public boolean isNetworkAvailable() {
		return networkStatus.isBenchmarkPassed();
	}

	public boolean isAvailableOffline(LibraryStyle style) {
		return networkStatus.needsDownload(style);
	}

	public boolean shouldLoadImage(LibraryStyle style, boolean preferOnline) {
		// Order matters: preferring online wins even over the cache, and HIGH_RES without online
		// processing is refused before canRun is asked.
		if (preferOnline && preferences.isOnlineProcessing()) {
			return true;
		}
		if (isCached(style)) {
			return true;
		}
		if (settings.getResolution() == Resolution.HIGH_RES && !preferences.isOnlineProcessing()) {
			return false;
		}
		return networkStatus.canRun(style);
	}

	private enum LoadState {INPROGRESS, SUCCESS, FAILED}

	/**
	 * path is set only for SUCCESS and error only for FAILED; both are null for INPROGRESS.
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
