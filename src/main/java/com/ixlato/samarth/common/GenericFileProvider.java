/*
 * Subclass of FileProvider with no overrides, so it inherits all behavior unchanged.
 */
package com.ixlato.samarth.common;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
