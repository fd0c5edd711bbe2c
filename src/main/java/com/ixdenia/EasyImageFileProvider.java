/*
 * Subclasses FileProvider unchanged, giving a separately declarable provider class.
 */
package com.ixdenia;

import androidx.core.content.FileProvider;

public class EasyImageFileProvider extends FileProvider {

}
