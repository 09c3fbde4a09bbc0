/*
 * Callback receiving the keyboard's new height and the orientation as ints.
 */
package com.pelrelix.monoscollector.interfaces;

public interface KeyboardHeightObserver {
      void onKeyboardHeightChanged(int height, int orientation);
  }
