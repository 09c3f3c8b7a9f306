/*
 * Declares the one hook through which a component injects a CrashHandlerActivity.
 */
package com.garnolio.mmrl.wx.ui.activity;

public interface CrashHandlerActivity_GeneratedInjector {
  void injectCrashHandlerActivity(CrashHandlerActivity crashHandlerActivity);
}
