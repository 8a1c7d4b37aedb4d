// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, see
// FirebaseMessagingService): a plain holder of one push message, built by whoever delivers it (a test or a run).
package com.google.firebase.messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One push message: the sender, its data pairs and an optional notification payload.
 */
public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(@Nullable String from, @Nullable Map<String, String> data,
                         @Nullable Notification notification) {
        this.from = from;
        this.data = data == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = notification;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    /** The data pairs; empty, never null, when the message carries none. */
    @NonNull
    public Map<String, String> getData() {
        return data;
    }

    @Nullable
    public Notification getNotification() {
        return notification;
    }

    /**
     * The notification payload: title and body text.
     */
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(@Nullable String title, @Nullable String body) {
            this.title = title;
            this.body = body;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getBody() {
            return body;
        }
    }
}
