// Stand-in for Firebase Authentication: one in-process auth state. signInWithCredential makes the
// user of a provider credential the current user (no server round trip), signOut clears it, and
// each change (and each newly added listener) reaches the AuthStateListeners on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in finishes at once, and the credential is never checked with a server. getInstance here
 * needs no initialized FirebaseApp, unlike Firebase, where it throws when the default app is
 * missing.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth);
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        mainHandler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onAuthStateChanged(this);
            }
        });
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        if (credential.getToken() == null || credential.getToken().isEmpty()) {
            return Task.forException(new IllegalArgumentException("credential has no token"));
        }
        currentUser = FirebaseUser.fromCredential(credential);
        notifyListeners();
        return Task.forResult(new AuthResult(currentUser));
    }

    public void signOut() {
        if (currentUser == null) {
            return;
        }
        currentUser = null;
        notifyListeners();
    }

    private void notifyListeners() {
        for (AuthStateListener listener : new ArrayList<>(listeners)) {
            mainHandler.post(() -> {
                if (listeners.contains(listener)) {
                    listener.onAuthStateChanged(this);
                }
            });
        }
    }
}
