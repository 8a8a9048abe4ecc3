package com.melranix.model.myobjects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer to an ingredient mark. success is an int, 1 when the mark was applied; result holds the
 * marked ingredient and is null when the key is absent.
 */
public class IngredientResponse {
    @SerializedName("success")
    private int success;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<IngredientsEntity> result;

    public String getMessage() {
        return message;
    }

    public List<IngredientsEntity> getResult() {
        return result;
    }

    public int getSuccess() {
        return success;
    }
}
