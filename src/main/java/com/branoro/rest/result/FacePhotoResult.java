package com.branoro.rest.result;

/**
 * The answer to a face photo upload (the lock screen's face setting); its content is not read.
 */
public class FacePhotoResult {
}
