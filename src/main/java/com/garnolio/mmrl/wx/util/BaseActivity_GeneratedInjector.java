/*
 * Declares the one hook through which a component injects a BaseActivity.
 */
package com.garnolio.mmrl.wx.util;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
