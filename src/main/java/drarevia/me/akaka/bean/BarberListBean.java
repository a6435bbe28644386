/*
 * Carries the paging and location values of one request. All four values are strings, set together
 * by the single constructor and changeable later through setters.
 */
package drarevia.me.akaka.bean;

/**
 * 附近理发师列表请求参数
 */
public class BarberListBean {

    private String page_size;
    private String lng;
    private String lat;
    private String page_no;

    /**
     * Argument order is page_size, lng, lat, page_no. All four are strings, so swapped arguments
     * still compile.
     */
    public BarberListBean(String page_size, String lng, String lat, String page_no) {
        this.page_size = page_size;
        this.lng = lng;
        this.lat = lat;
        this.page_no = page_no;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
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
