// Part of the stand-in for PRDownloader (com.downloader), which no registry here serves.
package com.downloader;

public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
