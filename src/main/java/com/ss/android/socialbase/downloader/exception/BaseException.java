/*
 * A checked exception with no fields, handed to the retry and failure callbacks.
 */
package com.ss.android.socialbase.downloader.exception;

public class BaseException extends Exception {
}
