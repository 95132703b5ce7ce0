package com.daltano.ember.data.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity of table UNUSE, holding only its key.
 */
@Entity
public class Unuse {
    @Id
    private long id;

    public Unuse(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
