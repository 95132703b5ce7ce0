package com.daltano.ember.data.entity;

/**
 * The body of user/feedbackEmail. image is the attached picture as Base64 text, or null for none.
 */
public class FeedBack extends BaseEntity {
    private String name;
    private String email;
    private String product;
    private String message;
    private String image;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
