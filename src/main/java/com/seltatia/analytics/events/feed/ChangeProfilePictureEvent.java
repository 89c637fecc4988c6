/*
 * Records a profile picture change tagged by its lowercased source, e.g. GALLERY gives "gallery";
 * removal uses DELETE.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class ChangeProfilePictureEvent extends ExtendedEvent {
  public enum PictureSource {
    CAMERA, GALLERY, FACEBOOK, DELETE
  }

  public ChangeProfilePictureEvent(PictureSource source) {
    super("change_profile_picture");
    setTag(source.name().toLowerCase());
  }
}
