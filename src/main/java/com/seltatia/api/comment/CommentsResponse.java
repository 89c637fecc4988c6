/*
 * Moshi wrapper that reads the comment list from the response's result key.
 */
package com.seltatia.api.comment;

import com.squareup.moshi.Json;

import java.util.List;

public class CommentsResponse {

  @Json(name = "result")
  public List<Comment> comments;
}
