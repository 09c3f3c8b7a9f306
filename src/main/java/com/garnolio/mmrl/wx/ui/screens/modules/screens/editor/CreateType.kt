/*
 * Tells a create action whether to make a folder or a file.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

enum class CreateType {
    FOLDER,
    FILE
}
