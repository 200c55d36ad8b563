/*
 * Stand-in for com.amap.api.services.geocoder.RegeocodeAddress of the AMap search SDK
 * (com.amap.api:search): the address found for a point.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    public RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
