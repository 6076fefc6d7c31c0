package com.tencent.igame.widget.imagepicker;

/**
 * Empty class that nothing in these files refers to.
 */
class FolderPickActivity$1 {
}
