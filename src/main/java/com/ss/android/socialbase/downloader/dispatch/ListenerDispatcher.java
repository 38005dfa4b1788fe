/*
 * Sends one download event to every listener in a SparseArray, with the event code choosing which
 * callback runs. The map is copied while holding its lock, and the callbacks are then run on the
 * copy, outside the lock. Any Throwable raised while dispatching is caught and dropped, which also
 * skips the listeners that had not yet been called.
 */
package com.ss.android.socialbase.downloader.dispatch;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.depend.IDownloadExtraListener;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * 分发
 */
public class ListenerDispatcher {

    public static void dispatchEvent(int what, SparseArray<IDownloadListener> listenerMap, boolean listenerHasSameModelQueue,

                                     DownloadInfo info, BaseException e) {
        // Events are sent only when the flag is true and the map is non-null and non-empty.
        try {
            if (!listenerHasSameModelQueue || listenerMap == null) return;
            if (listenerMap.size() <= 0) return;

            SparseArray<IDownloadListener> listeners;
            synchronized (listenerMap) {
                // Listeners added or removed during dispatch do not affect this round.
                listeners = listenerMap.clone();
            }
            for (int i = 0; i < listeners.size(); i++) {
                // Entries are read by their key, and null entries are skipped.
                IDownloadListener download = listeners.get(listeners.keyAt(i));

                if (download != null) {
                    switch (what) {
                        case 1:
                            download.onPrepare(info);
                            break;
                        case 2:
                            download.onStart(info);
                            break;
                        case 4:
                            download.onProgress(info);
                            break;
                        // Codes -2 and -5 both map to onPause.
                        case -2:
                        case -5:
                            download.onPause(info);
                            break;
                        case -4:
                            download.onCanceled(info);
                            break;
                        case 6:
                            download.onFirstStart(info);
                            break;
                        case -6:
                            download.onFirstSuccess(info);
                            break;
                        // Only the retry, retry-delay and failure codes pass the exception on.
                        case 5:
                            download.onRetry(info, e);
                            break;
                        case 7:
                            download.onRetryDelay(info, e);
                            break;
                        case -3:
                            download.onSuccessed(info);
                            break;
                        case -1:
                            download.onFailed(info, e);
                            break;
                        // Codes -7 and 11 reach only listeners of the matching subtype; other
                        // listeners, and codes not listed here, get no callback.
                        case -7:
                            if(download instanceof AbsDownloadListener) {
                                ((AbsDownloadListener) download).onIntercept(info);
                            }
                            break;
                        case 11:
                            if (download instanceof IDownloadExtraListener) {
                                ((IDownloadExtraListener) download).onExtraEvent(info);
                            }
                            break;
                    }
                }
            }
        } catch (Throwable t) {}
    }
}
