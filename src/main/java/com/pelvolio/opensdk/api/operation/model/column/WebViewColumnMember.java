package com.pelvolio.opensdk.api.operation.model.column;

/**
 * 板块成员：网页
 */
public class WebViewColumnMember extends ColumnMember {

    /**
     * 网页地址
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "WebViewColumnMember{" +
                "url='" + url + '\'' +
                "} " + super.toString();
    }
}
