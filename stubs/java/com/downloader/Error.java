// Part of the stand-in for PRDownloader (com.downloader), which no registry here serves.
package com.downloader;

public class Error {
}
