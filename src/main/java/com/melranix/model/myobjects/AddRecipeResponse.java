/*
 * Maps a JSON reply that has an integer "success" and a "result" object whose "user_id" Gson reads
 * into the nested ResultEntity. Keys missing from the JSON leave the defaults: 0 for ints and null
 * for result.
 */
package com.melranix.model.myobjects;

import com.google.gson.annotations.SerializedName;

public class AddRecipeResponse {
    @SerializedName("success")
    private int success;
    @SerializedName("result")
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public int getSuccess() {
        return success;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     * Inside this file the simple name ResultEntity means this nested class, which hides the
     * top-level ResultEntity of the same package.
     */
    public static class ResultEntity {
        @SerializedName("user_id")
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
