// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no
// registry here serves and whose server can't be had: a plain stand-in that lets the app's code
// run. The app only asks for the instance and turns persistence on.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private boolean persistenceEnabled;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public synchronized void setPersistenceEnabled(boolean isEnabled) {
        persistenceEnabled = isEnabled;
    }
}
