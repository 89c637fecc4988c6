/*
 * Moshi model for one comment; createdAt is a boxed Long, so it stays null when the created_at key
 * is missing.
 */
package com.seltatia.api.comment;

import com.squareup.moshi.Json;
import com.seltatia.model.UserProfile;

public class Comment {

  @Json(name = "id")
  public String commentId;

  @Json(name = "created_at")
  public Long createdAt;

  @Json(name = "user")
  public UserProfile author;

  @Json(name = "message")
  public String message;
}
