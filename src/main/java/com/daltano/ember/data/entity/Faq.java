package com.daltano.ember.data.entity;

/**
 * A question (name) with its answer as plain text and as HTML. isOpen is local: whether the answer
 * is shown.
 */
public class Faq extends BaseEntity {
    private String name;
    private String content;
    private String htmlContent;

    private boolean isOpen;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
