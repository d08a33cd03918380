// Stand-in for the Firebase Auth user: holds its id token; no sign-in service.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public String idToken;
}
