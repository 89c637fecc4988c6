/*
 * Holds one feed post: its author, image URLs, style, location, timestamps and counters, plus the
 * viewer's like state. Most fields are final, while likesCount and liked are public and mutable,
 * and the comment and new-like counts change through methods. Image getters pass the stored URLs
 * through ImageUrls, either at the fixed sizes 356 and 712 or at a caller's width capped at 1080.
 * The list variants return fresh copies. toggleLike produces a new item instead of changing this
 * one.
 */
package com.seltatia.feed.model;

import com.seltatia.appcheck.ImageUrls;
import com.seltatia.library.actions.LibraryStyle;
import com.seltatia.profile.model.UserProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so every non-null field value, including the author and style, must be
 * serializable as well or writing an item fails.
 */
public class FeedItem implements Serializable {

  public final String id;
  public final UserProfile author;
  public final List<String> imageUrls;
  public final LibraryStyle style;
  public final long createdAt;
  public final double latitude;
  public final double longitude;
  public final String location;
  public final String externalUrl;
  public final String title;

  /**
   * Public and mutable, so code can change these directly as well as through toggleLike, which
   * builds a copy instead.
   */
  public int likesCount;
  public boolean liked;
  private Integer width;
  private Integer height;

  private final String imageUrl;
  private int commentsCount;
  /**
   * Not set by the constructor, so newLikes is 0 until setNewLikes is called.
   */
  private int newLikes;

  /**
   * Stores imageUrls by reference rather than copying it, so later changes a caller makes to that
   * list show through every URL getter.
   */
  public FeedItem(String id, UserProfile author, String imageUrl, List<String> imageUrls, String externalUrl, String title,
                  LibraryStyle style, int likesCount, int commentsCount, long createdAt, boolean liked, double latitude, double longitude, String location, Integer width, Integer height) {
    this.id = id;
    this.author = author;
    this.imageUrl = imageUrl;
    this.imageUrls = imageUrls;
    this.externalUrl = externalUrl;
    this.title = title;
    this.style = style;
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
   * newLikes is not carried over and is 0 on the copy.
   */
  public FeedItem toggleLike() {
    if (liked) {
      return new FeedItem(id, author, imageUrl, imageUrls, externalUrl, title, style, likesCount - 1, commentsCount, createdAt, false, latitude, longitude, location, width, height);
    } else {
      return new FeedItem(id, author, imageUrl, imageUrls, externalUrl, title, style, likesCount + 1, commentsCount, createdAt, true, latitude, longitude, location, width, height);
    }
  }

  public void setNewLikes(final int newLikes) {
    this.newLikes = newLikes;
  }

  public int getNewLikes() {
    return newLikes;
  }

  public int getCommentsCount() {
    return commentsCount;
  }

  /**
   * Changes this item in place, unlike toggleLike, which leaves the original unchanged.
   */
  public void incrementCommentsCount() {
    commentsCount++;
  }

  public void decrementCommentsCount() {
    commentsCount--;
  }

  /**
   * Builds a new list, so callers can change it without touching imageUrls; null imageUrls gives
   * an empty list.
   */
  public List<String> getThumbImageUrls() {
    if (imageUrls != null) {
      List<String> newList = new ArrayList<>(imageUrls);
      for (int i = 0; i < newList.size(); ++i) {
        String item = newList.get(i);
        newList.set(i, decodeThumb(item));
      }
      return newList;
    }
    return new ArrayList<>();
  }

  /**
   * Same copying and null handling as getThumbImageUrls, but each URL is mapped at the 712 size
   * used for full images.
   */
  public List<String> getFullImageUrls() {
    if (imageUrls != null) {
      List<String> newList = new ArrayList<>(imageUrls);
      for (int i = 0; i < newList.size(); ++i) {
        String item = newList.get(i);
        newList.set(i, decodeFull(item));
      }
      return newList;
    }
    return new ArrayList<>();
  }

  /**
   * Passes imageUrl straight to ImageUrls.withSize at 356 with no null check here, so a null
   * imageUrl is handled only as far as ImageUrls handles it.
   */
  public String getThumbImageUrl() {
    return decodeThumb(imageUrl);
  }

  public String getFullImageUrl() {
    return decodeFull(imageUrl);
  }

  private String decodeThumb(final String item) {
    return ImageUrls.withSize(item, 356);
  }

  private String decodeFull(final String item) {
    return ImageUrls.withSize(item, 712);
  }

  public String getImageUrlSized(int pxWidth) {
    return decodeSized(imageUrl, pxWidth);
  }

  /**
   * Returns a new empty list when imageUrls is null. Otherwise it returns a new list with each URL
   * sized through decodeSized, so the stored list is never changed.
   */
  public List<String> getImageUrlsSized(int pxWidth) {
    if (imageUrls == null) {
      return new ArrayList<>();
    }
    List<String> newList = new ArrayList<>(imageUrls);
    for (int i = 0; i < newList.size(); ++i) {
      String item = newList.get(i);
      newList.set(i, decodeSized(item, pxWidth));
    }
    return newList;
  }

  /**
   * Caps the width before asking ImageUrls for it: a request of 1440 becomes 1080, while 720
   * passes through unchanged.
   */
  private String decodeSized(final String item, int pxWidth) {
    int w = Math.min(pxWidth, 1080);
    return ImageUrls.withWidth(item, w);
  }

  /**
   * Multiplying by 1.0 makes the division floating point: width 1080 and height 720 give 1.5
   * instead of the integer result 1.
   */
  public double getAspectRatio() {
    return 1.0 * width / height;
  }

}
