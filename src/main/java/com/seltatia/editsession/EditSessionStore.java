/*
 * Persists edit-session settings in a private SharedPreferences file, storing plain values
 * directly and FilterSet and ImageState objects as Moshi JSON strings. The mask width and height
 * keys end with the current processing mode, so each mode keeps its own mask size and changing the
 * mode switches which pair is read. Writes use apply, which updates memory at once and writes to
 * disk asynchronously.
 */
package com.seltatia.editsession;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;
import com.seltatia.adjustment.filter.FilterSet;
import com.seltatia.adjustment.filter.ImageState;

import javax.inject.Inject;
import javax.inject.Named;

public class EditSessionStore {
   private final String prefsName = "edit_picture_session";
   private final SharedPreferences prefs;
   private final Moshi serializer;

   @Inject
   public EditSessionStore(@Named Context context, Moshi serializer) {
      this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
      this.serializer = serializer;
   }

   public int getMaskWidth() {
      // The key is mask_width_NORMAL under the default mode; the result is 0 when nothing has been
      // stored for that mode.
      return prefs.getInt("mask_width_" + getProcessingMode(), 0);
   }

   public void setMaskWidth(int w) {
      prefs.edit().putInt("mask_width_" + getProcessingMode(), w).apply();
   }

   public int getMaskHeight() {
      return prefs.getInt("mask_height_" + getProcessingMode(), 0);
   }

   public void setMaskHeight(int h) {
      prefs.edit().putInt("mask_height_" + getProcessingMode(), h).apply();
   }

   public String getProcessingMode() {
      return prefs.getString("processing_mode", "NORMAL");
   }

   public void setProcessingMode(String mode) {
      prefs.edit().putString("processing_mode", mode).apply();
   }

   /**
    * Removes every key, including processing_mode, so the mode reverts to NORMAL.
    */
   public void clear() {
      prefs.edit().clear().apply();
   }

   public String getSelectedStyle() {
      // Returns null until a style has been selected.
      return prefs.getString("selected_style", null);
   }

   public void setSelectedStyle(String style) {
      prefs.edit().putString("selected_style", style).apply();
   }

   public FilterSet getFilter(String style) {
      // The key is the style name plus _filter, so a style named oil is stored under oil_filter;
      // the result is null when the key is absent.
      return getObject(style + "_filter", FilterSet.class);
   }

   public void setFilter(String style, FilterSet filter) {
      putObject(style + "_filter", filter, FilterSet.class);
   }

   public ImageState getImageState() {
      return getObject("image_state", ImageState.class);
   }

   public void setImageState(ImageState value) {
      putObject("image_state", value, ImageState.class);
   }

   private <T> void putObject(String key, T value, Class<T> clazz) {
      // Uses the adapter for the class that is passed in, not for the runtime type of the value.
      String json = serializer.adapter(clazz).toJson(value);
      prefs.edit().putString(key, json).apply();
   }

   private <T> T getObject(String key, Class<T> clazz) {
      // The contains check makes a missing key return null without calling the adapter.
      if (prefs.contains(key)) {
         try {
            return serializer.adapter(clazz).fromJson(prefs.getString(key, null));
         } catch (Exception exception) {
            // a stored value that can no longer be read is dropped
            prefs.edit().remove(key).apply();
         }
      }
      // Reached when the key is absent or an unreadable value was dropped, so callers must handle
      // null.
      return null;
   }
}
