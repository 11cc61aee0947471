/*
 * Favorite place record passed between components as a Parcelable, holding category, rating, image
 * numbers, location and text fields. writeToParcel and CREATOR.createFromParcel must handle fields
 * in exactly the same order, since a Parcel carries no field names. The default constructor sets
 * every text field to an empty string and fills both image-number arrays with -1, marking each of
 * the maxImage slots as having no image.
 */
package gogo3.favorite;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.quavalio.PointInfo;

import java.util.Arrays;

public class Favorite implements Parcelable{
	
	public int ID;
	// 푸드(0), 쇼핑(1), 호텔(2), 트립(3), 엔터테인먼트(4), 포토포스팅(5), 기타(6)
	public int CategoryType;
	public int imageNumber;
	public Bitmap[] images;
	public int[] thumbNum;
	public int[] imageNum;
	public PointInfo pointInfo;
	public int rating;
	public String review;
	public String details;
	public String registrant;
	public String date;
	
	/**
	 * Length of the image and image-number arrays made by the default constructor and by
	 * createFromParcel.
	 */
	public static final int maxImage = 4;
	
	public Favorite() {
		super();
		this.review = "";
		this.details = "";
		this.registrant = "";
		this.date = "";
		
		this.images = new Bitmap[maxImage];
		
		this.thumbNum = new int[maxImage];
		this.imageNum = new int[maxImage];
		for (int index = 0; index < thumbNum.length; index++) {
			thumbNum[index] = -1;
			imageNum[index] = -1;
		}
		this.pointInfo = new PointInfo();
		
	}

	@Override
	public String toString() {
		return "Favorite [ID=" + ID + ", CategoryType=" + CategoryType
				+ ", imageNumber=" + imageNumber + ", images="
				+ Arrays.toString(images) + ", thumbNum="
				+ Arrays.toString(thumbNum) + ", imageNum="
				+ Arrays.toString(imageNum) + ", pointInfo=" + pointInfo
				+ ", rating=" + rating + ", review=" + review + ", details="
				+ details + ", registrant=" + registrant + ", date=" + date
				+ "]";
	}

	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ID);
		dest.writeInt(CategoryType);
		dest.writeInt(imageNumber);
		// Bitmaps go in as a parcelable array and the location goes through Java serialization, so
		// PointInfo must be Serializable.
		dest.writeParcelableArray(images, flags);
		dest.writeIntArray(thumbNum);
		dest.writeIntArray(imageNum);
		dest.writeSerializable(pointInfo);
		dest.writeInt(rating);
		dest.writeString(review);
		dest.writeString(details);
		dest.writeString(registrant);
		dest.writeString(date);
	}
	
	public static final Parcelable.Creator<Favorite> CREATOR =
			new Parcelable.Creator<Favorite>() {

				// Creator - 오브젝트 생성을 위한 클래스를 본인이 직접 구성한다.
				@Override
				public Favorite createFromParcel(Parcel source) {
					int ID;
					int CategoryType;
					int imageNumber;
					Bitmap[] images;
					int[] thumbNum;
					int[] imageNum;
					PointInfo p;
					int rating;
					String review;
					String details;
					String registrant;
					String date;
					
					ID = source.readInt();
					CategoryType = source.readInt();
					imageNumber = source.readInt();
					// readParcelableArray returns a Parcelable[], so copy into a Bitmap[]
					Parcelable[] parcelables = source.readParcelableArray(source.getClass().getClassLoader());
					// A null array read back stays null; otherwise its elements are copied into a
					// Bitmap[] of the same length.
					images = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, Bitmap[].class);
					// readIntArray needs an array as long as the one written, so arrays written
					// with a length other than maxImage make this read throw.
					thumbNum = new int[maxImage];
					source.readIntArray(thumbNum);
					imageNum = new int[maxImage];
					source.readIntArray(imageNum);
					p = (PointInfo) source.readSerializable();
					rating = source.readInt();
					review = source.readString();
					details = source.readString();
					registrant = source.readString();
					date = source.readString();
					
					return new Favorite(ID,CategoryType,imageNumber,images,thumbNum,imageNum,p,rating,review,details,registrant,date);
						
				}

				// Dealing with array값을 다루기 위해
				@Override
				public Favorite[] newArray(int size) {
					return new Favorite[size];
				}

			};
			
		 /**
		  * Field-by-field constructor used by createFromParcel. Arrays and the PointInfo are
		  * stored as given, and no defaults are applied, so null values stay null.
		  */
		 public Favorite(int iD, int categoryType, int imageNumber,
					Bitmap[] images, int[] thumbNum, int[] imageNum,
					PointInfo pointInfo, int rating, String review,
					String details, String registrant, String date) {
				super();
				ID = iD;
				CategoryType = categoryType;
				this.imageNumber = imageNumber;
				this.images = images;
				this.thumbNum = thumbNum;
				this.imageNum = imageNum;
				this.pointInfo = pointInfo;
				this.rating = rating;
				this.review = review;
				this.details = details;
				this.registrant = registrant;
				this.date = date;
			}
}
