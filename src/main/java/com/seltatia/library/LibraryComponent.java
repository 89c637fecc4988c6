/*
 * Declares the injection contract for the library screens: six void methods, one per activity or
 * fragment type, each filling that object's injected fields. DaggerLibraryComponent implements it
 * and is obtained through its Builder with an AppComponent.
 */
package com.seltatia.library;

import com.seltatia.library.activity.LibraryActivity;
import com.seltatia.library.activity.LibraryBlockActivity;
import com.seltatia.library.activity.LibraryRemovedActivity;
import com.seltatia.library.activity.LibraryStylesActivity;
import com.seltatia.library.ui.FavouritesFragment;
import com.seltatia.library.ui.LibraryArtStylesFragment;

import dagger.Component;

@Component
public interface LibraryComponent {
  void injectLibraryActivity(LibraryActivity libraryActivity);

  void injectLibraryRemovedActivity(LibraryRemovedActivity libraryRemovedActivity);

  void injectLibraryBlockActivity(LibraryBlockActivity libraryBlockActivity);

  void injectLibraryStylesActivity(LibraryStylesActivity libraryStylesActivity);

  void injectLibraryArtStylesFragment(LibraryArtStylesFragment libraryArtStylesFragment);

  void injectFavouritesFragment(FavouritesFragment favouritesFragment);
}
