/*
 * Declares the one hook through which a component injects a MainActivity.
 */
package com.garnolio.mmrl.wx.ui.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
