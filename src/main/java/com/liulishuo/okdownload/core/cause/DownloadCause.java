/*
 * Seven named download stages, PREPARE through COMPLETED, with no other data.
 */
package com.liulishuo.okdownload.core.cause;

public enum DownloadCause {
    PREPARE, CONNECTED, RUNNING, PAUSED, RETRY, FAILED, COMPLETED
}
