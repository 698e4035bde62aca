// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
// serves and which is a sign-in service: a plain stand-in that lets the app's code run. The app
// only asks for the instance; nothing signs in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }
}
