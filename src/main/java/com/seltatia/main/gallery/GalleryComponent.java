/*
 * Declares the three types that DaggerGalleryComponent can inject.
 */
package com.seltatia.main.gallery;

import dagger.Component;

@Component
public interface GalleryComponent {

    void inject(GalleryFragment galleryFragment);

    void inject(BaseGalleryFragment pickerFragment);

    void inject(BaseGalleryActivity baseGalleryActivity);

}
