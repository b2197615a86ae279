/*
 * Generic container pairing Key and User strings with a payload of type T. The constructor sets
 * only key and user, so Data stays null until setData is called.
 */
package com.example.commonmodule.model;

public class GsonModel<T> {
    private String Key;
    private String User;
    private T Data;

    public GsonModel(String key, String user) {
        Key = key;
        User = user;
    }

    public T getData() {
        return Data;
    }

    public String getKey() {
        return Key;
    }

    public String getUser() {
        return User;
    }

    public void setData(T data) {
        Data = data;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setUser(String user) {
        User = user;
    }
}
