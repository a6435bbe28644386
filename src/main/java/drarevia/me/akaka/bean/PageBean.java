/*
 * Carries a page number and an optional id as Strings; the constructor sets only page_no, so id
 * stays null until setId.
 */
package drarevia.me.akaka.bean;

/**
 * 分页请求参数
 */
public class PageBean {

    private String page_no;
    private String id;

    public PageBean(String page_no) {
        this.page_no = page_no;
    }

    public String getPage_no() {
        return page_no;
    }

    public void setPage_no(String page_no) {
        this.page_no = page_no;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
