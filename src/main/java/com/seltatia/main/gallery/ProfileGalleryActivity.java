/*
 * Gallery that sends the picked image to a crop screen under request code 451. When the crop
 * screen returns OK, its data Uri becomes this activity's result and the activity finishes.
 */
package com.seltatia.main.gallery;

import android.content.Intent;
import android.net.Uri;

import com.seltatia.profile.ui.CropProfilePictureActivity;

public class ProfileGalleryActivity extends BaseGalleryActivity {
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // super runs first so chooser results under 443 still reach onImagePicked, which then starts
    // the crop screen.
    if (resultCode == RESULT_OK && requestCode == 451) {
      Intent result = new Intent();
      result.setData(data.getData());

      setResult(RESULT_OK, result);
      finish();
    }
  }

  @Override
  protected void onImagePicked(Uri imageUri) {
    Intent intent = new Intent(this, CropProfilePictureActivity.class);
    intent.setData(imageUri);

    startActivityForResult(intent, 451);
  }
}
