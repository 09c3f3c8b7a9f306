/*
 * Declares the one hook through which a component injects a ModConfActivity.
 */
package com.garnolio.mmrl.wx.ui.activity.modconf;

public interface ModConfActivity_GeneratedInjector {
  void injectModConfActivity(ModConfActivity modConfActivity);
}
