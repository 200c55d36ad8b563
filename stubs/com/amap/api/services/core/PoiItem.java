/*
 * Stand-in for com.amap.api.services.core.PoiItem of the AMap search SDK (com.amap.api:search): one
 * point of interest found by PoiSearch. Fields the search could not learn stay empty; distance is -1
 * when the search had no centre.
 */
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    /**
     * Always empty in this stub, since no setter or search fills it; the SDK's PoiItem carries the
     * area code from the server's answer.
     */
    private final String adCode = "";
    private String adName = "";
    private final String businessArea = "";
    private final String cityCode = "";
    private String cityName = "";
    private final String direction = "";
    /**
     * Fixed at -1 here even after a search with a centre; the SDK's PoiItem gives the distance
     * from the centre in metres for such a search.
     */
    private final int distance = -1;
    private final String email = "";
    private String postcode = "";
    private final String provinceCode = "";
    private String provinceName = "";
    private String tel = "";
    private final String typeCode = "";
    private final String typeDes = "";

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDirection() {
        return direction;
    }

    public int getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
