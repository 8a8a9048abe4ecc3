/*
 * Gson model of a paged recipe list: a boolean success, a message, current and total page numbers
 * and the ResultEntity items. Unlike ManageContainer it also has setters, so code can build or
 * change one in memory.
 */
package com.melranix.model.myobjects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecipeContainer {
    @SerializedName("success")
    private boolean success;
    @SerializedName("total_pages")
    private int totalPages;
    @SerializedName("message")
    private String message;
    @SerializedName("current_page")
    private int currentPage;
    /**
     * Null when the JSON has no "result" key. Nothing here turns it into an empty list, so callers
     * must check before iterating.
     */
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

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

}
