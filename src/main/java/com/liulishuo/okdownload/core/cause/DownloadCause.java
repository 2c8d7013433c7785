package com.liulishuo.okdownload.core.cause;

/** The states of a download that its notification shows. */
public enum DownloadCause {
    PREPARE, CONNECTED, RUNNING, PAUSED, RETRY, FAILED, COMPLETED
}
