package com.norroria.utils;

import androidx.core.content.FileProvider;

/**
 * ChatFileProvider class which inherits the FileProvider class.
 */
public class ChatFileProvider extends FileProvider {
}
