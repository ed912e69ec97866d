/*
 * Helper for checking ids and tokens against the clock: it reads milliseconds through a
 * TimeProvider, converts them to seconds and decides whether a TokenEntry counts as expired. The
 * first getInstance call fixes the clock; later calls return the same object and ignore any clock
 * they pass.
 */
package app.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class InstallationTokenStore {
    public static final long ONE_HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);
    /**
     * Matches exactly 39 characters: a leading A followed by 38 letters, digits, underscores or
     * hyphens, with \A and \z anchoring the whole input.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static InstallationTokenStore instance;
    public final TimeProvider clock;

    public InstallationTokenStore(TimeProvider clock) {
        this.clock = clock;
    }

    public static InstallationTokenStore getInstance() {
        return getInstanceWithClock(SystemTimeSource.getInstance());
    }

    public static InstallationTokenStore getInstanceWithClock(
            TimeProvider clock) {
        if (instance == null) {
            instance = new InstallationTokenStore(clock);
        }
        return instance;
    }

    public static boolean isValidFid(@Nullable String fid) {
        return TOKEN_PATTERN.matcher(fid).matches();
    }

    public static boolean containsColon(@Nullable String authToken) {
        return authToken.contains(":");
    }

    public long currentTimeMillis() {
        return clock.getTime();
    }

    public long currentTimeSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis());
    }

    public long randomDelayMillis() {
        return (long) (Math.random() * 1000);
    }

    /**
     * A token counts as expired if it is empty or if it ends within the next hour. Example:
     * created at 1000 s with expiresIn 3600, it ends at 4600; at now 1100, 4600 < 1100 + 3600 =
     * 4700, so it is already treated as expired.
     */
    public boolean isExpired(@NonNull TokenEntry fisToken) {
        if (TextUtils.isEmpty(fisToken.getToken())) {
            return true;
        } else return fisToken.getCreationTime() + fisToken.getExpiresIn() < currentTimeSeconds() + ONE_HOUR_IN_SECONDS;
    }
}
