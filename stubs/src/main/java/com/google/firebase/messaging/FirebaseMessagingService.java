// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging,
// whose messages come from Firebase's servers through Google Play services, which no run here
// has): a plain Service base class. Nothing connects to Firebase; a test or run
// delivers a message by calling onMessageReceived, and a token by calling onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

/**
 * Base of the app's push service: subclasses handle messages and new tokens.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
    }

    public void onNewToken(@NonNull String token) {
    }
}
