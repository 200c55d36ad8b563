/*
 * Groups a list of PackageSort entries with one nullable app key.
 */
package com.drarezo.sticker.model

data class PackageSortRequest(val list: List<PackageSort>, val appKey: String?)
