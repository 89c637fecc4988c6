package com.seltatia.api.comment;

import com.IOoQ1.oDlo1.oDDoo;

import java.util.List;

public class CommentsResponse {

  /**
   * Comments come under "result", the same key the follow lists use.
   */
  @oDDoo(ooOI1 = "result")
  public List<Comment> comments;
}
