/*
 * Models one recipe as it arrives from JSON: ids, English and Arabic titles, videos and share
 * texts, calories and cooking time as strings, int grocery/favourite/like flags, two long dates,
 * and nested lists of nutrition facts, ingredients and method entries. Gson fills the annotated
 * fields. The three loading booleans have no @SerializedName. The class is Parcelable, and the
 * nested MethodEntity and NewMethod types, along with NutritionEntity and IngredientsEntity,
 * travel inside its parcel through their own CREATORs. The Parcel constructor must read fields in
 * exactly the sequence writeToParcel writes them.
 */
package com.melranix.model.myobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResultEntity implements Parcelable {
    /**
     * Parcel calls createFromParcel and newArray through the Parcelable contract. Both forward to
     * helpers that run the Parcel constructor or allocate an array of the requested size.
     */
    public static final Creator<ResultEntity> CREATOR = new Creator<ResultEntity>() {
        public ResultEntity newResultFromParcel(Parcel in) {
            return new ResultEntity(in);
        }

        public ResultEntity[] newResultArray(int size) {
            return new ResultEntity[size];
        }

        @Override
        public ResultEntity createFromParcel(Parcel source) {
            return newResultFromParcel(source);
        }

        @Override
        public ResultEntity[] newArray(int size) {
            return newResultArray(size);
        }
    };
    @SerializedName("recipe_id")
    private int recipeId;
    @SerializedName("title_en")
    private String titleEn;
    @SerializedName("title_ar")
    private String titleAr;
    /**
     * The field and its key keep this spelling. The annotation value must match the JSON key
     * exactly, or Gson leaves the field null.
     */
    @SerializedName("callories")
    private String callories;
    /**
     * Null when the JSON has no "nutrition_facts" key. Unlike getIngredients, getNutritionEntity
     * returns it as is, without putting an empty list in its place.
     */
    @SerializedName("nutrition_facts")
    private List<NutritionEntity> nutritionEntity;
    @SerializedName("cooking_time")
    private String cookingTime;
    /**
     * This and the next two flags are stored as the ints received, not as booleans. Their setters
     * accept any int.
     */
    @SerializedName("is_grocery")
    private int isGrocery;
    @SerializedName("is_favourite")
    private int isFavourite;
    @SerializedName("is_like")
    private int isLike;
    /**
     * A single English/Arabic name pair, kept apart from the newMethods list below and parcelled
     * as one nested Parcelable.
     */
    @SerializedName("method")
    private MethodEntity method;
    @SerializedName("recipe_picture")
    private String recipePicture;
    @SerializedName("video_en")
    private String videoEn;
    @SerializedName("video_ar")
    private String videoAr;
    @SerializedName("share_en")
    private String shareEn;
    @SerializedName("share_ar")
    private String shareAr;
    @SerializedName("ingredients")
    private List<IngredientsEntity> ingredients;
    @SerializedName("new_method")
    private List<NewMethod> newMethods;
    private boolean isFavouriteLoading;
    private boolean isGroceryLoading;
    private boolean isLikeLoading;
    /**
     * Both dates are kept as raw longs. No unit conversion happens in this class.
     */
    @SerializedName("date_add")
    private long dateAdded;
    @SerializedName("date_created")
    private long dateCreated;

    public ResultEntity() {
    }

    protected ResultEntity(Parcel in) {
        // Reads follow the writeToParcel order, not the order of the field declarations: the three
        // loading flags first, then recipeId, and so on.
        this.isFavouriteLoading = in.readByte() != 0;
        this.isGroceryLoading = in.readByte() != 0;
        this.isLikeLoading = in.readByte() != 0;
        this.recipeId = in.readInt();
        this.titleEn = in.readString();
        this.titleAr = in.readString();
        this.callories = in.readString();
        this.cookingTime = in.readString();
        // The order here is isGrocery, isLike, isFavourite, the same order as the writes. Swapping
        // two of these ints would quietly exchange their values instead of failing.
        this.isGrocery = in.readInt();
        this.isLike = in.readInt();
        this.isFavourite = in.readInt();
        // Passing MethodEntity's class loader lets Parcel resolve the nested class. A null that
        // writeParcelable wrote comes back as null.
        this.method = in.readParcelable(MethodEntity.class.getClassLoader());
        this.recipePicture = in.readString();
        this.videoEn = in.readString();
        this.videoAr = in.readString();
        this.shareEn = in.readString();
        this.shareAr = in.readString();
        // Each list is read back with the CREATOR of its own element type. A list written as null
        // comes back as null, and an empty list comes back as an empty ArrayList.
        this.nutritionEntity = in.createTypedArrayList(NutritionEntity.CREATOR);
        this.ingredients = in.createTypedArrayList(IngredientsEntity.CREATOR);
        this.newMethods = in.createTypedArrayList(NewMethod.CREATOR);
        this.dateAdded = in.readLong();
        this.dateCreated = in.readLong();
    }

    public String getCallories() {
        return callories;
    }

    public String getCookingTime() {
        return cookingTime;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    /**
     * If the list is missing, stores a new empty ArrayList and returns it. Later calls and
     * writeToParcel then see the same non-null list, which callers may add to in place.
     */
    public List<IngredientsEntity> getIngredients() {
        if (ingredients == null) {
            ingredients = new ArrayList<>();
        }
        return ingredients;
    }

    public int getIsFavourite() {
        return isFavourite;
    }

    public int getIsGrocery() {
        return isGrocery;
    }

    public int getIsLike() {
        return isLike;
    }

    public MethodEntity getMethod() {
        return method;
    }

    public List<NewMethod> getNewMethods() {
        return newMethods;
    }

    public List<NutritionEntity> getNutritionEntity() {
        return nutritionEntity;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public String getRecipePicture() {
        return recipePicture;
    }

    public String getShareAr() {
        return shareAr;
    }

    public String getShareEn() {
        return shareEn;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getVideoAr() {
        return videoAr;
    }

    public String getVideoEn() {
        return videoEn;
    }

    public boolean isFavouriteLoading() {
        return isFavouriteLoading;
    }

    public boolean isGroceryLoading() {
        return isGroceryLoading;
    }

    public boolean isLikeLoading() {
        return isLikeLoading;
    }

    public void setCallories(String callories) {
        this.callories = callories;
    }

    public void setCookingTime(String cookingTime) {
        this.cookingTime = cookingTime;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setFavouriteLoading(boolean favouriteLoading) {
        isFavouriteLoading = favouriteLoading;
    }

    public void setGroceryLoading(boolean groceryLoading) {
        isGroceryLoading = groceryLoading;
    }

    public void setIngredients(List<IngredientsEntity> ingredients) {
        this.ingredients = ingredients;
    }

    public void setIsFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setIsGrocery(int isGrocery) {
        this.isGrocery = isGrocery;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeLoading(boolean likeLoading) {
        isLikeLoading = likeLoading;
    }

    public void setMethod(MethodEntity method) {
        this.method = method;
    }

    public void setNewMethods(List<NewMethod> newMethods) {
        this.newMethods = newMethods;
    }

    public void setNutritionEntity(List<NutritionEntity> nutritionEntity) {
        this.nutritionEntity = nutritionEntity;
    }

    public void setRecipeId(int recipeId) {
        this.recipeId = recipeId;
    }

    public void setRecipePicture(String recipePicture) {
        this.recipePicture = recipePicture;
    }

    public void setShareAr(String shareAr) {
        this.shareAr = shareAr;
    }

    public void setShareEn(String shareEn) {
        this.shareEn = shareEn;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public void setVideoAr(String videoAr) {
        this.videoAr = videoAr;
    }

    public void setVideoEn(String videoEn) {
        this.videoEn = videoEn;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }

    /**
     * This order is the parcel layout: loading flags, recipeId, titles, callories, cookingTime,
     * the int flags, method, picture, video and share strings, the three typed lists, then the two
     * dates. Any change must be mirrored in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isFavouriteLoading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGroceryLoading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLikeLoading ? (byte) 1 : (byte) 0);
        dest.writeInt(this.recipeId);
        dest.writeString(this.titleEn);
        dest.writeString(this.titleAr);
        dest.writeString(this.callories);
        dest.writeString(this.cookingTime);
        dest.writeInt(this.isGrocery);
        dest.writeInt(this.isLike);
        dest.writeInt(this.isFavourite);
        // writeParcelable writes the class name ahead of the object's fields, or a null marker
        // when method is null.
        dest.writeParcelable(this.method, flags);
        dest.writeString(this.recipePicture);
        dest.writeString(this.videoEn);
        dest.writeString(this.videoAr);
        dest.writeString(this.shareEn);
        dest.writeString(this.shareAr);
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList turns
        // that back into null.
        dest.writeTypedList(this.nutritionEntity);
        dest.writeTypedList(this.ingredients);
        dest.writeTypedList(this.newMethods);
        dest.writeLong(this.dateAdded);
        dest.writeLong(this.dateCreated);
    }

    /**
     * Holds the English and Arabic name of one method. It is parcelled as two strings, nameEn then
     * nameAr, which its Parcel constructor reads in the same order.
     */
    public static class MethodEntity implements Parcelable {
        /**
         * Used by readParcelable in the outer Parcel constructor. Both overrides forward to helper
         * methods.
         */
        public static final Creator<MethodEntity> CREATOR = new Creator<MethodEntity>() {
            public MethodEntity newMethodEntityFromParcel(Parcel in) {
                return new MethodEntity(in);
            }

            public MethodEntity[] newMethodEntityArray(int size) {
                return new MethodEntity[size];
            }

            @Override
            public MethodEntity createFromParcel(Parcel source) {
                return newMethodEntityFromParcel(source);
            }

            @Override
            public MethodEntity[] newArray(int size) {
                return newMethodEntityArray(size);
            }
        };
        @SerializedName("name_en")
        private String nameEn;
        @SerializedName("name_ar")
        private String nameAr;

        public MethodEntity() {
        }

        protected MethodEntity(Parcel in) {
            this.nameEn = in.readString();
            this.nameAr = in.readString();
        }

        public String getNameAr() {
            return nameAr;
        }

        public String getNameEn() {
            return nameEn;
        }

        public void setNameAr(String nameAr) {
            this.nameAr = nameAr;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nameEn);
            dest.writeString(this.nameAr);
        }
    }

    /**
     * One entry of the "new_method" JSON list. All four values are strings, including methodId and
     * recipeId, and they are parcelled in declaration order. The outer class rebuilds the list
     * with this CREATOR.
     */
    public static class NewMethod implements Parcelable {
        public static final Creator<NewMethod> CREATOR = new Creator<NewMethod>() {
            public NewMethod newMethodFromParcel(Parcel in) {
                return new NewMethod(in);
            }

            public NewMethod[] newMethodArray(int size) {
                return new NewMethod[size];
            }

            @Override
            public NewMethod createFromParcel(Parcel source) {
                return newMethodFromParcel(source);
            }

            @Override
            public NewMethod[] newArray(int size) {
                return newMethodArray(size);
            }
        };
        @SerializedName("method_id")
        private String methodId;
        @SerializedName("description_en")
        private String descriptionEn;
        @SerializedName("description_ar")
        private String descriptionAr;
        @SerializedName("recipe_id")
        private String recipeId;

        public NewMethod() {
        }

        protected NewMethod(Parcel in) {
            this.methodId = in.readString();
            this.descriptionEn = in.readString();
            this.descriptionAr = in.readString();
            this.recipeId = in.readString();
        }

        public String getDescriptionAr() {
            return descriptionAr;
        }

        public String getDescriptionEn() {
            return descriptionEn;
        }

        public String getMethodId() {
            return methodId;
        }

        /**
         * Returns the recipeId string. The matching setter is setRecipeId.
         */
        public String getRecipeIds() {
            return recipeId;
        }

        public void setDescriptionAr(String descriptionAr) {
            this.descriptionAr = descriptionAr;
        }

        public void setDescriptionEn(String descriptionEn) {
            this.descriptionEn = descriptionEn;
        }

        public void setMethodId(String methodId) {
            this.methodId = methodId;
        }

        public void setRecipeId(String recipeId) {
            this.recipeId = recipeId;
        }

        @Override
        public String toString() {
            // String concatenation prints any unset field as "null".
            return "NewMethod{" +
                    "methodId='" + methodId + '\'' +
                    ", descriptionEn='" + descriptionEn + '\'' +
                    ", descriptionAr='" + descriptionAr + '\'' +
                    ", recipeId='" + recipeId + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // 0 means none of the written values is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.methodId);
            dest.writeString(this.descriptionEn);
            dest.writeString(this.descriptionAr);
            dest.writeString(this.recipeId);
        }
    }
}
