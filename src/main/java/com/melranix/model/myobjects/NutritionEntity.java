/*
 * Holds one nutrition fact: an English name, an Arabic name and an amount kept as text, filled by
 * Gson and made Parcelable. The Parcel constructor reads nameEn, nameAr and amount in exactly the
 * order writeToParcel writes them. Changing one side without the other would swap values without
 * any error.
 */
package com.melranix.model.myobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NutritionEntity implements Parcelable {
    /**
     * ResultEntity passes this CREATOR to Parcel.createTypedArrayList to rebuild its nutrition
     * list. The two overrides only forward to the helper methods.
     */
    public static final Creator<NutritionEntity> CREATOR = new Creator<NutritionEntity>() {
        public NutritionEntity newNutritionFromParcel(Parcel in) {
            return new NutritionEntity(in);
        }

        public NutritionEntity[] newNutritionArray(int size) {
            return new NutritionEntity[size];
        }

        @Override
        public NutritionEntity createFromParcel(Parcel source) {
            return newNutritionFromParcel(source);
        }

        @Override
        public NutritionEntity[] newArray(int size) {
            return newNutritionArray(size);
        }
    };
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("name_ar")
    private String nameAr;
    /**
     * Kept as a String, so any units or formatting come through exactly as the JSON sends them.
     */
    @SerializedName("amount")
    private String amount;

    public NutritionEntity() {
    }

    /**
     * writeString and readString carry null values through, so an unset name or amount comes back
     * as null.
     */
    protected NutritionEntity(Parcel in) {
        this.nameEn = in.readString();
        this.nameAr = in.readString();
        this.amount = in.readString();
    }

    public String getAmount() {
        return amount;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nameEn);
        dest.writeString(this.nameAr);
        dest.writeString(this.amount);
    }
}
