/*
 * Supplies the constant true registered under FileExplorerViewModel's key. create returns one
 * shared instance, which the JVM builds only when InstanceHolder is first loaded, and get() boxes
 * the result of KeyModule.provide().
 */
package com.garnolio.mmrl.wx.viewmodel;

import dagger.internal.Factory;

public final class FileExplorerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FileExplorerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FileExplorerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FileExplorerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FileExplorerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
