/*
 * Rebuilds ErrorCode values from a Parcel: createFromParcel reads one int and maps it through
 * ErrorCode.toErrorCode, and newArray allocates an array whose slots start out null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.ErrorCode;

public final class ErrorCodeCreator implements Parcelable.Creator<ErrorCode> {
  @Override
  public final ErrorCode createFromParcel(Parcel parcel) {
    return ErrorCode.toErrorCode(parcel.readInt());
  }

  @Override
  public final ErrorCode[] newArray(int size) {
    return new ErrorCode[size];
  }
}
