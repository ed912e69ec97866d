package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

/**
 * Factory that creates {@link ApiException} or {@link ResolvableApiException} for a status.
 */
public class ApiExceptionFactory {

  /**
   * Creates a {@link ResolvableApiException} when {@code status.f1()} holds, otherwise an {@link ApiException}.
   *
   * @param status a non-null {@link Status}.
   * @return an instance of ApiException populated with the provided {@code status}.
   */
  public static @NonNull
  ApiException createException(@NonNull Status status) {
    if (status.f1()) {
      return new ResolvableApiException(status);
    }
    return new ApiException(status);
  }
}
