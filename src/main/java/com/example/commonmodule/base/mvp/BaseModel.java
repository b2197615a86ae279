package com.example.commonmodule.base.mvp;

/**
 * Response envelope of every server call: {"Result":int, "Description":"...", "Data":T}.
 * The field names are the JSON keys, so Gson reads and writes them without a naming policy.
 */
public class BaseModel<T> {
    private String Description;
    private int Result;
    private T Data;

    public BaseModel(String description, int result) {
        this.Description = description;
        this.Result = result;
    }

    public String getDescription() {
        return Description;
    }

    public int getResult() {
        return Result;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        this.Data = data;
    }
}
