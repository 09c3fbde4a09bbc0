/*
 * Subclasses FileProvider without changes, giving it a class name of its own.
 */
package com.pelrelix.monoscollector.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
