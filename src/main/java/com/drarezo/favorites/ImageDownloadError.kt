package com.drarezo.favorites

/**
 * A favourite's picture could not be downloaded, so it cannot be sent on.
 */
class ImageDownloadError : Exception("favorite image download failed")
