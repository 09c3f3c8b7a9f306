/*
 * Declares the one hook through which a component injects a WebUIActivity.
 */
package com.garnolio.mmrl.wx.ui.activity.webui;

public interface WebUIActivity_GeneratedInjector {
  void injectWebUIActivity(WebUIActivity webUIActivity);
}
