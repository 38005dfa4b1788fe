/*
 * Adds onExtraEvent, which the dispatcher test expects event code 11 to reach.
 */
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadExtraListener extends IDownloadListener {

    void onExtraEvent(DownloadInfo info);
}
