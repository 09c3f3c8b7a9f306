/*
 * Declares the one hook through which a component injects a KsuWebUIActivity.
 */
package com.garnolio.mmrl.wx.ui.activity.webui;

public interface KsuWebUIActivity_GeneratedInjector {
  void injectKsuWebUIActivity(KsuWebUIActivity ksuWebUIActivity);
}
