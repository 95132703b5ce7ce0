/*
 * Gives every entity a toString that serializes its fields to JSON with a GsonFactory-built Gson.
 */
package com.daltano.ember.data.entity;

import com.daltano.ember.data.utils.GsonFactory;
import com.google.gson.Gson;

public class BaseEntity {
    @Override
    public String toString() {
        Gson gson = GsonFactory.getInstance().create();
        return gson.toJson(this);
    }

}
