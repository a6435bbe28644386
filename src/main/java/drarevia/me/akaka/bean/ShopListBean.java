/*
 * Carries the query for one page of nearby shops: nearby_type, lng, lat and page_no, all as
 * strings. Neither the constructor nor the setters check or convert any value, so callers must
 * supply them in whatever format the request needs.
 */
package drarevia.me.akaka.bean;

/**
 * 地图商铺列表
 */
public class ShopListBean {
    private String nearby_type;
    private String lng, lat, page_no;

    /**
     * Takes the four values in this order; swapping lng and lat compiles without error since all
     * are strings.
     */
    public ShopListBean(String nearby_type, String lng, String lat, String page_no) {
        this.nearby_type = nearby_type;
        this.lng = lng;
        this.lat = lat;
        this.page_no = page_no;
    }

    public String getNearby_type() {
        return nearby_type;
    }

    public void setNearby_type(String nearby_type) {
        this.nearby_type = nearby_type;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getPage_no() {
        return page_no;
    }

    public void setPage_no(String page_no) {
        this.page_no = page_no;
    }
}
