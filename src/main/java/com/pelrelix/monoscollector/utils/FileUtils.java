/*
 * Declares an empty utility class with no members.
 */
package com.pelrelix.monoscollector.utils;

public class FileUtils {
}
