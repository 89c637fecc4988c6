package com.seltatia.feed.model;

import com.seltatia.appcheck.ImageUrls;
import com.seltatia.library.actions.LibraryStyle;
import com.seltatia.profile.model.UserProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so every non-null field value, including the author and image, must be
 * serializable as well or writing an item fails.
 */
public class FeedItem implements Serializable {

  public final String id;
  public final UserProfile author;
  public final List<String> photoUrls;
  public final LibraryStyle image;
  public final long createdAt;
  public final double latitude;
  public final double longitude;
  public final String location;
  public final String previewUrl;
  public final String originalUrl;

  /**
   * toggleLike keeps likesCount and liked in step; assigning one of these public fields alone can
   * leave them disagreeing.
   */
  public int likesCount;
  public boolean liked;
  private Integer width;
  private Integer height;

  private final String text;
  private int commentsCount;
  /**
   * Not set by the constructor, so position is 0 until setPosition is called.
   */
  private int position;

  public FeedItem(String id, UserProfile author, String text, List<String> photoUrls, String previewUrl, String originalUrl,
                  LibraryStyle image, int likesCount, int commentsCount, long createdAt, boolean liked, double latitude, double longitude, String location, Integer width, Integer height) {
    this.id = id;
    this.author = author;
    this.text = text;
    this.photoUrls = photoUrls;
    this.previewUrl = previewUrl;
    this.originalUrl = originalUrl;
    this.image = image;
    this.likesCount = likesCount;
    this.createdAt = createdAt;
    this.liked = liked;
    this.latitude = latitude;
    this.longitude = longitude;
    this.location = location;
    this.width = width;
    this.height = height;
    this.commentsCount = commentsCount;
  }

  /**
   * Returns a new item rather than changing this one: liked with 5 likes becomes not liked with 4.
   * Position is not carried over and is 0 on the copy.
   */
  public FeedItem toggleLike() {
    if (liked) {
      return new FeedItem(id, author, text, photoUrls, previewUrl, originalUrl, image, likesCount - 1, commentsCount, createdAt, false, latitude, longitude, location, width, height);
    } else {
      return new FeedItem(id, author, text, photoUrls, previewUrl, originalUrl, image, likesCount + 1, commentsCount, createdAt, true, latitude, longitude, location, width, height);
    }
  }

  public void setPosition(final int position) {
    this.position = position;
  }

  public int getPosition() {
    return position;
  }

  public int getCommentsCount() {
    return commentsCount;
  }

  public void incrementCommentsCount() {
    commentsCount++;
  }

  public void decrementCommentsCount() {
    commentsCount--;
  }

  /**
   * Builds a new list, so callers can change it without touching photoUrls; null photoUrls gives
   * an empty list.
   */
  public List<String> getThumbPhotos() {
    if (photoUrls != null) {
      List<String> newList = new ArrayList<>(photoUrls);
      for (int i = 0; i < newList.size(); ++i) {
        String item = newList.get(i);
        newList.set(i, decodeThumb(item));
      }
      return newList;
    }
    return new ArrayList<>();
  }

  public List<String> getFullPhotos() {
    if (photoUrls != null) {
      List<String> newList = new ArrayList<>(photoUrls);
      for (int i = 0; i < newList.size(); ++i) {
        String item = newList.get(i);
        newList.set(i, decodeFull(item));
      }
      return newList;
    }
    return new ArrayList<>();
  }

  public String getThumbText() {
    return decodeThumb(text);
  }

  public String getFullText() {
    return decodeFull(text);
  }

  /**
   * Thumbnails ask for size 356 and full images for 712, twice as large.
   */
  private String decodeThumb(final String item) {
    return ImageUrls.withSize(item, 356);
  }

  private String decodeFull(final String item) {
    return ImageUrls.withSize(item, 712);
  }

  public String getTextSized(int pxWidth) {
    return decodeSized(text, pxWidth);
  }

  public List<String> getPhotosSized(int pxWidth) {
    if (photoUrls == null) {
      return new ArrayList<>();
    }
    List<String> newList = new ArrayList<>(photoUrls);
    for (int i = 0; i < newList.size(); ++i) {
      String item = newList.get(i);
      newList.set(i, decodeSized(item, pxWidth));
    }
    return newList;
  }

  /**
   * Width is capped at 1080: asking for 1440 px requests 1080, while 720 stays 720.
   */
  private String decodeSized(final String item, int pxWidth) {
    int w = Math.min(pxWidth, 1080);
    return ImageUrls.withWidth(item, w);
  }

  /**
   * Multiplying by 1.0 forces floating-point division, so 1080 by 1350 gives 0.8 instead of 0.
   */
  public double getAspectRatio() {
    return 1.0 * width / height;
  }

}
