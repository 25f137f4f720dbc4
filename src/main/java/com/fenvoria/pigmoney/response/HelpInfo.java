/*
 * The field names match the keys of the server's help answer. With only getters, the values come
 * solely from deserialisation.
 */
package com.fenvoria.pigmoney.response;

import java.util.List;

/**
 * Help entries and the support contacts, as the server sends them.
 */
public class HelpInfo {
    private String code;
    private String qq_num;
    private String qq_group;
    /**
     * One DataBean per help entry, in the server's order.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getQq_num() {
        return qq_num;
    }

    public String getQq_group() {
        return qq_group;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One help entry: a title and its text.
     */
    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
