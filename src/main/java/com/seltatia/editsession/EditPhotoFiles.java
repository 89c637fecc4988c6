/*
 * Maps each edit-session artefact to a file in the app cache and passes session settings through
 * to EditSessionStore. Processed, filtered, preview and mask names are built from the preprocess
 * file of the current resolution. That resolution is read from the stored processing mode, so a
 * call to setResolution changes every path derived from it. The cleanup methods either delete
 * single files for each resolution or empty whole cache subdirectories, and clearAll also wipes
 * the stored session.
 */
package com.seltatia.editsession;

import com.seltatia.adjustment.filter.FilterSet;
import com.seltatia.adjustment.filter.ImageState;
import com.seltatia.android.image.ImageProcessor;
import com.seltatia.android.image.ImageProcessor.Resolution;
import com.seltatia.infrastructure.files.ImageFileManager;

import java.io.File;

import javax.inject.Inject;

public class EditPhotoFiles {

    /**
     * Resolves names inside cache subdirectories; this class uses three of them: edit_photo,
     * edit_photo_filtered and processed.
     */
    private ImageFileManager fileManager;
    /**
     * Holds the processing mode and the other settings; every path tied to the current resolution
     * reads it, so its state decides which file each getter returns.
     */
    private EditSessionStore session;

    @Inject
    public EditPhotoFiles(ImageFileManager fileManager, EditSessionStore session) {
        this.fileManager = fileManager;
        this.session = session;
    }

    public File getCroppedFile() {
        return fileManager.getFileInCacheDir("edit_photo", "cropped" + ".jpg");
    }

    public File getOriginCroppedFile() {
        return fileManager.getFileInCacheDir("edit_photo", "origin_cropped" + ".jpg");
    }

    public File getThumbnailFile() {
        return fileManager.getFileInCacheDir("edit_photo", "thumbnail.jpg");
    }

    /**
     * The name embeds the resolution's toString, so each resolution keeps its own preprocess file
     * and its own set of files derived from it.
     */
    public File getPreprocessFile(Resolution resolution) {
        return fileManager.getFileInCacheDir("edit_photo", "preprocess_photo_" + resolution + ".jpg");
    }

    public File getCurrentPreprocessFile() {
        return getPreprocessFile(getResolution());
    }

    public File getOriginalPreparedFile() {
        return fileManager.getFileInCacheDir("edit_photo", "original_prepared_photo.jpg");
    }

    public File getFeedShareFile() {
        return fileManager.getFileInCacheDir("edit_photo", "feed_share_photo.jpg");
    }

    public File getNormalPreprocessFile() {
        return getPreprocessFile(Resolution.NORMAL);
    }

    /**
     * At HIGH_RES the preview is a separate _preview.jpg file beside the processed one; at any
     * other resolution the preview and the processed result are the same file.
     */
    public File getPreviewFile(String type) {
        if (getResolution().equals(Resolution.HIGH_RES)) {
            String filteredPreviewFileName = ImageFileManager.getBaseName(getCurrentPreprocessFile()) + "_" + type + "_preview.jpg";
            return fileManager.getFileInCacheDir("processed", filteredPreviewFileName);
        } else {
            return getProcessedFile(type);
        }
    }

    public File getFilteredPreviewFile(String type) {
        String filteredPreviewFileName = ImageFileManager.getBaseName(getCurrentPreprocessFile()) + "_" + type + "_filtered_preview.jpg";
        return fileManager.getFileInCacheDir("edit_photo_filtered", filteredPreviewFileName);
    }

    /**
     * Uses the same naming as getFilteredPreviewFile but for a given resolution, which lets
     * deletePreviews reach files of a resolution that is not the current one.
     */
    public File getResolutionFilteredPreviewFile(String type, Resolution resolution) {
        String filteredPreviewFileName = ImageFileManager.getBaseName(getPreprocessFile(resolution)) + "_" + type + "_filtered_preview.jpg";
        return fileManager.getFileInCacheDir("edit_photo_filtered", filteredPreviewFileName);
    }

    public File getOriginalPhotoFile() {
        // Unlike the other names here, this one has no extension.
        return fileManager.getFileInCacheDir("edit_photo", "original_photo");
    }

    public File getProcessedFile(String type) {
        String processedFileName = ImageFileManager.getBaseName(getCurrentPreprocessFile()) + "_" + type + ".jpg";
        return fileManager.getFileInCacheDir("processed", processedFileName);
    }

    public File getFilteredFile() {
        String filteredFileName = ImageFileManager.getBaseName(getCurrentPreprocessFile()) + "_" + "filtered" + ".jpg";
        return fileManager.getFileInCacheDir("edit_photo", filteredFileName);
    }

    public File getMaskFile() {
        String maskFileName = ImageFileManager.getBaseName(getCurrentPreprocessFile()) + "_mask.png";
        return fileManager.getFileInCacheDir("edit_photo", maskFileName);
    }

    public File getResolutionMaskFile(Resolution resolution) {
        String maskFileName = ImageFileManager.getBaseName(getPreprocessFile(resolution)) + "_mask.png";
        return fileManager.getFileInCacheDir("edit_photo", maskFileName);
    }

    /**
     * Removes only the NORMAL and HIGH_RES copies; the boolean from delete is ignored, so a file
     * that is already gone causes no error.
     */
    public void deletePreviews(String type) {
        getResolutionFilteredPreviewFile(type, Resolution.NORMAL).delete();
        getResolutionFilteredPreviewFile(type, Resolution.HIGH_RES).delete();
    }

    public void clearFilteredCache() {
        fileManager.clearDirectory("edit_photo_filtered");
    }

    public void deleteMasks() {
        getResolutionMaskFile(Resolution.NORMAL).delete();
        getResolutionMaskFile(Resolution.HIGH_RES).delete();
    }

    /**
     * The session is cleared after the files, and this also drops processing_mode, so
     * getResolution falls back to NORMAL afterwards.
     */
    public void clearAll() {
        fileManager.clearDirectory("edit_photo_filtered");
        fileManager.clearDirectory("edit_photo");
        fileManager.clearDirectory("processed");
        session.clear();
    }

    public FilterSet getFilter(String style) {
        return session.getFilter(style);
    }

    public void setFilter(String style, FilterSet filter) {
        session.setFilter(style, filter);
    }

    /**
     * Mask sizes are stored for each processing mode, so the value returned follows whatever
     * resolution is current.
     */
    public int getMaskWidth() {
        return session.getMaskWidth();
    }

    public ImageState getImageState() {
        return session.getImageState();
    }

    public void setImageState(ImageState value) {
        session.setImageState(value);
    }

    public void setMaskWidth(int width) {
        session.setMaskWidth(width);
    }

    public int getMaskHeight() {
        return session.getMaskHeight();
    }

    public void setMaskHeight(int height) {
        session.setMaskHeight(height);
    }

    public String getSelectedStyle() {
        return session.getSelectedStyle();
    }

    public void setSelectedStyle(String style) {
        session.setSelectedStyle(style);
    }

    /**
     * valueOf throws IllegalArgumentException if the stored mode does not match a constant name;
     * when nothing is stored the store supplies NORMAL.
     */
    public ImageProcessor.Resolution getResolution() {
        return ImageProcessor.Resolution.valueOf(session.getProcessingMode());
    }

    /**
     * Stores toString, which getResolution parses back with valueOf, so the two must agree for the
     * value to survive the round trip.
     */
    public void setResolution(ImageProcessor.Resolution resolution) {
        session.setProcessingMode(resolution.toString());
    }

}
