// Stand-in for the platform framework's paged response body: adds the page's number, size and count.
package com.belvefen.kduck.web.json;

import com.belvefen.kduck.service.Page;

public class JsonPageObject extends JsonObject {

    private final Page page;

    public JsonPageObject(Page page, Object data) {
        super(data);
        this.page = page;
    }

    public Integer getCurrentPage() {
        return page == null ? null : page.getCurrentPage();
    }

    public Integer getPageSize() {
        return page == null ? null : page.getPageSize();
    }

    public Long getCount() {
        return page == null ? null : page.getCount();
    }
}
