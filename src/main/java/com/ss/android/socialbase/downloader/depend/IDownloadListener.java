/*
 * Lifecycle callbacks for one download, each handed its DownloadInfo. The retry and failure
 * callbacks also carry the BaseException that caused them.
 */
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * 下载回调
 */
public interface IDownloadListener {

    void onPrepare(DownloadInfo info);

    void onStart(DownloadInfo info);

    void onProgress(DownloadInfo info);

    /**
     * The dispatcher test maps both codes -2 and -5 here.
     */
    void onPause(DownloadInfo info);

    void onCanceled(DownloadInfo info);

    void onFirstStart(DownloadInfo info);

    void onFirstSuccess(DownloadInfo info);

    void onRetry(DownloadInfo info, BaseException e);

    void onRetryDelay(DownloadInfo info, BaseException e);

    void onSuccessed(DownloadInfo info);

    void onFailed(DownloadInfo info, BaseException e);
}
