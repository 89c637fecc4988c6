/*
 * Stores the segmentation model's name and download URLs in JsonPreferences; the offline loader
 * reads them to add that model to every load.
 */
package com.seltatia.styles.repository;

import java.util.List;

import javax.inject.Inject;

import com.seltatia.android.preferences.JsonPreferences;

public class SegmentationSettings {
    private final JsonPreferences prefs;

    @Inject
    public SegmentationSettings(JsonPreferences prefs) {
        this.prefs = prefs;
    }

    public void setSegmentationModelName(String modelName) {
        prefs.putString("segmentation_model_name", modelName);
    }

    public String getSegmentationModelName() {
        // Falls back to "segm.pie" when no name has been stored.
        return prefs.getString("segmentation_model_name", "segm.pie");
    }

    public void setSegmentationUrls(List<String> urls) {
        prefs.putList("segmentation_urls", urls, String.class);
    }

    public List<String> getSegmentationUrls() {
        // Read back as a raw List, so the element types are not checked.
        return prefs.getObject("segmentation_urls", List.class);
    }
}
