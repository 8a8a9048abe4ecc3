/*
 * Holds one ingredient with an id, English and Arabic names and a "have" flag, all filled by Gson,
 * plus a local isLoading flag. The class is Parcelable. writeToParcel and the Parcel constructor
 * must handle the same five values in the same order: have, ingredientId, nameEn, nameAr,
 * isLoading. CREATOR rebuilds instances through that constructor, and ResultEntity relies on it to
 * restore its ingredient list.
 */
package com.melranix.model.myobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IngredientsEntity implements Parcelable {

    /**
     * createFromParcel and newArray do no work of their own. They forward to the two helper
     * methods, which call the Parcel constructor or allocate a typed array.
     */
    public static final Creator<IngredientsEntity> CREATOR = new Creator<IngredientsEntity>() {
        public IngredientsEntity newIngredientFromParcel(Parcel in) {
            return new IngredientsEntity(in);
        }

        public IngredientsEntity[] newIngredientArray(int size) {
            return new IngredientsEntity[size];
        }

        @Override
        public IngredientsEntity createFromParcel(Parcel source) {
            return newIngredientFromParcel(source);
        }

        @Override
        public IngredientsEntity[] newArray(int size) {
            return newIngredientArray(size);
        }
    };
    @SerializedName("have")
    private boolean have;

    private boolean isLoading;

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @SerializedName("ingredient_id")
    private int ingredientId;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("name_ar")
    private String nameAr;

    public IngredientsEntity() {
    }

    protected IngredientsEntity(Parcel in) {
        // Each boolean takes one byte, written as 1 or 0. On reading, any nonzero byte counts as
        // true.
        this.have = in.readByte() != 0;
        this.ingredientId = in.readInt();
        this.nameEn = in.readString();
        this.nameAr = in.readString();
        // This is read last because writeToParcel writes it last. Moving either side would shift
        // every value after it.
        this.isLoading = in.readByte() != 0;
    }

    public int getIngredientId() {
        return ingredientId;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public boolean isHave() {
        return have;
    }

    public void setHave(boolean have) {
        this.have = have;
    }

    public void setIngredientId(int ingredientId) {
        this.ingredientId = ingredientId;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    @Override
    public String toString() {
        return "IngredientsEntity{" +
                "have=" + have +
                ", ingredientId=" + ingredientId +
                ", nameEn='" + nameEn + '\'' +
                ", nameAr='" + nameAr + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.have ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ingredientId);
        dest.writeString(this.nameEn);
        dest.writeString(this.nameAr);
        dest.writeByte(this.isLoading ? (byte) 1 : (byte) 0);
    }
}
