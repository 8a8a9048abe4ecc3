package com.melranix.model.myobjects;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to register and to the three log-ins. success is an int, 1 when the user is signed in;
 * otherwise message says why. result is the signed-in user, null when the key is absent.
 */
public class RegisterResponse {
    @SerializedName("success")
    private int success;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private ResultEntity result;

    public String getMessage() {
        return message;
    }

    public ResultEntity getResult() {
        return result;
    }

    public int getSuccess() {
        return success;
    }

    /**
     * The signed-in user under the same keys as MyProfile, which ListPreferences copies it into.
     */
    public static class ResultEntity {
        @SerializedName("user_id")
        private int userId;
        @SerializedName("name")
        private String name;
        @SerializedName("email")
        private String email;

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public int getUserId() {
            return userId;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
