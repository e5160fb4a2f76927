/*
 * Overrides a single decision of the inherited strategy: the answer is false for every task,
 * whatever its size or settings, and everything else is inherited unchanged.
 */
package com.liulishuo.okdownload.core.file;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;

/**
 * The app's own file strategy for OkDownload: files are written as they arrive instead of being
 * pre-allocated to the full length first, so a download does not fail up front on storage whose
 * free space cannot be read.
 */
public class CustomProcessFileStrategy extends ProcessFileStrategy {

    @Override
    public boolean isPreAllocateLength(@NonNull DownloadTask task) {
        return false;
    }
}
