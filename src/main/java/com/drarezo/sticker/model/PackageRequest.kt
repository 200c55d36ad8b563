/*
 * Pairs a nullable package id with a nullable app key.
 */
package com.drarezo.sticker.model

data class PackageRequest(val id: String?, val appKey: String?)
