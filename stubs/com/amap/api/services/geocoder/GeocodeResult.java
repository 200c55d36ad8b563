/*
 * Stand-in for com.amap.api.services.geocoder.GeocodeResult of the AMap search SDK
 * (com.amap.api:search): the answer type of a forward geocode, which the app's listener receives but
 * never asks for (it only reverse-geocodes).
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
