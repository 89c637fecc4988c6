package com.seltatia.api.comment;

import com.IOoQ1.oDlo1.oDDoo;
import com.seltatia.model.UserProfile;

public class Comment {

  @oDDoo(ooOI1 = "id")
  public String commentId;

  @oDDoo(ooOI1 = "created_at")
  public Long createdAt;

  @oDDoo(ooOI1 = "user")
  public UserProfile author;

  @oDDoo(ooOI1 = "message")
  public String message;
}
