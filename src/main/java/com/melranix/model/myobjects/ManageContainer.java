/*
 * Gson model of a paged reply: success and status codes, current and total page numbers, a message
 * and a list of ResultEntity items. There are only getters, so Gson fills the private fields by
 * reflection. Anything missing from the JSON stays 0 or null, including the result list.
 */
package com.melranix.model.myobjects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManageContainer {

    /**
     * Mapped as an int here, while RecipeContainer maps the same "success" key as a boolean.
     */
    @SerializedName("success")
    private int success;
    @SerializedName("status")
    private int status;
    @SerializedName("total_pages")
    private int totalPages;
    @SerializedName("current_page")
    private int currentPage;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<ResultEntity> result;

    public int getCurrentPage() {
        return currentPage;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public int getSuccess() {
        return success;
    }

    public int getTotalPages() {
        return totalPages;
    }

}
