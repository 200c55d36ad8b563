/*
 * Pairs a nullable package id with its integer seq.
 */
package com.drarezo.sticker.model

data class PackageSort(val id: String?, val seq: Int)
