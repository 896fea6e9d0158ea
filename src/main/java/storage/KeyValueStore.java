/*
 * String-keyed store contract in which every method is marked callable from any thread. getString
 * takes a default yet may still return null, and put takes an extra path argument.
 */
package storage;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface KeyValueStore {
    @AnyThread
    @Nullable
    String getString(@NonNull String key, @NonNull String defaultValue);
    @AnyThread
    void remove(@NonNull String key);
    @AnyThread
    void put(@NonNull String path, @NonNull String key, @NonNull String value);
    @AnyThread
    void clear();
    @AnyThread
    @Nullable
    String getValue(@NonNull String key);
    @AnyThread
    void setValue(@NonNull String key, @NonNull String value);

}
