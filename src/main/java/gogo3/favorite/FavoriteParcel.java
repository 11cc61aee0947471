package gogo3.favorite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A favourite row (ID, NAME, REGDATE, X_COOR, Y_COOR) for lists and for passing between screens.
 */
public class FavoriteParcel implements Parcelable {

	public int ID;
	public String name;
	public String date;
	public int nX;
	public int nY;

	public FavoriteParcel() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ID);
		dest.writeString(name);
		dest.writeString(date);
		dest.writeInt(nX);
		dest.writeInt(nY);
	}

	public static final Parcelable.Creator<FavoriteParcel> CREATOR =
			new Parcelable.Creator<FavoriteParcel>() {

				@Override
				public FavoriteParcel createFromParcel(Parcel source) {
					FavoriteParcel fp = new FavoriteParcel();
					fp.ID = source.readInt();
					fp.name = source.readString();
					fp.date = source.readString();
					fp.nX = source.readInt();
					fp.nY = source.readInt();
					return fp;
				}

				@Override
				public FavoriteParcel[] newArray(int size) {
					return new FavoriteParcel[size];
				}
			};
}
